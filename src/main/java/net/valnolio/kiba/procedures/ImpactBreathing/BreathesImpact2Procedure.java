/*
 * Runs one step of a spinning area attack per call, counting steps in cnt1. Every step damps
 * horizontal velocity. Step 1 plays sounds, sets animation attributes and spawns start particles.
 * Steps 1 to 14 draw three rotating rings of points around the passed x, y, z, not the entity's
 * current position, dealing damage at the two outer rings and breaking blocks on the outermost
 * every fourth step. Step 15 plays the finale, and from step 19 breathes and skill are zeroed.
 */
package net.valnolio.kiba.procedures.ImpactBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.procedures.BlockDestroy2Procedure;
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
import net.minecraft.world.phys.Vec3;

public class BreathesImpact2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("cnt1",
				(entity.getPersistentData().m_128459_("cnt1") + 1));
		double tick = entity.getPersistentData().m_128459_("cnt1");
		// Dividing horizontal velocity by 4 on every call nearly stops sideways motion while
		// vertical speed is kept, so the entity can still fall.
		entity.m_20256_(new Vec3((entity.m_20184_().m_7096_() / 4), entity.m_20184_().m_7098_(),
				(entity.m_20184_().m_7094_() / 4)));
		if (tick == 1) {
			
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_6263_(null, x, y, z,
							SoundEvents.f_12317_, SoundSource.PLAYERS, 1.8f, 0.4f);
					_level.m_6263_(null, x, y, z,
							SoundEvents.f_12558_, SoundSource.PLAYERS, 0.8f, 1.5f);
				}
			}
			if (entity instanceof LivingEntity _livingEntity) {
				if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
					_livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get())
							.m_22100_(-5);
				if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
					_livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get())
							.m_22100_(2);
				PlayAnimationProcedure.execute(world, entity);
			}

			
			// Partículas iniciales
			if (world instanceof ServerLevel _lvl) {
				_lvl.m_8767_(ParticleTypes.f_123813_,
						x, y + 1, z, 3, 0.5, 0.5, 0.5, 0.0);
			}
		}

		if (tick < 15) {
			// La velocidad de giro aumenta con cada tick
			double rotationSpeed = 25 + (tick * 3);
			// Spin speed rises by 3 degrees per step, so the angle grows quadratically: step 5
			// gives speed 40 and angle 200 degrees.
			double rotationAngle = tick * rotationSpeed;
			
			// Radio que va creciendo progresivamente
			double progress = tick / 15.0;
			// The radius grows from 2.5 toward 5.0 as progress nears 1; step 5 gives progress
			// 0.333 and radius 3.33.
			double currentRadius = 2.5 + (progress * 2.5);
			
			// Patrón de espiral con 3 anillos concéntricos
			for (int layer = 0; layer < 3; layer++) {
				// Factors are 0.4, 0.7 and 1.0 for layers 0, 1 and 2, so at radius 3.33 the rings
				// sit at about 1.33, 2.33 and 3.33 blocks.
				double layerRadius = currentRadius * (0.4 + layer * 0.3); // Diferentes capas
				int coinsPerLayer = 5;
				
				for (int i = 0; i < coinsPerLayer; i++) {
					// Five points 72 degrees apart, with each layer turned a further 20 degrees so
					// the rings do not line up.
					double angleOffset = (360.0 / coinsPerLayer) * i;
					double finalAngle = Math.toRadians(rotationAngle + angleOffset + (layer * 20));
					
					double coinX = x + Math.cos(finalAngle) * layerRadius;
					double coinZ = z + Math.sin(finalAngle) * layerRadius;
					
					// Altura con ondulación
					double waveOffset = Math.sin((tick * 0.4 + layer * 0.5)) * 0.4;
					// Height bobs by up to 0.4 around 1.2 above y, and all points of one layer
					// share the same height on a given step.
					double coinY = y + 1.2 + waveOffset;
					
					if (world instanceof ServerLevel _lvl) {
						_lvl.m_8767_(ParticleTypes.f_123766_,
								coinX, coinY, coinZ, 4, 0.15, 0.15, 0.15, 0.0);
						_lvl.m_8767_(ParticleTypes.f_123797_,
								coinX, coinY, coinZ, 8, 0.4, 0.4, 0.4, 0.12);
						
						// Partícula extra en la capa externa cada dos ticks
						if (layer == 2 && tick % 2 == 0) {
							_lvl.m_8767_(ParticleTypes.f_123813_,
									coinX, coinY, coinZ, 1, 0.2, 0.2, 0.2, 0.0);
						}
					}
					
					// Solo las capas externas hacen daño
					if (layer >= 1) { // Capas 1 y 2 hacen daño
						// Layers 1 and 2 each hit at five points, so one step makes ten
						// DoDamage2Procedure calls, with Damage 25 at effect level 0 and 50 at
						// level 3.
						double strength = entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_)
								? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0.0;
							
							entity.getPersistentData().m_128347_("Damage", (25 * (1 + strength / 3)));
							entity.getPersistentData().m_128347_("knockback", 2.8);
							entity.getPersistentData().m_128347_("Range", 4.5);
							DoDamage2Procedure.execute(world, coinX, coinY, coinZ, entity);
							// Runs only on steps 4, 8 and 12, at the five outer-ring points.
							if (tick % 4 == 0 && layer == 2) { // Destruir bloques en capa externa
								BlockDestroy2Procedure.execute(world, coinX, coinY, coinZ, entity);
							}
					}
					
				}
			}
			
			if (world instanceof ServerLevel _lvl2 && tick % 2 == 0) {
				// The count is truncated: step 2 gives 1 particle and step 14 gives 9.
				_lvl2.m_8767_(ParticleTypes.f_123796_,
						x, y + 0.5, z, (int)(10 * progress), 0.5, 0.3, 0.5, 0.08);
			}
			// Sonido durante el giro, con tono creciente
			if (tick % 4 == 0) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// Pitch climbs with progress, from about 0.99 at step 4 to about 1.36 at
						// step 12.
						_level.m_6263_(null, x, y, z,
								SoundEvents.f_12317_, SoundSource.PLAYERS, 0.8f,
								0.8f + (float) progress * 0.7f);
						
					}
				}
			}
		}

		if (tick == 15) {
			// Partículas de finalización
			if (world instanceof ServerLevel _lvl3) {
				_lvl3.m_8767_(ParticleTypes.f_123813_,
						x, y + 1.2, z, 8, 2.0, 1.0, 2.0, 0.0);
				_lvl3.m_8767_(ParticleTypes.f_123766_,
						x, y + 1.2, z, 20, 1.5, 0.5, 1.5, 0.1);
				_lvl3.m_8767_(ParticleTypes.f_123796_,
						x, y + 1.2, z, 30, 2.0, 1.0, 2.0, 0.2);
			}
			
			// Sonido más potente para el final
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_6263_(null, x, y, z,
							SoundEvents.f_11913_, SoundSource.PLAYERS, 1.5f, 0.7f);
				}
			}
		}

		// Zeroing starts at step 19, so steps 16 to 18 only damp velocity after the finale.
		if (tick > 18) {
			entity.getPersistentData().m_128347_("breathes", 0);
			entity.getPersistentData().m_128347_("skill", 0);
		}
	}

}
