/*
 * Gives eligible players a small periodic chance of receiving the MUZAN_APPROACHES effect. At the
 * end of each server-side player tick, the handler acts only on every 200th tick and reads the
 * player's capability. A player qualifies only if muzanEncountered is false, they hold the
 * demon_slayer_corps advancement, and they do not have the kimetsunoyaiba demon effect.
 * hasAdvancement does the lookup through the server's advancement list and the player's progress.
 */
package net.valnolio.kiba.events;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.core.init.ModMobEffects;

@Mod.EventBusSubscriber(modid = "valnolio")
public class MuzanEncounterHandler {

    private static final ResourceLocation SLAYER_CORPS_ADVANCEMENT =
            new ResourceLocation("kimetsunoyaiba", "demon_slayer_corps");

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;
        ServerPlayer player = (ServerPlayer) event.player;

        // Checking only when the tick counter is a multiple of 200 limits the chance roll to once
        // every 200 ticks for each player.
        if (player.f_19797_ % 200 != 0) return;

        player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(cap -> {
            if (cap.muzanEncountered || !hasAdvancement(player, SLAYER_CORPS_ADVANCEMENT)) return;

            MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS.getValue(
                    new ResourceLocation("kimetsunoyaiba", "demon")
            );
            if (demonEffect != null && player.m_21023_(demonEffect)) {
                return;
            }

            // A 1% roll at each check; the effect lasts 600 ticks at amplifier 0, with the ambient
            // and visible flags off.
            if (player.m_9236_().f_46441_.m_188501_() < 0.01) {
                player.m_7292_(new MobEffectInstance(
                        ModMobEffects.MUZAN_APPROACHES.get(), 600, 0, false, false
                ));
            }
        });
    }

    private static boolean hasAdvancement(ServerPlayer player, ResourceLocation advancementRL) {
        // With no server available the player counts as lacking the advancement, and an unknown
        // advancement id also gives false.
        if (player.m_20194_() == null) return false;
        Advancement advancement = player.m_20194_().m_129889_().m_136041_(advancementRL);
        return advancement != null && player.m_8960_().m_135996_(advancement).m_8193_();
    }
}
