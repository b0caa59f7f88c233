/*
 * Runs one call's worth of a spinning area attack, timed by the cnt1 counter in the entity's
 * persistent data. Call 1 plays opening sounds, sets the two animation attributes to -5 and 2 and
 * bursts particles. Even calls 2 to 18 spin three points around (x, z) on a widening circle,
 * spawning particles and calling DoDamage2Procedure at each point. Call 20 plays a closing burst
 * and zeroes the animation attributes. From call 26 on, demon_art is cleared so the dispatcher
 * stops routing here.
 */
package net.valnolio.kiba.procedures.ValnolioDemonArt;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure;
import net.mcreator.kimetsunoyaiba.procedures.PlayAnimationProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class ValnolioDemonArt1Procedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) {
            return;
        }

        // Each call adds one to cnt1 and every phase below keys off the new value; the counter
        // lives in persistent data so it carries over between calls, and
        // ValnolioDemonArt2Procedure uses the same key.
        entity.getPersistentData().m_128347_("cnt1", entity.getPersistentData().m_128459_("cnt1") + 1.0);
        double tick = entity.getPersistentData().m_128459_("cnt1");

        if (tick == 1.0) {
            world.m_5594_(null, BlockPos.m_274561_(x, y, z),
                    SoundEvents.f_11850_, SoundSource.HOSTILE, 1.3F, 0.7F);

            world.m_5594_(null, BlockPos.m_274561_(x, y, z),
                    SoundEvents.f_12554_, SoundSource.HOSTILE, 0.8F, 1.5F);

            if (entity instanceof LivingEntity livingEntity) {
                // Each animation attribute is written only when the entity's attribute map passes
                // the m_22171_ check for it; PlayAnimationProcedure then runs once with whatever
                // was set.
                if (livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
                    livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(5.0 * -1);
                if (livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
                    livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(2.0);
                PlayAnimationProcedure.execute(world, entity);
            }

            if (world instanceof ServerLevel _level) {
                _level.m_8767_(ParticleTypes.f_123765_,
                        x, y + 1, z, 40, 0.8, 0.8, 0.8, 0.2);

                _level.m_8767_(ParticleTypes.f_123746_,
                        x, y + 1, z, 20, 0.6, 0.6, 0.6, 0.15);
            }
        }

        // Only even ticks 2 through 18 do anything here, nine calls in all; tick 1 fails the
        // modulo test, and tick 20 is handled below.
        if (tick < 20.0) {
            if (tick % 2.0 == 0) {
                // Example: tick 10 gives progress 0.5, radius 3.5 and rotationSpeed 23; tick 18
                // gives 0.9, 5.5 and 27.
                double progress = tick / 20.0;
                double radius = 1.0 + (progress * 5.0);
                double rotationSpeed = 18.0 + (progress * 10.0);

                for (int i = 0; i < 3; i++) {
                    // The three points sit 120 degrees apart; at tick 10, i = 0, 1, 2 give 230,
                    // 350 and 470 degrees.
                    double angle = Math.toRadians(tick * rotationSpeed + (i * 120));
                    double px = x + Math.cos(angle) * radius;
                    double pz = z + Math.sin(angle) * radius;
                    // Height wobbles by up to 0.5 above or below y + 1, offset per point by i *
                    // 0.5.
                    double py = y + 1 + Math.sin(tick * 0.3 + i * 0.5) * 0.5;

                    if (world instanceof ServerLevel _level) {
                        _level.m_8767_(ParticleTypes.f_123765_,
                                px, py, pz, 20, 0.3, 1.2, 0.3, 0.15);
                        _level.m_8767_(ParticleTypes.f_123746_,
                                px, py, pz, 8, 0.3, 0.6, 0.3, 0.08);
                        _level.m_8767_(ParticleTypes.f_123760_,
                                px, py, pz, 5, 0.2, 0.5, 0.2, 0.2);
                        _level.m_8767_(ParticleTypes.f_123762_,
                                px, py, pz, 4, 0.2, 0.4, 0.2, 0.02);
                    }

                    // strength is the m_19564_ value of the entity's MobEffects.f_19600_ instance,
                    // or 0 without it; being a double, strength / 3 keeps fractions, so strength 1
                    // gives Damage 16 and strength 3 gives 24.
                    double strength = 0;
                    if (entity instanceof LivingEntity _entity
                            && _entity.m_21023_(MobEffects.f_19600_)) {
                        strength = _entity
                                .m_21124_(MobEffects.f_19600_)
                                .m_19564_();
                    }

                    // Damage, knockback and Range are rewritten before each of the three
                    // DoDamage2Procedure calls, so over the nine damage ticks the procedure runs
                    // up to 27 times.
                    entity.getPersistentData().m_128347_(
                            "Damage",
                            12.0 * (1.0 + (strength / 3))
                    );

                    entity.getPersistentData().m_128347_("knockback", 1.0);
                    entity.getPersistentData().m_128347_("Range", 3);

                    DoDamage2Procedure.execute(world, px, py, pz, entity);
                }

                // Runs on ticks 4, 8, 12 and 16; the count (int)(15 * progress) grows from 3 at
                // tick 4 to 12 at tick 16.
                if (world instanceof ServerLevel _level
                        && tick % 4 == 0) {
                    _level.m_8767_(ParticleTypes.f_123760_,
                            x, y + 1, z,
                            (int) (15 * progress),
                            0.5, 0.8, 0.5, 0.3);
                }

                // Runs on ticks 6, 12 and 18, with pitch rising from 0.95 at tick 6 to 1.25 at
                // tick 18.
                if (tick % 6 == 0) {
                    world.m_5594_(null,
                            BlockPos.m_274561_(x, y, z),
                            SoundEvents.f_12230_,
                            SoundSource.HOSTILE,
                            0.6F,
                            0.8F + (float) progress * 0.5F);
                }
            }
        }

        // Tick 20 fails the tick < 20 test above, so this closing burst deals no damage.
        if (tick == 20.0) {
            if (world instanceof ServerLevel _level) {
                _level.m_8767_(ParticleTypes.f_123813_,
                        x, y + 1, z, 5, 2, 1, 2, 0.0);
                _level.m_8767_(ParticleTypes.f_123765_,
                        x, y + 1, z, 50, 2.5, 1.5, 2.5, 0.25);
                _level.m_8767_(ParticleTypes.f_123746_,
                        x, y + 1, z, 30, 2, 1, 2, 0.2);
            }

            world.m_5594_(null,
                    BlockPos.m_274561_(x, y, z),
                    SoundEvents.f_11852_,
                    SoundSource.HOSTILE,
                    1.2F, 0.8F);

            if (entity instanceof LivingEntity livingEntity) {
                if (livingEntity.m_21204_().m_22171_(
                        KimetsunoyaibaModAttributes.ANIMATION_1.get()))
                    livingEntity
                            .m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get())
                            .m_22100_(0.0);

                if (livingEntity.m_21204_().m_22171_(
                        KimetsunoyaibaModAttributes.ANIMATION_2.get()))
                    livingEntity
                            .m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get())
                            .m_22100_(0.0);

                PlayAnimationProcedure.execute(world, entity);
            }
        }

        // Ticks 21 to 25 only advance the counter; the first call reaching 26 sets demon_art to 0,
        // which matches no case in DemonArtValnolioProcedure.
        if (tick > 25.0) {
            entity.getPersistentData().m_128347_("demon_art", 0.0);
        }
    }
}
