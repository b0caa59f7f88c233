/*
 * Bends a server player's horizontal motion on each living-entity tick, steering it from the yaw
 * stored in persistent data under DASH_CURVE_KEY toward the yaw the player now faces. It acts only
 * while the DASH_INVISIBILITY check passes. The stored yaw is only read here, so the curve always
 * starts from the same base yaw.
 */
package net.valnolio.kiba.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.core.init.ModMobEffects;

@Mod.EventBusSubscriber(modid = "valnolio")
public class DashCurveHandler {
    private static final String DASH_CURVE_KEY = "dash_curve_yaw";

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;


        if (!entity.m_21023_(ModMobEffects.DASH_INVISIBILITY.get())) {
            return;
        }

        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        float dashYaw = player.getPersistentData().m_128457_(DASH_CURVE_KEY);
        float currentYaw = player.m_146908_();

        // Normalize the yaw difference to [-180, 180]
        float yawDifference = currentYaw - dashYaw;
        while (yawDifference > 180.0f) yawDifference -= 360.0f;
        while (yawDifference < -180.0f) yawDifference += 360.0f;

        // Differences of 2 degrees or less are ignored. Example: stored 350, current 10 gives
        // -340, normalized to 20, so the new heading is 350 + 20 * 0.15 = 353.
        if (Math.abs(yawDifference) > 2.0f) {
            Vec3 currentMotion = player.m_20184_();
            float curveStrength = 0.15f;

            // The rebuilt direction is scaled by this length, so only the heading changes, and the
            // vertical component is copied from the current motion.
            double speed = currentMotion.m_165924_();
            if (speed > 0) {
                float newYaw = dashYaw + (yawDifference * curveStrength);
                Vec3 newDirection = Vec3.m_82498_(0, newYaw);
                Vec3 curvedMotion = newDirection.m_82490_(speed);
                player.m_20334_(curvedMotion.f_82479_, currentMotion.f_82480_, curvedMotion.f_82481_);
                player.f_19864_ = true;
            }
        }
    }
}
