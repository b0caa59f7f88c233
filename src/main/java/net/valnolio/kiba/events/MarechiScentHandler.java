package net.valnolio.kiba.events;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.capabilities.BloodType;
import net.valnolio.kiba.network.PacketHandler;
import net.valnolio.kiba.network.client.S2C_SpawnMarechiScentPacket;

@Mod.EventBusSubscriber(modid = "valnolio")
public class MarechiScentHandler {

    private static final ResourceLocation DEMON_EFFECT_ID = new ResourceLocation("kimetsunoyaiba", "demon");
    private static final double DETECTION_RANGE = 24.0;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only runs every 10 ticks and only proceeds server-side for a player with the demon effect.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        // Run this check less frequently to save performance (e.g., twice a second).
        if (player.f_19797_ % 10 != 0) return;

        MobEffect demonEffect = ForgeRegistries.MOB_EFFECTS.getValue(DEMON_EFFECT_ID);
        if (demonEffect == null || !player.m_21023_(demonEffect)) return;

        // Entity search around the player.
        Level level = player.m_9236_();
        AABB searchBox = player.m_20191_().m_82400_(DETECTION_RANGE);
        List<LivingEntity> nearbyEntities = level.m_6443_(
                LivingEntity.class,
                searchBox,
                e -> e != player && e.m_6084_()
        );

        for (LivingEntity target : nearbyEntities) {
            // Check if the entity has the Marechi blood type.
            target.getCapability(BloodType.Provider.BLOOD_TYPE_CAPABILITY).ifPresent(cap -> {
                if ("Marechi".equals(cap.bloodType)) {
                    // If so, send a packet ONLY to this player to render the particle effect.
                    PacketHandler.sendToPlayer(new S2C_SpawnMarechiScentPacket(target.m_19879_()), player);
                }
            });
        }
    }
}
