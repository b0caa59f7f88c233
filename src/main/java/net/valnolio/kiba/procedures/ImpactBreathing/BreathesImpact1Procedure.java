/*
 * Runs one step of a forward dash attack per call, choosing what to do from the persistent counter
 * cnt1. Step 1 aims the dash, plays sounds, sets the animation attributes and clears the landed
 * flag. Steps 1 to 8 push the entity forward and deal area damage. The first grounded step after
 * step 1 plays the landing effects once, and from step 14 breathes and skill are zeroed. Damage
 * settings are written to persistent data just before each DoDamage2Procedure call.
 */
package net.valnolio.kiba.procedures.ImpactBreathing;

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

public class BreathesImpact1Procedure {
	/**
	 * x, y and z are used only for the starting sounds and particles; later effects follow the
	 * entity's current position, which moves during the dash.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Adds one per call, so the first call after cnt1 is zero runs the step 1 branch; nothing
		// here resets it.
		entity.getPersistentData().m_128347_("cnt1",
				(entity.getPersistentData().m_128459_("cnt1") + 1));
		double tick = entity.getPersistentData().m_128459_("cnt1");

		if (tick == 1) {
			// Runs before the velocity branch below, which on this same step reads x_power and
			// z_power from persistent data.
			GetPowerFowardProcedure.execute(world, entity);

			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_6263_(null, x, y, z,
							SoundEvents.f_12317_, SoundSource.PLAYERS, 1.5f, 0.4f);
					_level.m_6263_(null, x, y, z,
							SoundEvents.f_12316_, SoundSource.PLAYERS, 1.2f, 0.6f);
				}
			}

			if (entity instanceof LivingEntity _livingEntity) {
				if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
					_livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get())
							.m_22100_(-20);
				if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
					_livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get())
							.m_22100_(7);
				PlayAnimationProcedure.execute(world, entity);
			}

			// Cleared on step 1 so the landing effects can fire once in each run; a true flag left
			// from an earlier run would otherwise suppress them.
			entity.getPersistentData().m_128379_("impact1_landed_check", false);
			
			// Partículas de inicio
			if (world instanceof ServerLevel _lvl) {
				_lvl.m_8767_(ParticleTypes.f_123813_, 
						x, y, z, 3, 0.3, 0.1, 0.3, 0.0);
				_lvl.m_8767_(ParticleTypes.f_123796_, 
						x, y, z, 15, 0.5, 0.3, 0.5, 0.1);
			}
		}

		// Covers steps 1 to 8, replacing the entity's velocity with the stored power times 1.5 and
		// a fixed upward push of 0.15.
		if (tick < 9) {
			entity.m_20256_(new Vec3(
				entity.getPersistentData().m_128459_("x_power") * 1.5, 
				0.15, 
				entity.getPersistentData().m_128459_("z_power") * 1.5
			));
			
			// Partículas durante el movimiento
			if (world instanceof ServerLevel _lvl) {
				_lvl.m_8767_(ParticleTypes.f_123766_,
						entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 
						6, 0.3, 0.6, 0.3, 0.0);
				
				_lvl.m_8767_(ParticleTypes.f_123797_,
						entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 
						12, 0.6, 0.6, 0.6, 0.15);
				
				_lvl.m_8767_(ParticleTypes.f_123796_,
						entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(), 
						3, 0.4, 0.3, 0.4, 0.05);
				
				// Rastro detrás de la entidad cada dos ticks
				if (tick % 2 == 0) {
					// The look vector scaled by -1.2 gives a point 1.2 blocks behind the entity,
					// so the trail spawns at its back on steps 2, 4, 6 and 8.
					Vec3 backwards = entity.m_20252_(1.0F).m_82490_(-1.2);
					_lvl.m_8767_(ParticleTypes.f_123759_,
							entity.m_20185_() + backwards.f_82479_, entity.m_20186_() + 1 + backwards.f_82480_, 
							entity.m_20189_() + backwards.f_82481_, 
							8, 0.3, 0.3, 0.3, 0.02);
				}
			}
			
			// Level of effect f_19600_ if the living entity has it, else 0; non-living entities
			// always use 0.
			double strength = entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_)
					? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0.0;
			// Each level adds a third: level 0 gives 20, level 3 gives 40.
			entity.getPersistentData().m_128347_("Damage", (20 * (1 + strength / 3)));
			entity.getPersistentData().m_128347_("knockback", 2.2);
			entity.getPersistentData().m_128347_("Range", 4);
			DoDamage2Procedure
					.execute(world, entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), entity);
		}

		// Requiring tick > 1 keeps an entity already on the ground from landing on step 1; this
		// can fire while the dash is still running, and the flag set next stops repeats.
		if (tick > 1 && entity.m_20096_() && !entity.getPersistentData().m_128471_("impact1_landed_check")) {
			entity.getPersistentData().m_128379_("impact1_landed_check", true);
			
			// Partículas de impacto
			if (world instanceof ServerLevel _lvl) {
				_lvl.m_8767_(ParticleTypes.f_123813_, 
						entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 5, 1.0, 0.3, 1.0, 0.0);
				_lvl.m_8767_(ParticleTypes.f_123796_,
						entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 25, 1.5, 0.5, 1.5, 0.15);
				_lvl.m_8767_(ParticleTypes.f_123759_,
						entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 20, 1.2, 0.3, 1.2, 0.1);
			}
			
			// Sonidos de impacto
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
							SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0f, 0.8f);
					_level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
							SoundEvents.f_11668_, SoundSource.PLAYERS, 0.8f, 1.2f);
				}
			}
			
			if (entity instanceof LivingEntity _livingEntity) {
				// Both animation attributes go back to 0 on landing, then the animation procedure
				// is called again.
				if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
					_livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get())
							.m_22100_(0);
				if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
					_livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get())
							.m_22100_(0);
				PlayAnimationProcedure.execute(world, entity);
			}

		}

		// From step 14 on, both values are zeroed on every call; cnt1 is left unchanged.
		if (tick > 13) {
			entity.getPersistentData().m_128347_("breathes", 0);
			entity.getPersistentData().m_128347_("skill", 0);
		}
	}

}
