/*
 * Runs one step of a six-slash attack per call, counting steps in cnt1. Every step damps
 * horizontal velocity. On steps 1, 4, 7, 10, 13 and 16 it plays a slash sound, sets the animation
 * attributes and sweeps six points along the look direction, spawning particles and calling
 * DoDamage2Procedure at each. Step 18 spawns a burst five blocks ahead with a closing sound, and
 * from step 23 breathes and skill are zeroed.
 */
package net.valnolio.kiba.procedures.ImpactBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure;
import net.mcreator.kimetsunoyaiba.procedures.PlayAnimationProcedure;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class BreathesImpact3Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("cnt1",
				(entity.getPersistentData().m_128459_("cnt1") + 1));
		double tick = entity.getPersistentData().m_128459_("cnt1");

		// Dividing horizontal velocity by 1.5 on each call lets sideways motion fade over several
		// steps instead of stopping at once.
		entity.m_20256_(new Vec3((entity.m_20184_().m_7096_() / 1.5), entity.m_20184_().m_7098_(),
				(entity.m_20184_().m_7094_() / 1.5)));
		// Bucle de slashes - 6 slashes en total
		if (tick < 18 && tick % 3 == 1) { // Ticks: 1, 4, 7, 10, 13, 16
			
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					// Tono progresivo para cada slash
					float slashPitch = 1.3f + (float)(tick / 18.0) * 0.4f + (float)Math.random() * 0.2f;
					_level.m_6263_(null, x, y, z,
							SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0f, slashPitch);
					// True on steps 1, 7 and 13.
					if (tick % 6 == 1) { // Sonido extra en los slashes 1, 3 y 5
						_level.m_6263_(null, x, y, z,
								SoundEvents.f_12313_, SoundSource.PLAYERS, 0.7f, 1.5f);
					}
				}
			}
			
			if (entity instanceof LivingEntity _livingEntity) {
				if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
					_livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get())
							.m_22100_(100);
				// The first attribute is fixed at 100, while the second gets a new random value
				// between 1 and 99 on each slash.
				if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
					_livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get())
							.m_22100_(Mth.m_216271_(RandomSource.m_216327_(), 1, 99));
				PlayAnimationProcedure.execute(world, entity);
			}

			// strikeNum, from (tick - 1) / 3, runs from 0 to 5 across the slashes.
			Vec3 lookVector = entity.m_20154_();
			
			// Número del slash actual (0 a 5)
			double strikeNum = (tick - 1) / 3.0;
			
			// Línea de partículas y daño en la dirección de la mirada
			for (double unit = 0.5; unit <= 5; unit += 0.8) {
				// Ligera desviación horizontal que varía entre slashes
				double spreadAngle = Math.sin(strikeNum * 0.5) * 0.15;
				// The spread is the same for every point of one slash: slash 0 has none, and slash
				// 1 turns by about 0.072 radians (sin 0.5 times 0.15). Points fall at 0.5, 1.3,
				// 2.1, 2.9, 3.7 and 4.5, since the next value, 5.3, passes the limit of 5.
				Vec3 spreadVector = lookVector.m_82524_((float) spreadAngle);
				double particleX = x + spreadVector.f_82479_ * unit;
				double particleY = y + 1.2 + spreadVector.f_82480_ * unit;
				double particleZ = z + spreadVector.f_82481_ * unit;
				
				if (world instanceof ServerLevel _lvl) {
					_lvl.m_8767_(ParticleTypes.f_123766_,
							particleX, particleY, particleZ, 6, 0.4, 0.4, 0.4, 0.0);
					_lvl.m_8767_(ParticleTypes.f_123797_,
							particleX, particleY, particleZ, 15, 0.6, 0.6, 0.6, 0.15);
					
					// True for the first four points, up to 2.9.
					if (unit < 3.0) { // Solo en la parte inicial del slash
						_lvl.m_8767_(ParticleTypes.f_123796_,
								particleX, particleY, particleZ, 3, 0.3, 0.3, 0.3, 0.05);
					}
					
					// Only the last point, at 4.5, passes this test.
					if (unit > 4.0) { // Solo en la parte final de cada slash
						_lvl.m_8767_(ParticleTypes.f_123813_,
								particleX, particleY, particleZ, 1, 0.2, 0.2, 0.2, 0.0);
					}
				}
				
				// Daño en cada segmento del slash
				double strength = entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_)
						? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0.0;
				// Each of the six points rewrites these keys and then calls DoDamage2Procedure, so
				// one slash makes six damage calls, with Damage 8 at effect level 0.
				entity.getPersistentData().m_128347_("Damage", (8 * (1 + strength / 3)));
				entity.getPersistentData().m_128347_("knockback", 0.6);
				entity.getPersistentData().m_128347_("Range", 3.5);
				DoDamage2Procedure.execute(world, particleX, particleY, particleZ, entity);
			}
			
			if (world instanceof ServerLevel _lvl2) {
				_lvl2.m_8767_(ParticleTypes.f_123759_,
						x, y + 1, z, 8, 0.5, 0.5, 0.5, 0.05);
			}
		}

		// Efectos finales al terminar los slashes
		if (tick == 18) {
			// The burst sits 5 blocks along the current look vector from x, y, z, raised by 1.2,
			// just past the farthest slash point.
			if (world instanceof ServerLevel _lvl) {
				Vec3 dir = entity.m_20154_();
				double finalX = x + (dir.f_82479_ * 5.0);
				double finalY = y + 1.2 + (dir.f_82480_ * 5.0);
				double finalZ = z + (dir.f_82481_ * 5.0);
				
				_lvl.m_8767_(ParticleTypes.f_123813_,
						finalX, finalY, finalZ, 5, 0.8, 0.8, 0.8, 0.0);
				_lvl.m_8767_(ParticleTypes.f_123766_,
						finalX, finalY, finalZ, 15, 1.0, 1.0, 1.0, 0.1);
			}
			
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_6263_(null, x, y, z,
							SoundEvents.f_12316_, SoundSource.PLAYERS, 1.3f, 0.8f);
				}
			}
		}

		// Zeroing starts at step 23, so steps 19 to 22 only damp velocity.
		if (tick > 22) {
			entity.getPersistentData().m_128347_("breathes", 0);
			entity.getPersistentData().m_128347_("skill", 0);
		}
	}
}
