/*
 * Bootstraps the mod. The constructor registers content through Registration on the mod event bus
 * and hooks the setup and creative-tab listeners there. It then subscribes this instance and seven
 * handler classes to the Forge game bus, registers the gamerules and registers a client config
 * file. Later, common setup registers the network packets, and each RegisterCommandsEvent adds
 * five commands to its dispatcher. The handler classes are registered as classes, so only their
 * static @SubscribeEvent methods receive events.
 */
package net.valnolio.kiba;

import com.mojang.logging.LogUtils;

import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.command.AcceptMuzanOfferCommand;
import net.valnolio.kiba.command.AcceptUbuyashikiOfferCommand;
import net.valnolio.kiba.command.BloodTypeCommand;
import net.valnolio.kiba.command.DebugCommand;
import net.valnolio.kiba.command.SetSkillCommand;
import net.valnolio.kiba.config.ModClientConfig;
import net.valnolio.kiba.core.Registration;
import net.valnolio.kiba.events.DemonSlayerMarkHandler;
import net.valnolio.kiba.events.GameRuleSyncHandler;
import net.valnolio.kiba.events.MuzanBloodItemHandler;
import net.valnolio.kiba.events.MuzanEncounterHandler;
import net.valnolio.kiba.events.PlayerRankEffectsHandler;
import net.valnolio.kiba.events.RankSyncHandler;
import net.valnolio.kiba.events.SlayerCorpsJoinHandler;
import net.valnolio.kiba.gamerules.ModGamerules;
import net.valnolio.kiba.network.PacketHandler;

import org.slf4j.Logger;

@Mod("valnolio")
public class ValnolioMod {
public static final String MODID = "valnolio";
public static final Logger LOGGER = LogUtils.getLogger();
public ValnolioMod() {
// The mod bus carries lifecycle and registry events, while game events such as command
// registration go to MinecraftForge.EVENT_BUS, which is why both buses are used here.
IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
Registration.register(bus);
bus.addListener(this::commonSetup);
bus.addListener(this::addCreative);
// Registering the instance rather than the class is what lets the non-static onRegisterCommands
// method receive events.
MinecraftForge.EVENT_BUS.register(this);
MinecraftForge.EVENT_BUS.register(DemonSlayerMarkHandler.class);
MinecraftForge.EVENT_BUS.register(MuzanEncounterHandler.class);
MinecraftForge.EVENT_BUS.register(MuzanBloodItemHandler.class);
MinecraftForge.EVENT_BUS.register(SlayerCorpsJoinHandler.class);
MinecraftForge.EVENT_BUS.register(GameRuleSyncHandler.class);
MinecraftForge.EVENT_BUS.register(RankSyncHandler.class);
MinecraftForge.EVENT_BUS.register(PlayerRankEffectsHandler.class);
// Initialize custom gamerules
ModGamerules.register();
// The file name is a path relative to the config directory, and its entries come from
// ModClientConfig.SPEC.
FMLJavaModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ModClientConfig.SPEC, "slyriennokiba/valnolio-client.toml");
}
private void commonSetup(final FMLCommonSetupEvent event) {
// Every PacketHandler.sendToPlayer call, including the sync methods in ValnolioModVariables,
// depends on this registration having already run.
PacketHandler.register();
LOGGER.info("HELLO FROM COMMON SETUP");
LOGGER.info("DIRT BLOCK >> {}", ForgeRegistries.BLOCKS.getKey(Blocks.f_50493_));
}
/**
 * The body is empty, so this listener adds nothing to any tab.
 */
private void addCreative(BuildCreativeModeTabContentsEvent event) {
}
@SubscribeEvent
public void onRegisterCommands(RegisterCommandsEvent event) {
LOGGER.info("HELLO from server starting");
SetSkillCommand.register(event.getDispatcher());
BloodTypeCommand.register(event.getDispatcher());
DebugCommand.register(event.getDispatcher());
AcceptMuzanOfferCommand.register(event.getDispatcher());
AcceptUbuyashikiOfferCommand.register(event.getDispatcher());
}
}
