// Stand-in for net.mcreator.kimetsunoyaiba.KimetsunoyaibaMod (Kimetsu no Yaiba): the mod class, registering KnY's deferred registers on the mod bus and its network channel (player-variables sync).
package net.mcreator.kimetsunoyaiba;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModEnchantments;
import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModEntities;
import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModItems;
import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModMobEffects;
import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModSounds;
import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("kimetsunoyaiba")
public class KimetsunoyaibaMod {
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.ChannelBuilder.named(new ResourceLocation("kimetsunoyaiba", "kimetsunoyaiba"))
            .networkProtocolVersion(() -> "1").clientAcceptedVersions("1"::equals).serverAcceptedVersions("1"::equals).simpleChannel();

    public KimetsunoyaibaMod() {
        PACKET_HANDLER.messageBuilder(KimetsunoyaibaModVariables.PlayerVariablesSyncMessage.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(KimetsunoyaibaModVariables.PlayerVariablesSyncMessage::buffer).decoder(KimetsunoyaibaModVariables.PlayerVariablesSyncMessage::new)
                .consumerMainThread(KimetsunoyaibaModVariables.PlayerVariablesSyncMessage::handler).add();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        KimetsunoyaibaModSounds.REGISTRY.register(bus);
        KimetsunoyaibaModItems.REGISTRY.register(bus);
        KimetsunoyaibaModEntities.REGISTRY.register(bus);
        KimetsunoyaibaModMobEffects.REGISTRY.register(bus);
        KimetsunoyaibaModEnchantments.REGISTRY.register(bus);
        KimetsunoyaibaModAttributes.REGISTRY.register(bus);
    }
}
