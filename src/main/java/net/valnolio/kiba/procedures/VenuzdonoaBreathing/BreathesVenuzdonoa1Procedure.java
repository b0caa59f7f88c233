/*
 * Runs one step of a forward dash attack per call, counting calls in the entity's persistent
 * "cnt1" value. The first call plays sounds, sets the animation attributes and clears the landing
 * flag. Calls 1 to 11 push the entity forward, spawn a trail and pass damage settings to
 * DoDamage2Procedure through persistent data. A one-time impact fires on the first later call
 * where m_20096_ holds, and call 19 clears the "breath" and "skill" ids.
 */
package net.valnolio.kiba.procedures.VenuzdonoaBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.procedures.BlockDestroy2Procedure;
import net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure;
import net.mcreator.kimetsunoyaiba.procedures.GetPowerFowardProcedure;
import net.mcreator.kimetsunoyaiba.procedures.PlayAnimationProcedure;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Venuzdonoa breath form 1: a forward dash that damages along its path,
 * followed by a landing impact once the entity is back on the ground.
 * The breath state is reset after 18 ticks.
 */
public class BreathesVenuzdonoa1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The counter goes up by one on every call. This procedure never sets "cnt1" back to zero,
		// so the tick == 1 setup only runs if it was 0 before the form started.
		entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
		double tick = entity.getPersistentData().m_128459_("cnt1");

		// Tick 1: forward burst
		if (tick == 1) {
			// This is called once, before the first dash velocity on this same call reads
			// "x_power" and "z_power".
			GetPowerFowardProcedure.execute(world, entity);
			if (world instanceof Level _level && !_level.m_5776_()) {
				// These sounds play at the x, y, z passed in, which is where the entity stood at
				// the start, not where it is now.
				_level.m_6263_(null, x, y, z, SoundEvents.f_12556_, SoundSource.PLAYERS, 1.5f, 0.4f);
				_level.m_6263_(null, x, y, z, SoundEvents.f_11894_, SoundSource.PLAYERS, 1.2f, 0.5f);
				_level.m_6263_(null, x, y, z, SoundEvents.f_12554_, SoundSource.PLAYERS, 1f, 0.3f);
			}
			if (entity instanceof LivingEntity _entity) {
				if (_entity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
					_entity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(-20);
				if (_entity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
					_entity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(7);
				PlayAnimationProcedure.execute(world, entity);
			}
			if (world instanceof ServerLevel _level) {
				_level.m_8767_(ParticleTypes.f_123813_, x, y + 1, z, 5, 0.5, 0.5, 0.5, 0);
				_level.m_8767_(ParticleTypes.f_123765_, x, y + 1, z, 40, 1.0, 1.0, 1.0, 0.3);
			}
			// Clearing the flag here lets the landing block fire once per use. If a true value
			// were left over from an earlier use, the impact would never play.
			entity.getPersistentData().m_128379_("venuz1_landed_check", false);
		}

		// Dash phase (tick 1-11): forward movement
		if (tick < 12) {
			// The velocity is reset on each of calls 1 through 11. This holds the dash at a fixed
			// speed with a small upward 0.1, for example "x_power" 0.5 gives 1.5 on x per call.
			entity.m_20256_(new Vec3(entity.getPersistentData().m_128459_("x_power") * 3, 0.1,
					entity.getPersistentData().m_128459_("z_power") * 3));

			// Trail around the entity during the dash
			if (world instanceof ServerLevel _level) {
				_level.m_8767_(ParticleTypes.f_123765_, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), 25, 0.6, 1.0, 0.6, 0.25);
				_level.m_8767_(ParticleTypes.f_123746_, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), 15, 0.6, 1.0, 0.6, 0.15);
				_level.m_8767_(ParticleTypes.f_123760_, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), 10, 0.4, 0.6, 0.4, 0.3);
				// Particles behind the entity, opposite to its view direction
				Vec3 _eyeVec = entity.m_20252_(1f);
				// Scaling by -1.5 flips the vector. With a unit-length (0, 0, 1) it gives an
				// offset of (0, 0, -1.5).
				Vec3 _behindVec = _eyeVec.m_82490_(-1.5);
				_level.m_8767_(ParticleTypes.f_123755_, entity.m_20185_() + _behindVec.f_82479_, entity.m_20186_() + 1.0 + _behindVec.f_82480_, entity.m_20189_() + _behindVec.f_82481_,
						15, 0.5, 0.5, 0.5, 0.05);
				// This fires only on even calls, so calls 2, 4, 6, 8 and 10.
				if (tick % 2 == 0) {
					_level.m_8767_(ParticleTypes.f_123810_, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), 8, 0.5, 0.8, 0.5, 0.1);
				}
			}
			// Deal damage along the dash path
			entity.getPersistentData().m_128347_("Damage", Float.MAX_VALUE);
			// DoDamage2Procedure gets only a position and the entity, so these persistent keys are
			// how damage, knockback and range reach it. They are written again before each call.
			entity.getPersistentData().m_128347_("knockback", 2.5);
			entity.getPersistentData().m_128347_("Range", 5);
			DoDamage2Procedure.execute(world, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), entity);
			// Blocks are broken on even dash calls only, at the same point used for damage.
			if (tick % 2 == 0) BlockDestroy2Procedure.execute(world, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), entity);
		}

		// Landing impact (first tick on the ground after the start)
		if (tick > 1 && entity.m_20096_() && !entity.getPersistentData().m_128471_("venuz1_landed_check")) {
			// The flag is set before anything else, so this block runs at most once per use.
			// Nothing limits it to after the dash, so it can fire on any call from 2 to 11 where
			// m_20096_ holds.
			entity.getPersistentData().m_128379_("venuz1_landed_check", true);
			if (world instanceof ServerLevel _level) {
				_level.m_8767_(ParticleTypes.f_123813_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 10, 1.5, 0.5, 1.5, 0);
				_level.m_8767_(ParticleTypes.f_123765_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 50, 2.0, 1.0, 2.0, 0.3);
				_level.m_8767_(ParticleTypes.f_123755_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 40, 2.0, 1.0, 2.0, 0.2);
				_level.m_8767_(ParticleTypes.f_123745_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 30, 1.5, 0.5, 1.5, 0.1);
			}
			if (world instanceof Level _level && !_level.m_5776_()) {
				_level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0f, 0.5f);
				_level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12555_, SoundSource.PLAYERS, 1.5f, 0.7f);
			}
			if (entity instanceof LivingEntity _entity) {
				// Setting both animation attributes to 0 replaces the -20 and 7 set on call 1.
				if (_entity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
					_entity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(0);
				if (_entity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
					_entity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(0);
				PlayAnimationProcedure.execute(world, entity);
			}
		}

		// Cleanup after 18 ticks
		if (tick > 18) {
			// The first call past 18 is call 19. Once "breathes" is 0,
			// PlayerBreathVenuzdonoaProcedure no longer routes to this form.
			entity.getPersistentData().m_128347_("breathes", 0);
			entity.getPersistentData().m_128347_("skill", 0);
		}
	}
}
