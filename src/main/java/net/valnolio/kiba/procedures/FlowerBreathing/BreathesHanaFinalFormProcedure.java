/*
 * Runs one step of a timed form each time it is called, using cnt1 in the entity's persistent data
 * as its clock. The first call plays the opening effects, sets the two animation attributes and
 * starts the vermilion eye and its cooldown. Calls 2 to 10 only advance the counter. Every call
 * after the tenth resets the attributes and clears breathes and skill. The counter is never reset
 * here, so it must be 0 when the form starts for the opening step to fire.
 */
package net.valnolio.kiba.procedures.FlowerBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.procedures.PlayAnimationProcedure;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.valnolio.kiba.core.init.ModMobEffects;

// Flower Breathing Final Form: Equinoctial Vermilion Eye (breathes 1407)
public class BreathesHanaFinalFormProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        // The increment comes first, so the first call sees tick 1. If cnt1 were left at 5, the
        // opening step would be skipped.
        entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
        double tick = entity.getPersistentData().m_128459_("cnt1");

        // Tick 1: stance, sound, particles, and the eye (10 s) with its cooldown (600 ticks, the form's cooltime)
        if (tick == 1) {
            if (world instanceof Level _level && !_level.m_5776_()) {
                _level.m_6263_(null, x, y, z, SoundEvents.f_12556_, SoundSource.PLAYERS, 1.0F, 1.5F);
                _level.m_6263_(null, x, y, z, SoundEvents.f_12317_, SoundSource.PLAYERS, 0.8F, 1.2F);
            }
            if (world instanceof ServerLevel _level) {
                _level.m_8767_(ParticleTypes.f_123810_, x, y + 1, z, 30, 0.6, 0.8, 0.6, 0.05);
                _level.m_8767_(ParticleTypes.f_123766_, x, y + 1, z, 3, 0.5, 0.3, 0.5, 0.0);
            }
            if (entity instanceof LivingEntity _living) {
                // Each animation attribute is written only after the entity's attribute map is
                // checked for it. PlayAnimationProcedure runs after both are set, so it sees -5
                // and 2.
                if (_living.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
                    _living.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(-5);
                if (_living.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
                    _living.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(2);
                PlayAnimationProcedure.execute(world, entity);
                if (!_living.m_9236_().m_5776_()) {
                    // Both effects start on the same call, so the cooldown outlasts the eye by 400
                    // ticks.
                    _living.m_7292_(new MobEffectInstance(ModMobEffects.VERMILLION_EYE.get(), 200, 0, false, true));
                    _living.m_7292_(new MobEffectInstance(ModMobEffects.VERMILLION_EYE_COOLDOWN.get(), 600, 0, false, true));
                }
            }
        }

        // End of the form: reset the stance
        if (tick > 10) {
            if (entity instanceof LivingEntity _living) {
                if (_living.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
                    _living.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(0);
                if (_living.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
                    _living.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(0);
                PlayAnimationProcedure.execute(world, entity);
            }
            // Clearing these two values is how this procedure ends the form; cnt1 keeps its value.
            entity.getPersistentData().m_128347_("breathes", 0);
            entity.getPersistentData().m_128347_("skill", 0);
        }
    }
}
