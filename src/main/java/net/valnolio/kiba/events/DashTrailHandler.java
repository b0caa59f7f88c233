/*
 * On each living tick, entities with DASH_INVISIBILITY emit up to five particle bursts around
 * their mid-height, as long as m_5776_ is false and the level is a ServerLevel. The burst counts
 * come from the m_165924_ value of the entity's motion. Faster movement adds larger bursts and
 * unlocks two more layers.
 */
package net.valnolio.kiba.events;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.core.init.ModMobEffects;

@Mod.EventBusSubscriber(modid = "valnolio")
public class DashTrailHandler {


    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;

        if (!entity.m_21023_(ModMobEffects.DASH_INVISIBILITY.get())) {
            return;
        }

        if (!(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        double x = entity.m_20185_();
        // The origin sits half of m_20206_ above the entity's y.
        double y = entity.m_20186_() + entity.m_20206_() * 0.5;
        double z = entity.m_20189_();

        net.minecraft.world.phys.Vec3 motion = entity.m_20184_();
        double speed = motion.m_165924_();

        // For example, speed 1.2 gives 6. Speeds of 4 and above are capped at 20.
        int trailIntensity = (int) Math.min(20, speed * 5);

        // The count runs from 10 at rest up to 30 at the cap.
        level.m_8767_(
                ParticleTypes.f_123762_,
                x, y, z,
                trailIntensity + 10,
                0.4, 0.3, 0.4,
                0.07
        );

        level.m_8767_(
                ParticleTypes.f_123783_,
                x, y - 0.2, z,
                trailIntensity + 5,
                0.35, 0.2, 0.35,
                0.05
        );

        // Below speed 0.2 the count here is 0.
        level.m_8767_(
                ParticleTypes.f_123796_,
                x, y, z,
                trailIntensity,
                0.3, 0.25, 0.3,
                0.04
        );

        // For example, speed 3.0 gives min(10, 9) = 9 particles.
        if (speed > 2.0) {
            level.m_8767_(
                    ParticleTypes.f_123746_,
                    x, y + 0.3, z,
                    Math.min(10, (int)(speed * 3)),
                    0.25, 0.2, 0.25,
                    0.02
            );
        }

        // Extra particles slightly behind the entity along its motion
        if (speed > 0.5) {
            // The motion vector goes through m_82541_ and then m_82490_(-0.3) to give the offset
            // added to the origin.
            net.minecraft.world.phys.Vec3 trailDirection = motion.m_82541_().m_82490_(-0.3);
            // The count uses integer division, so speed 1.0 gives 5 / 2 = 2.
            level.m_8767_(
                    ParticleTypes.f_123796_,
                    x + trailDirection.f_82479_,
                    y + trailDirection.f_82480_,
                    z + trailDirection.f_82481_,
                    trailIntensity / 2,
                    0.2, 0.15, 0.2,
                    0.03
            );
        }
    }
}
