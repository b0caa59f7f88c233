/*
 * While a living entity has OVERWHELMING_PRESENCE, each server-side tick refreshes three short
 * vanilla effects on it and adds a fourth every 40 ticks. If the entity is a server player, it is
 * also sent a screenshake packet. The effects are short and are renewed only while the source
 * effect is present, so they run out soon after it ends.
 */
package net.valnolio.kiba.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.network.PacketHandler;
import net.valnolio.kiba.network.client.S2C_ScreenshakePacket;

@Mod.EventBusSubscriber(modid = "valnolio")
public class OverwhelmingPresenceHandler {

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;

        if (entity.m_21023_(ModMobEffects.OVERWHELMING_PRESENCE.get())) {

            // The 20-tick effect is reapplied every 40 ticks, so it is active for about half of
            // each 40-tick cycle.
            if (entity.f_19797_ % 40 == 0) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 20, 0, false, false, false));
            }

            // A 22-tick duration outlasts the one-tick refresh interval, so these effects never
            // lapse between ticks; amplifier 1 is level II.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 22, 1, false, false, false));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 22, 1, false, false, false));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 22, 1, false, false, false));

            if (entity instanceof ServerPlayer player) {
                // Sent on every tick the entity has the effect, so an affected player receives one
                // packet per server tick.
                PacketHandler.sendToPlayer(new S2C_ScreenshakePacket(20, 0.8f, 0.1f), player);
            }
        }
    }
}
