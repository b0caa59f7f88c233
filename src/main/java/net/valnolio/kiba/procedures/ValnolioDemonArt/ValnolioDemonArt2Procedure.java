/*
 * Runs one call's worth of a pull-then-blast attack, timed by the cnt1 counter in the entity's
 * persistent data. Call 1 plays opening sounds, sets the animation attributes to -10 and 1 and
 * bursts particles. Calls 1 to 29 drag every other living entity in a 16-block cube toward one
 * block above (x, y, z), with particle and sound pulses that grow over time. Call 30 plays a
 * blast, zeroes the animation attributes and calls DoDamage2Procedure once at that centre point.
 * From call 36 on, demon_art is cleared so the dispatcher stops routing here.
 */
package net.valnolio.kiba.procedures.ValnolioDemonArt;

import java.util.List;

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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ValnolioDemonArt2Procedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) {
            return;
        }

        // Each call adds one to cnt1, the same key ValnolioDemonArt1Procedure counts with; every
        // phase below keys off the new value.
        entity.getPersistentData().m_128347_("cnt1", entity.getPersistentData().m_128459_("cnt1") + 1.0);
        double tick = entity.getPersistentData().m_128459_("cnt1");

        if (tick == 1.0) {
            world.m_5594_(null, BlockPos.m_274561_(x, y, z),
                    SoundEvents.f_12563_, SoundSource.HOSTILE, 1.0F, 1.8F);

            world.m_5594_(null, BlockPos.m_274561_(x, y, z),
                    SoundEvents.f_11890_, SoundSource.HOSTILE, 0.8F, 0.5F);

            if (entity instanceof LivingEntity livingEntity) {
                // Each animation attribute is set only when the attribute map passes the m_22171_
                // check for it, then PlayAnimationProcedure runs once.
                if (livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
                    livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(-10.0);
                if (livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
                    livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(1.0);
                PlayAnimationProcedure.execute(world, entity);
            }

            if (world instanceof ServerLevel _level) {
                _level.m_8767_(ParticleTypes.f_123765_,
                        x, y + 1, z, 50, 1.0, 1.0, 1.0, 0.3);
                _level.m_8767_(ParticleTypes.f_123760_,
                        x, y + 1, z, 30, 0.8, 0.8, 0.8, 0.5);
            }
        }

        // Tick 1 falls into this pull phase too, so the opening call both sets up and pulls.
        if (tick < 30.0) {
            double radius = 8.0;
            // pullStrength climbs linearly, for example 0.355 at tick 1, 0.425 at tick 15 and
            // 0.495 at tick 29.
            double pullStrength = 0.35 + ((tick / 30.0) * 0.15);
            // The box is a cube 16 blocks wide, so entities near its corners, up to about 13.9
            // blocks away, are still pulled.
            AABB area = new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius);
            // The predicate keeps only LivingEntity instances other than the caster, so the caster
            // is never pulled.
            List<Entity> nearbyEntities = world.m_6249_(entity, area,
                    e -> e instanceof LivingEntity && e != entity);

            for (Entity target : nearbyEntities) {
                // The offset from the target to (x, y + 1, z) goes through m_82541_ and then
                // m_82490_ with pullStrength.
                Vec3 pullDir = new Vec3(
                        x - target.m_20185_(),
                        y + 1 - target.m_20186_(),
                        z - target.m_20189_()
                ).m_82541_().m_82490_(pullStrength);

                // The pull is combined with the target's m_20184_ value rather than replacing it,
                // so it builds up over successive calls.
                target.m_20256_(target.m_20184_().m_82549_(pullDir));
            }

            if (world instanceof ServerLevel _level) {
                // Example: at tick 15 progress is 0.5 and the first burst spawns (int)(25 * 1.5) =
                // 37 particles; the modulo-gated bursts below add more on ticks divisible by 2, 3
                // and 4.
                double progress = tick / 30.0;
                _level.m_8767_(ParticleTypes.f_123760_,
                        x, y + 1, z,
                        (int) (25 * (1 + progress)),
                        radius / 2, radius / 2, radius / 2, 0.6);
                if (tick % 2 == 0) {
                    _level.m_8767_(ParticleTypes.f_123765_,
                            x, y + 1, z,
                            (int) (15 * (1 + progress)),
                            radius / 3, radius / 3, radius / 3, 0.2);
                }
                if (tick % 3 == 0) {
                    _level.m_8767_(ParticleTypes.f_123746_,
                            x, y + 1, z,
                            (int) (10 * progress),
                            radius / 2, radius / 2, radius / 2, 0.15);
                }
                if (tick % 4 == 0) {
                    _level.m_8767_(ParticleTypes.f_123810_,
                            x, y + 1, z,
                            (int) (8 * progress),
                            radius / 4, radius / 4, radius / 4, 0.1);
                }
            }

            // Plays on ticks 8, 16 and 24, with volume 0.7 + 0.5 * tick / 30, so 1.1 at tick 24.
            if (tick % 8 == 0) {
                world.m_5594_(null, BlockPos.m_274561_(x, y, z),
                        SoundEvents.f_12557_, SoundSource.HOSTILE,
                        0.7F + ((float) (tick / 30.0) * 0.5F), 1.5F);
            }
        } else if (tick == 30.0) {
            // This branch runs exactly once, at tick 30, and it is the only place this art deals
            // damage.
            world.m_5594_(null, BlockPos.m_274561_(x, y, z),
                    SoundEvents.f_11913_, SoundSource.HOSTILE, 2.0F, 0.8F);
            world.m_5594_(null, BlockPos.m_274561_(x, y, z),
                    SoundEvents.f_12555_, SoundSource.HOSTILE, 1.5F, 0.5F);

            if (world instanceof ServerLevel _level) {
                _level.m_8767_(ParticleTypes.f_123812_,
                        x, y + 1, z, 8, 0.5, 0.5, 0.5, 1.0);
                _level.m_8767_(ParticleTypes.f_123765_,
                        x, y + 1, z, 100, 3.0, 3.0, 3.0, 0.4);
                _level.m_8767_(ParticleTypes.f_123746_,
                        x, y + 1, z, 60, 2.5, 2.5, 2.5, 0.3);
                _level.m_8767_(ParticleTypes.f_123760_,
                        x, y + 1, z, 80, 3.5, 3.5, 3.5, 0.8);
                _level.m_8767_(ParticleTypes.f_123755_,
                        x, y + 1, z, 50, 3.0, 3.0, 3.0, 0.2);
            }

            double radius = 6.0;

            // Example: a MobEffects.f_19600_ m_19564_ value of 2 gives Damage 25 * (1 + 2/3),
            // about 41.7.
            double strength = 0;
            if (entity instanceof LivingEntity _entity
                    && _entity.m_21023_(MobEffects.f_19600_)) {
                strength = _entity.m_21124_(MobEffects.f_19600_).m_19564_();
            }

            entity.getPersistentData().m_128347_(
                    "Damage", 25.0 * (1.0 + (strength / 3))
            );
            entity.getPersistentData().m_128347_("knockback", 3.0);
            // Range 6 is smaller than the 8-block pull box, so targets pulled from the edges must
            // have closed in to be in range.
            entity.getPersistentData().m_128347_("Range", radius);

            // Damage is centred on (x, y + 1, z), the same point targets were pulled toward.
            DoDamage2Procedure.execute(world, x, y + 1, z, entity);

            if (entity instanceof LivingEntity livingEntity) {
                if (livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
                    livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(0.0);
                if (livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
                    livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(0.0);
                PlayAnimationProcedure.execute(world, entity);
            }
        }

        // Ticks 31 to 35 only advance the counter; the first call reaching 36 sets demon_art to 0,
        // which matches no case in DemonArtValnolioProcedure.
        if (tick > 35.0) {
            entity.getPersistentData().m_128347_("demon_art", 0.0);
        }
    }
}
