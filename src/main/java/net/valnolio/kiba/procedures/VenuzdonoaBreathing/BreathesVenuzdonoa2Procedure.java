/*
 * Drives a ring attack that grows outward from the x, y, z passed in, one step per call, counting
 * calls in persistent "cnt1". On even calls below 25, it spreads 24 points on a circle whose
 * radius grows with the count, spawns particles at each point and, from call 6, hands damage
 * settings to DoDamage2Procedure through persistent data for each point. Call 25 plays a closing
 * burst and clears the animation attributes, and call 31 clears the breath and skill ids.
 */
package net.valnolio.kiba.procedures.VenuzdonoaBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure;
import net.mcreator.kimetsunoyaiba.procedures.PlayAnimationProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Venuzdonoa breath form 2.
 * Phase 1 (ticks 2-24, every 2nd tick): a ring of 24 points expanding from radius 2 to 10,
 * spawning particles at each point and dealing damage there from tick 6 on.
 * Phase 2 (tick 25): final burst and animation reset.
 * The breath state is reset after 30 ticks.
 */
public class BreathesVenuzdonoa2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// This is the same per-call counter form 1 uses. It is never reset here, so the phases
		// only line up if it was 0 when the form began.
		entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
		double tick = entity.getPersistentData().m_128459_("cnt1");

		// Tick 1: start sounds, animation and particles
		if (tick == 1) {
			// These sounds go through the LevelAccessor at the block under x, y, z and, unlike
			// form 1, are not limited to one side.
			world.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12563_, SoundSource.HOSTILE, 1.5f, 0.4f);
			world.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_11890_, SoundSource.HOSTILE, 1, 0.5f);
			if (entity instanceof LivingEntity _entity) {
				if (_entity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
					_entity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(-5);
				if (_entity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
					_entity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(2);
				PlayAnimationProcedure.execute(world, entity);
			}
			if (world instanceof ServerLevel _level) {
				_level.m_8767_(ParticleTypes.f_123813_, x, y + 1, z, 5, 0.5, 0.5, 0.5, 0);
				_level.m_8767_(ParticleTypes.f_123765_, x, y + 1, z, 50, 1.0, 1.0, 1.0, 0.3);
			}
		}

		// Phase 1 (tick 1-24): expanding ring
		if (tick < 25 && tick % 2 == 0) {
			// For example, call 2 gives progress 0.08 and radius 2.64, and call 24 gives progress
			// 0.96 and radius 9.68.
			double progress = tick / 25.0;
			double radius = 2 + (progress * 8); // 2→10
			int angleSteps = 24;
			// 360 / 24 gives 15 degrees between points.
			double angleIncrement = 360.0 / angleSteps;

			// Expanding volley ring
			for (int i = 0; i < angleSteps; i++) {
				double angle = Math.toRadians(i * angleIncrement);
				double px = x + (Math.cos(angle) * radius);
				// Points are centred on the passed x and z, not the entity's current position. For
				// example, i = 6 gives 90 degrees, which is the point (x, z + radius).
				double pz = z + (Math.sin(angle) * radius);

				if (world instanceof ServerLevel _level) {
					// Bright burst at each angle point
					_level.m_8767_(ParticleTypes.f_123765_, px, y + 1, pz, 15, 0.3, 1.8, 0.3, 0.25);
					_level.m_8767_(ParticleTypes.f_123746_, px, y, pz, 5, 0.3, 2.5, 0.3, 0.15);
					_level.m_8767_(ParticleTypes.f_123755_, px, y + 0.5, pz, 3, 0.2, 0.5, 0.2, 0.02);

					// Alternating pattern every 2nd point
					if (i % 2 == 0) {
						// Only even i qualify, so 12 of the 24 points.
						_level.m_8767_(ParticleTypes.f_123760_, px, y + 1.5, pz, 5, 0.2, 0.5, 0.2, 0.2);
					}
					// Extra burst every 3rd point once tick > 10
					if (i % 3 == 0 && tick > 10) {
						// Every third point qualifies (i = 0, 3, ..., 21), which is 8 points, and
						// only on calls 12 to 24.
						_level.m_8767_(ParticleTypes.f_123810_, px, y + 1, pz, 2, 0.2, 0.8, 0.2, 0.05);
					}
				}

				// Damage along each point of the expanding ring
				if (tick > 5) {
					// This sits inside the loop, so each qualifying call makes 24 damage calls.
					// Calls 6, 8 and so on up to 24 come to 10 calls, or 240 damage calls in all.
					entity.getPersistentData().m_128347_("Damage", Float.MAX_VALUE);
					entity.getPersistentData().m_128347_("knockback", 1.8);
					entity.getPersistentData().m_128347_("Range", 3.5);
					DoDamage2Procedure.execute(world, px, y + 1.0, pz, entity);
				}
			}

			// Central particles, growing with progress
			if (world instanceof ServerLevel _level) {
				if (tick % 4 == 0) {
					// This runs on calls 4, 8 and so on up to 24. The count is cut down to an
					// integer, for example call 4 gives 3 here and 1 on the next line, and call 24
					// gives 19 and 9.
					_level.m_8767_(ParticleTypes.f_123765_, x, y + 1, z, (int)(progress * 20), 0.5, 2.0, 0.5, 0.3);
					_level.m_8767_(ParticleTypes.f_123745_, x, y + 0.5, z, (int)(progress * 10), 0.3, 0.5, 0.3, 0.05);
				}
			}

			// This plays on calls 6, 12, 18 and 24.
			if (tick % 6 == 0) {
				world.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12557_, SoundSource.HOSTILE, 0.8f, 0.6f);
			}
		}

		// Phase 2 (tick 25): final burst
		if (tick == 25) {
			if (world instanceof ServerLevel _level) {
				_level.m_8767_(ParticleTypes.f_123813_, x, y + 1, z, 15, 3, 1.5, 3, 0);
				_level.m_8767_(ParticleTypes.f_123765_, x, y + 1, z, 80, 3, 2.0, 3, 0.4);
				_level.m_8767_(ParticleTypes.f_123755_, x, y + 1, z, 50, 2.5, 1.5, 2.5, 0.2);
			}

			world.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_11913_, SoundSource.HOSTILE, 2.0f, 0.4f);
			// Zeroing both attributes replaces the -5 and 2 set on call 1. Calls 26 to 30 then do
			// nothing.
			if (entity instanceof LivingEntity _entity) {
				if (_entity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
					_entity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(0);
				if (_entity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
					_entity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(0);
				PlayAnimationProcedure.execute(world, entity);
			}
		}

		// Cleanup after 30 ticks
		if (tick > 30) {
			// The first call past 30 is call 31. Once "breathes" is 0, the dispatcher stops
			// sending calls here.
			entity.getPersistentData().m_128347_("breathes", 0);
			entity.getPersistentData().m_128347_("skill", 0);
		}
	}
}
