package net.valnolio.kiba.procedures.VenuzdonoaBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure;
import net.mcreator.kimetsunoyaiba.procedures.PlayAnimationProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.procedures.BlockDestroyAdminProcedure;

/**
 * Base procedure for Venuzdonoa breathing moves, with three slash variants.
 */

public class SwingVenuzdonoaBaseProcedure {
	/**
	 * Always runs the first variant; the other two are only reached when called directly.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		executeVariant1(world, x, y, z, entity);
	}

	public static void executeVariant1(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		
		// The counter goes up by one on every call. The slash itself only fires on the call that
		// brings it to 1, so the caller must reset "cnt1" to 0 before each use or nothing is
		// spawned.
		entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
		
		if (entity.getPersistentData().m_128459_("cnt1") == 1) {
			// Entities that are not living skip the animation setup but still get the sound,
			// particles, damage and terrain clearing below.
			if (entity instanceof LivingEntity _livingEntity) {
				if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
					_livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(100);
				if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
					_livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(Mth.m_216271_(RandomSource.m_216327_(), 1, 99));
				PlayAnimationProcedure.execute(world, entity);
			}
			
			if (world instanceof Level _level && !_level.m_5776_())
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.death")), SoundSource.HOSTILE, 1.8f, 0.3f);
			if (world instanceof Level _level && !_level.m_5776_())
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ender_dragon.growl")), SoundSource.HOSTILE, 1.5f, 0.4f);

			// Create a wide wave slash with trail
			Vec3 lookVec = entity.m_20252_(1.0F);
			Vec3 up = new Vec3(0, 1, 0);
			// After normalizing, the length is 1 unless the cross product was close to zero, which
			// happens when looking almost straight up or down. The check below catches that case.
			Vec3 right = lookVec.m_82537_(up).m_82541_();
			if (right.m_82556_() < 0.1) {
				right = new Vec3(1, 0, 0); // Fallback if looking straight up/down
			}
			
			// Variables to customize attack shape - these are different in each variant
			double maxDistance = 30; // Base: Maximum distance of the wave
			double arcWidth = 120; // Base: Total arc width in degrees
			double distanceStep = 2.5; // Base: Distance between slash segments
			double angleStep = 15; // Base: Angle between particles in the arc
			
			// Create a wave slash that expands outward
			for (double distance = 2; distance <= maxDistance; distance += distanceStep) {
				// Width increases with distance - wider as it goes further
				double currentArcWidth = arcWidth * (distance / maxDistance);
				
				// Create a spread of particles at current distance
				for (double angle = -currentArcWidth / 2; angle <= currentArcWidth / 2; angle += angleStep) {
					double radAngle = Math.toRadians(angle);
					
					// Calculate the position in the arc
					Vec3 slashDirection = new Vec3(
						lookVec.f_82479_ * Math.cos(radAngle) - right.f_82479_ * Math.sin(radAngle),
						lookVec.f_82480_,
						lookVec.f_82481_ * Math.cos(radAngle) - right.f_82481_ * Math.sin(radAngle)
					).m_82541_();
					
					double px = entity.m_20185_() + slashDirection.f_82479_ * distance;
					double py = entity.m_20188_() + slashDirection.f_82480_ * distance; // From eye height
					double pz = entity.m_20189_() + slashDirection.f_82481_ * distance;
					
					if (world instanceof ServerLevel _level) {
						// Main slash
						if (distance % (distanceStep * 2) < distanceStep) {
							// Core of the slash
							_level.m_8767_(ParticleTypes.f_123765_, px, py, pz, 5, 0.4, 0.4, 0.4, 0.08);
							
							// Trail effect
							if (distance % (distanceStep * 3) < distanceStep) {
								_level.m_8767_(ParticleTypes.f_123746_, px, py, pz, 3, 0.3, 0.3, 0.3, 0.05);
							}
							
							// Edge effect - extra particles at the edges
							if (Math.abs(angle) > currentArcWidth / 3) {
								_level.m_8767_(ParticleTypes.f_123760_, px, py, pz, 2, 0.2, 0.2, 0.2, 0.1);
							}
						}
					}
					
					// Damage entities in the path
					if (distance % (distanceStep * 2) < distanceStep) {
						// These keys are written right before each call, replacing whatever an
						// earlier move left on the entity.
						entity.getPersistentData().m_128347_("Damage", Float.MAX_VALUE);
						entity.getPersistentData().m_128347_("Range", 5);
						entity.getPersistentData().m_128347_("knockback", 4);
						DoDamage2Procedure.execute(world, px, py, pz, entity);
						
						// Clear terrain along the path
						entity.getPersistentData().m_128347_("BlockRange", 4);
						BlockDestroyAdminProcedure.execute(world, px, py, pz, entity);
					}
				}
			}
			
			// Add a powerful burst at the end of the slash
			if (world instanceof ServerLevel _level) {
				// The burst sits straight along the look vector at maxDistance, not on the arc, so
				// it can land away from the outermost ring.
				double burstX = entity.m_20185_() + lookVec.f_82479_ * maxDistance;
				double burstY = entity.m_20188_() + lookVec.f_82480_ * maxDistance;
				double burstZ = entity.m_20189_() + lookVec.f_82481_ * maxDistance;
				
				// Burst effect
				_level.m_8767_(ParticleTypes.f_123813_, burstX, burstY, burstZ, 8, 2.0, 2.0, 2.0, 0.1);
				
				// Spray from the burst
				_level.m_8767_(ParticleTypes.f_123765_, burstX, burstY, burstZ, 40, 2.0, 2.0, 2.0, 0.3);
			}
		}
		
		// Once the counter passes 5, "breathes" is cleared on every further call until "cnt1" is
		// reset.
		if (entity.getPersistentData().m_128459_("cnt1") > 5) {
			entity.getPersistentData().m_128347_("breathes", 0);
		}
	}
	
	/**
	 * Same counter contract as the first variant: it acts only on the call where "cnt1" becomes 1.
	 */
	public static void executeVariant2(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		
		entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
		
		if (entity.getPersistentData().m_128459_("cnt1") == 1) {
			if (entity instanceof LivingEntity _livingEntity) {
				if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
					_livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(100);
				if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
					_livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(Mth.m_216271_(RandomSource.m_216327_(), 1, 99));
				PlayAnimationProcedure.execute(world, entity);
			}
			
			if (world instanceof Level _level && !_level.m_5776_())
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.hurt")), SoundSource.HOSTILE, 1.6f, 0.4f);
			if (world instanceof Level _level && !_level.m_5776_())
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.PLAYERS, 1.3f, 0.5f);

			// Create a powerful vertical slash wave
			Vec3 lookVec = entity.m_20252_(1.0F);
			Vec3 up = new Vec3(0, 1, 0);
			
			// Customize parameters for the vertical slash
			double maxDistance = 25; // Slightly less range
			// The arc here bends between the look direction and straight up, not sideways.
			double arcHeight = 140; // Taller arc
			double distanceStep = 2.5;
			double angleStep = 15;
			
			// Create a vertical wave slash
			for (double distance = 2; distance <= maxDistance; distance += distanceStep) {
				// Height increases with distance
				double currentArcHeight = arcHeight * (distance / maxDistance);
				
				// Create wave particles at current distance
				for (double angle = -currentArcHeight / 2; angle <= currentArcHeight / 2; angle += angleStep) {
					// Create the vertical slash path
					double radAngle = Math.toRadians(angle);
					
					// Calculate position along the arc that curves upward
					Vec3 slashDirection = lookVec.m_82490_(Math.cos(radAngle)).m_82549_(up.m_82490_(Math.sin(radAngle))).m_82541_();
					
					double px = entity.m_20185_() + slashDirection.f_82479_ * distance;
					double py = entity.m_20188_() + slashDirection.f_82480_ * distance;
					double pz = entity.m_20189_() + slashDirection.f_82481_ * distance;
					
					if (world instanceof ServerLevel _level) {
						// Main slash effects
						if (distance % (distanceStep * 2) < distanceStep) {
							// Core slash wave
							_level.m_8767_(ParticleTypes.f_123765_, px, py, pz, 6, 0.4, 0.4, 0.4, 0.09);
							_level.m_8767_(ParticleTypes.f_123745_, px, py, pz, 3, 0.3, 0.3, 0.3, 0.06);
							
							// Upper part of the arc
							if (angle > currentArcHeight / 3) {
								_level.m_8767_(ParticleTypes.f_123810_, px, py, pz, 2, 0.2, 0.2, 0.2, 0.05);
							}
						}
					}
					
					// Damage entities along path
					if (distance % (distanceStep * 2) < distanceStep) {
						entity.getPersistentData().m_128347_("Damage", Float.MAX_VALUE);
						entity.getPersistentData().m_128347_("Range", 5);
						entity.getPersistentData().m_128347_("knockback", 3.5);
						DoDamage2Procedure.execute(world, px, py, pz, entity);
						
						// Clear terrain
						entity.getPersistentData().m_128347_("BlockRange", 4);
						BlockDestroyAdminProcedure.execute(world, px, py, pz, entity);
					}
				}
			}
			
			// Add a powerful burst at the end of the slash
			if (world instanceof ServerLevel _level) {
				double burstX = entity.m_20185_() + lookVec.f_82479_ * maxDistance;
				double burstY = entity.m_20188_() + lookVec.f_82480_ * maxDistance;
				double burstZ = entity.m_20189_() + lookVec.f_82481_ * maxDistance;
				
				// Big burst effect
				_level.m_8767_(ParticleTypes.f_123813_, burstX, burstY, burstZ, 10, 2.5, 2.5, 2.5, 0.1);
				
				// Spray from the burst
				_level.m_8767_(ParticleTypes.f_123765_, burstX, burstY, burstZ, 50, 2.5, 2.5, 2.5, 0.35);
			}
		}
		
		if (entity.getPersistentData().m_128459_("cnt1") > 5) {
			entity.getPersistentData().m_128347_("breathes", 0);
		}
	}
	
	/**
	 * Same counter contract as the first variant.
	 */
	public static void executeVariant3(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		
		entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
		
		if (entity.getPersistentData().m_128459_("cnt1") == 1) {
			if (entity instanceof LivingEntity _livingEntity) {
				if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
					_livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(100);
				if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
					_livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(Mth.m_216271_(RandomSource.m_216327_(), 1, 99));
				PlayAnimationProcedure.execute(world, entity);
			}
			
			if (world instanceof Level _level && !_level.m_5776_())
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ender_dragon.flap")), SoundSource.HOSTILE, 1.2f, 0.6f);
			if (world instanceof Level _level && !_level.m_5776_())
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wither.shoot")), SoundSource.HOSTILE, 1.2f, 0.7f);

			// Create a wide diagonal slash
			Vec3 lookVec = entity.m_20252_(1.0F);
			Vec3 up = new Vec3(0, 1, 0);
			Vec3 right = lookVec.m_82537_(up).m_82541_();
			if (right.m_82556_() < 0.1) {
				right = new Vec3(1, 0, 0);
			}
			
			// Customize parameters for the diagonal slash
			double maxDistance = 28;
			// The arc width is fixed here and does not grow with distance. Every ring gets 7
			// points: -50, -35, -20, -5, 10, 25 and 40.
			double arcAngleRange = 100; // Narrower sweep
			double distanceStep = 2.5;
			double angleStep = 15;
			
			// Create a diagonal sweep
			for (double distance = 2; distance <= maxDistance; distance += distanceStep) {
				// Create wave particles at current distance
				for (double angle = -arcAngleRange / 2; angle <= arcAngleRange / 2; angle += angleStep) {
					// Create a diagonal arc
					double radAngle = Math.toRadians(angle);
					
					// Calculate position along the diagonal arc
					Vec3 verticalComponent = up.m_82490_(Math.sin(radAngle));
					// Half the vertical weight goes sideways, which tilts the arc into a diagonal.
					Vec3 horizontalComponent = right.m_82490_(Math.sin(radAngle) * 0.5);
					Vec3 forwardComponent = lookVec.m_82490_(Math.cos(radAngle));
					
					Vec3 slashDirection = forwardComponent.m_82549_(verticalComponent).m_82549_(horizontalComponent).m_82541_();
					
					double px = entity.m_20185_() + slashDirection.f_82479_ * distance;
					// The whole arc is lowered 0.5 below eye height.
					double py = entity.m_20188_() - 0.5 + slashDirection.f_82480_ * distance; // Slightly below eye height
					double pz = entity.m_20189_() + slashDirection.f_82481_ * distance;
					
					if (world instanceof ServerLevel _level) {
						// Main slash effects
						if (distance % (distanceStep * 2) < distanceStep) {
							_level.m_8767_(ParticleTypes.f_123765_, px, py, pz, 7, 0.5, 0.5, 0.5, 0.1);
							_level.m_8767_(ParticleTypes.f_123760_, px, py, pz, 4, 0.4, 0.4, 0.4, 0.15);
							
							// Edge trail
							if (Math.abs(angle) > arcAngleRange / 3) {
								_level.m_8767_(ParticleTypes.f_123745_, px, py, pz, 3, 0.3, 0.3, 0.3, 0.05);
							}
						}
					}
					
					// Damage entities along path
					if (distance % (distanceStep * 2) < distanceStep) {
						entity.getPersistentData().m_128347_("Damage", Float.MAX_VALUE);
						entity.getPersistentData().m_128347_("Range", 5);
						entity.getPersistentData().m_128347_("knockback", 5);
						DoDamage2Procedure.execute(world, px, py, pz, entity);
						
						// Clear terrain
						entity.getPersistentData().m_128347_("BlockRange", 4);
						BlockDestroyAdminProcedure.execute(world, px, py, pz, entity);
					}
				}
			}
			
			// Add a powerful burst at the end of the slash
			if (world instanceof ServerLevel _level) {
				double burstX = entity.m_20185_() + lookVec.f_82479_ * maxDistance;
				// The burst height ignores pitch: it is always 0.7 * 28 = 19.6 above the eyes.
				double burstY = entity.m_20188_() + maxDistance * 0.7; // Higher end point
				double burstZ = entity.m_20189_() + lookVec.f_82481_ * maxDistance;
				
				// Massive final burst
				_level.m_8767_(ParticleTypes.f_123813_, burstX, burstY, burstZ, 12, 3.0, 3.0, 3.0, 0.2);
				
				// Spray from the burst
				_level.m_8767_(ParticleTypes.f_123765_, burstX, burstY, burstZ, 60, 3.0, 3.0, 3.0, 0.4);
				
				// Lingering cloud
				_level.m_8767_(ParticleTypes.f_123810_, burstX, burstY, burstZ, 20, 2.0, 2.0, 2.0, 0.2);
			}
		}
		
		if (entity.getPersistentData().m_128459_("cnt1") > 5) {
			entity.getPersistentData().m_128347_("breathes", 0);
		}
	}
}
