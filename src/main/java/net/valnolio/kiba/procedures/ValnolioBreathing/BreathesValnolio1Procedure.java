/*
 * Runs one tick of a forward dash-slash technique per call and counts ticks in the entity's "cnt1"
 * persistent double, so the caller invokes it once per game tick. Tick 1 plays sounds, sets the
 * two animation attributes and clears a landing flag. On ticks 1–9 the entity's velocity is
 * replaced with twice the stored x_power and z_power plus a small lift of 0.15; fading particles
 * spawn, and the damage call runs after "Damage", "knockback" and "Range" are written. Tick 10 and
 * the first grounded tick after tick 1 reset the animation. From tick 16 on, "breathes" and
 * "skill" are set to 0.
 */
package net.valnolio.kiba.procedures.ValnolioBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure;
import net.mcreator.kimetsunoyaiba.procedures.GetPowerFowardProcedure;
import net.mcreator.kimetsunoyaiba.procedures.PlayAnimationProcedure;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

// 1st Form: Flick - Sprint forward slice (ACTIVABLE - Fente en sprintant)
public class BreathesValnolio1Procedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        // Each call adds one to cnt1, so the tick-1 setup only happens if cnt1 was 0 before the
        // first call.
        entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
        double tick = entity.getPersistentData().m_128459_("cnt1");

        // Tick 1: Initialize sprint dash
        if (tick == 1) {
            // Runs before the dash code below, so on tick 1 the x_power and z_power values are
            // read after this call has had its effect.
            GetPowerFowardProcedure.execute(world, entity);

            if (world instanceof Level _level && !_level.m_5776_()) {
                _level.m_6263_(null, x, y, z, SoundEvents.f_11852_, SoundSource.PLAYERS, 1.2F, 1.8F);
                _level.m_6263_(null, x, y, z, SoundEvents.f_12317_, SoundSource.PLAYERS, 0.8F, 0.9F);
            }
            if (entity instanceof LivingEntity _livingEntity) {
                // Each attribute is checked first because fetching one the entity lacks returns
                // null; -20 and 7 are set before PlayAnimationProcedure so it runs with them.
                if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
                    _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(-20.0);

                if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
                    _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(7.0);

                PlayAnimationProcedure.execute(world, entity);
            }

            // Cleared on tick 1 so each use gets one landing burst; the landing check skips tick
            // 1, so starting on the ground does not fire it at once.
            entity.getPersistentData().m_128379_("valnolio1_landed_check", false);
        }

        // Ticks 1-9: Dash forward with slash
        if (tick < 10) {
            // Dash forward along the stored power direction
            entity.m_20256_(new Vec3(
                entity.getPersistentData().m_128459_("x_power") * 2.0,
                0.15,
                entity.getPersistentData().m_128459_("z_power") * 2.0
            ));

            if (world instanceof ServerLevel _level) {
                // Particules de la fente, de moins en moins nombreuses
                double progress = tick / 10.0;
                // Particles thin out over the dash: tick 1 gives (int)(15 × 0.95) = 14 and tick 9
                // gives (int)(15 × 0.55) = 8. The second burst halves this with integer division
                // (14 → 7, 8 → 4). The third burst, on even ticks only, uses a third (tick 2: 13 →
                // 4).
                int particleCount = (int)(15 * (1 - progress * 0.5));

                _level.m_8767_(ParticleTypes.f_123745_,
                    entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(),
                    particleCount, 0.3, 0.6, 0.3, 0.08);

                _level.m_8767_(ParticleTypes.f_123746_,
                    entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(),
                    particleCount / 2, 0.3, 0.6, 0.3, 0.05);

                if (tick % 2 == 0) {
                    _level.m_8767_(ParticleTypes.f_123760_,
                        entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(),
                        particleCount / 3, 0.4, 0.5, 0.4, 0.3);
                }

                // Trail behind player (flick effect)
                net.minecraft.world.phys.Vec3 behindVec = entity.m_20252_(1.0f).m_82490_(-1.5);
                // The trail spawns 1.5 blocks behind the entity by scaling its look vector by
                // -1.5, so it follows the facing, pitch included, rather than the movement.
                _level.m_8767_(ParticleTypes.f_123762_,
                    entity.m_20185_() + behindVec.f_82479_, entity.m_20186_() + 1 + behindVec.f_82480_, entity.m_20189_() + behindVec.f_82481_,
                    5, 0.2, 0.3, 0.2, 0.02);
            }

            // Damage autour du joueur
            double _lvl = 0.0;
            if ((entity instanceof LivingEntity _ent && _ent.m_21023_(MobEffects.f_19600_))) {
                _lvl = _ent.m_21124_(MobEffects.f_19600_).m_19564_();
            }
            // Because _lvl is a double, the division is not truncated: amplifier 0 gives 15, 1
            // gives 20 and 2 gives 25.
            entity.getPersistentData().m_128347_("Damage", 15 * (1 + _lvl / 3));
            entity.getPersistentData().m_128347_("knockback", 1.5);
            entity.getPersistentData().m_128347_("Range", 3.5);
            // The three values are rewritten right before the call on each of ticks 1–9, centred
            // one block above the entity's feet.
            DoDamage2Procedure.execute(world, (entity.m_20185_()), (entity.m_20186_() + 1), (entity.m_20189_()), entity);
        }

        // Tick 10: Reset animation (server side only)
        if (tick == 10 && world instanceof ServerLevel _level) {
            // Tick 10 needs a ServerLevel for the whole block, so the burst and the animation
            // reset to 0 only happen on the server.
            _level.m_8767_(ParticleTypes.f_123746_,
                entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(),
                30, 0.5, 0.8, 0.5, 0.1);
            if (entity instanceof LivingEntity _livingEntity) {
                if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
                    _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(0.0);

                if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
                    _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(0.0);

                PlayAnimationProcedure.execute(world, entity);
            }
        }

        // Detect landing (STOP ticking animation after landing)
        if (tick > 1 && entity.m_20096_() && !entity.getPersistentData().m_128471_("valnolio1_landed_check")) {
            // Setting the flag first makes this branch fire once per use. It can run during ticks
            // 2–9 while the dash is still pushing, resetting the animation before tick 10 does it
            // again.
            entity.getPersistentData().m_128379_("valnolio1_landed_check", true);

            if (world instanceof ServerLevel _level) {
                _level.m_8767_(ParticleTypes.f_123745_,
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    20, 1.0, 0.3, 1.0, 0.1);

                _level.m_8767_(ParticleTypes.f_123746_,
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    30, 1.2, 0.5, 1.2, 0.15);

                _level.m_8767_(ParticleTypes.f_123760_,
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    25, 1.0, 0.5, 1.0, 0.5);
            }

            // The sound uses the entity's current position rather than the passed x, y, z, since
            // by now it has moved.
            if (world instanceof Level _level && !_level.m_5776_()) {
                _level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.5F);
            }

            if (entity instanceof LivingEntity _livingEntity) {
                if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
                    _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(0.0);

                if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
                    _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(0.0);

                PlayAnimationProcedure.execute(world, entity);
            }
        }

        // End of the technique after 15 ticks
        if (tick > 15) {
            // Every call from tick 16 onward writes 0 to both entries; ticks 11–15 only run the
            // landing check.
            entity.getPersistentData().m_128347_("breathes", 0);
            entity.getPersistentData().m_128347_("skill", 0);
        }
    }
}
