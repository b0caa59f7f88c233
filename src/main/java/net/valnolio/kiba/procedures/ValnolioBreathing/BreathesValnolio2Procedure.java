/*
 * Runs one tick of a spinning blade-wall technique per call, counting ticks in the entity's "cnt1"
 * persistent double. Tick 1 plays sounds and sets the animation attributes on the server. On ticks
 * 1–14, four blade points ride a widening, accelerating circle around the passed x, y, z, with
 * particles and a damage call at each point. Tick 15 bursts particles, plays a sound and resets
 * the animation. Ticks 16–20 do nothing, and from tick 21 "breathes" and "skill" are set to 0.
 */
package net.valnolio.kiba.procedures.ValnolioBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure;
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

// 2nd Form: Tornade/bouclier de lames rotatif autour du joueur
public class BreathesValnolio2Procedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
        double tick = entity.getPersistentData().m_128459_("cnt1");

        // Tick 1: Initialization (server side only)
        if (tick == 1) {
            // The animation setup sits inside the server-side check, so a client-side call on tick
            // 1 sets no attributes.
            if (world instanceof Level _level && !_level.m_5776_()) {
                _level.m_6263_(null, x, y, z, SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 0.8F);
                _level.m_6263_(null, x, y, z, SoundEvents.f_11852_, SoundSource.PLAYERS, 0.7F, 2.0F);
                if (entity instanceof LivingEntity _livingEntity) {
                    if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
                        _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(-5.0);

                    if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
                        _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(2.0);

                    PlayAnimationProcedure.execute(world, entity);
                }
            }
        }

        // Ticks 1-14: Créer une TORNADE/BOUCLIER rotatif autour du joueur
        if (tick < 15) {
            // Son de rotation, de plus en plus aigu
            if (world instanceof Level _level1 && (!_level1.m_5776_() && tick % 4 == 0)) {
                // Sound plays on ticks 4, 8 and 12, with pitch 1.24, 1.48 and 1.72.
                float pitch = 1.0F + (float) tick * 0.06F;
                _level1.m_6263_(null, x, y, z, SoundEvents.f_12317_, SoundSource.PLAYERS, 0.7F, pitch);
            }

            // Rotation progressive et accélérée
            double rotationSpeed = 24 + (tick * 2); // Accélère avec le temps
            // The angle is 24t + 2t² degrees, so the spin speeds up: tick 1 is at 26°, tick 2 at
            // 56° and tick 14 at 728°.
            double angle = (tick * rotationSpeed);

            // Rayon croissant pour créer une spirale
            double progress = tick / 15.0;
            // The radius grows linearly, from about 1.67 on tick 1 to about 3.83 on tick 14.
            double baseRadius = 1.5 + (progress * 2.5);

            // Créer 4 lames rotatives autour du joueur
            for (int i = 0; i < 4; i++) {
                // Adding i × 90 spaces the four blades evenly around the circle.
                double bladeAngle = Math.toRadians(angle + (i * 90));

                // Position autour du joueur (cercle horizontal)
                double offsetX = Math.cos(bladeAngle) * baseRadius;
                double offsetZ = Math.sin(bladeAngle) * baseRadius;
                // Height bobs between 0.9 and 1.5 above y, following sin(tick × 0.5).
                double offsetY = 1.2 + Math.sin(tick * 0.5) * 0.3; // Légèrement en hauteur avec variation

                // The circle is centred on the x, y, z arguments, which can differ from the
                // entity's live position.
                double targetX = x + offsetX;
                double targetZ = z + offsetZ;

                if (world instanceof ServerLevel _level) {
                    // Lames rotatives (créent le mur)
                    _level.m_8767_(ParticleTypes.f_123745_,
                        targetX, y + offsetY, targetZ,
                        8, 0.15, 0.15, 0.15, 0.02);

                    _level.m_8767_(ParticleTypes.f_123766_,
                        targetX, y + offsetY, targetZ,
                        1, 0.1, 0.1, 0.1, 0.0);

                    // Particules supplémentaires pour densifier le mur
                    if (i % 2 == 0) {
                        // Only blades 0 and 2 get this extra burst.
                        _level.m_8767_(ParticleTypes.f_123746_,
                            targetX, y + offsetY, targetZ,
                            3, 0.2, 0.2, 0.2, 0.03);
                    }

                    // Effet tornade (anneau intérieur)
                    if (tick % 2 == 0) {
                        // On even ticks an inner ring at half the radius follows the same blade
                        // angles.
                        double tornadoRadius = baseRadius * 0.5;
                        double tOffsetX = Math.cos(bladeAngle) * tornadoRadius;
                        double tOffsetZ = Math.sin(bladeAngle) * tornadoRadius;
                        _level.m_8767_(ParticleTypes.f_123760_,
                            x + tOffsetX, y + offsetY, z + tOffsetZ,
                            2, 0.1, 0.1, 0.1, 0.02);
                    }
                }

                // Damage aux entités proches des lames
                double _lvl = 0.0;
                if ((entity instanceof LivingEntity _ent && _ent.m_21023_(MobEffects.f_19600_))) {
                    _lvl = _ent.m_21124_(MobEffects.f_19600_).m_19564_();
                }
                // Written inside the loop, so the same values are set four times per tick;
                // amplifier 0 gives 18 damage and amplifier 1 gives 24.
                entity.getPersistentData().m_128347_("Damage", 18 * (1 + _lvl / 3));
                entity.getPersistentData().m_128347_("knockback", 1.8);
                entity.getPersistentData().m_128347_("Range", 3.5);
                // The damage call runs once per blade, four times per tick at distinct points with
                // range 3.5, so a nearby entity may be within range of more than one call.
                DoDamage2Procedure.execute(world, targetX, y + offsetY, targetZ, entity);
            }

            // Particules au centre, plus nombreuses avec le temps
            if (world instanceof ServerLevel _level && tick % 3 == 0) {
                // The count is (int)(5 × tick / 15): ticks 3, 6, 9 and 12 give 1, 2, 3 and 4.
                _level.m_8767_(ParticleTypes.f_123746_,
                    x, y + 1, z,
                    (int)(5 * progress), 0.3, 0.5, 0.3, 0.05);
            }
        }

        // Tick 15: Effondrement du mur (server side only)
        if (tick == 15 && world instanceof ServerLevel _level) {
            // Explosion de lames tout autour
            _level.m_8767_(ParticleTypes.f_123745_,
                x, y + 1.2, z,
                40, 1.5, 0.5, 1.5, 0.15);

            _level.m_8767_(ParticleTypes.f_123766_,
                x, y + 1.2, z,
                8, 1.0, 0.3, 1.0, 0.1);

            // This check is nested in the ServerLevel branch, so the sound always plays server
            // side here.
            if (world instanceof Level _level1 && !_level1.m_5776_()) {
                _level1.m_6263_(null, x, y, z, SoundEvents.f_12313_, SoundSource.PLAYERS, 1.2F, 0.8F);
            }

            // The animation reset at tick 15 only happens when a ServerLevel is present.
            if (entity instanceof LivingEntity _livingEntity) {
                if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
                    _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(0.0);

                if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
                    _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(0.0);

                PlayAnimationProcedure.execute(world, entity);
            }
        }

        // Fin de la technique après 20 ticks
        if (tick > 20) {
            // Every call from tick 21 onward writes 0 to both entries.
            entity.getPersistentData().m_128347_("breathes", 0);
            entity.getPersistentData().m_128347_("skill", 0);
        }
    }
}
