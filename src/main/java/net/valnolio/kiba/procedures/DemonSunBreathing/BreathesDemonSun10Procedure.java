/*
 * Advances a timed sweeping attack by one step per call. The entity's persistent counter cnt1
 * tracks which step it is on, and cnt2 holds the current sweep angle. The first call fetches a
 * power vector, plays opening effects and sets an animation. The first two calls launch the entity
 * along that vector. Until cnt1 reaches 10 and while cnt2 stays above -450, each call sweeps an
 * arc of damage and block-breaking points beside the entity. Nothing here resets cnt1, so the
 * caller must start it from zero and call repeatedly.
 */
package net.valnolio.kiba.procedures.DemonSunBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure;
import net.mcreator.kimetsunoyaiba.procedures.GetPowerFowardProcedure;
import net.mcreator.kimetsunoyaiba.procedures.GetPowerProcedure;
import net.mcreator.kimetsunoyaiba.procedures.PlayAnimationProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.procedures.BlockDestroyProcedure;

import team.lodestar.lodestone.network.screenshake.ScreenshakePacket;
import team.lodestar.lodestone.registry.common.LodestonePacketRegistry;
import team.lodestar.lodestone.systems.easing.Easing;

public class BreathesDemonSun10Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double rotate = 0;
		double rad = 0;
		double rad_now = 0;
		double x_pos = 0;
		double y_pos = 0;
		double z_pos = 0;
		double dis = 0;
		// cnt1 counts calls, so the first call sees 1, the second 2, and so on.
		entity.getPersistentData().putDouble("cnt1", (entity.getPersistentData().getDouble("cnt1") + 1));
		 // Zeroing fall distance on every call keeps the launch and landing from adding up fall
		 // damage.
		 entity.fallDistance = 0;
		// Runs once, on the first call, to set up the sweep.
		if (entity.getPersistentData().getDouble("cnt1") == 1) {
			// Players take a forward-based power vector and other entities a generic one; both are
			// read later as x_power, y_power and z_power.
			if (entity instanceof Player) {
				GetPowerFowardProcedure.execute(world, entity);
			} else {
				GetPowerProcedure.execute(world, entity);
			}
			// The sweep starts 120 degrees below the entity's pitch. For example, pitch 0 gives
			// -120.
			entity.getPersistentData().putDouble("cnt2", (entity.getXRot() - 120));
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, (x), (y), (z), 20, 0, 0, 0, 0.5);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.SOUL, (x), (y), (z), 20, 0, 0, 0, 0.5);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.SOUL, (x), (y), (z), 5, 0.5, 0.5, 0.5, 0.5);
			if (entity instanceof ServerPlayer _player) {
				ScreenshakePacket packet = new ScreenshakePacket(12).setIntensity(1.3f, 0.0f).setEasing(Easing.EXPO_OUT);
				LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.PLAYER.with(() -> _player), packet);
			}
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.playLocalSound((x), (y), (z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// These two animation values are written only when the entity has the attributes;
			// PlayAnimationProcedure runs either way.
			if (entity instanceof LivingEntity _livEnt0 && _livEnt0.getAttributes().hasAttribute(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
				_livEnt0.getAttribute(KimetsunoyaibaModAttributes.ANIMATION_1.get()).setBaseValue(-6);
			if (entity instanceof LivingEntity _livEnt5 && _livEnt5.getAttributes().hasAttribute(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
				_livEnt5.getAttribute(KimetsunoyaibaModAttributes.ANIMATION_2.get()).setBaseValue(7);
			PlayAnimationProcedure.execute(world, entity);
		}
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, (x), (y), (z), 20, 0.5, 0.5, 0.5, 0.1);
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.SOUL, (x), (y), (z), 2, 0.5, 0.5, 0.5, 0.1);
		// On calls 1 and 2 the stored power vector becomes the motion, with the vertical part
		// raised to at least 0.5 so the entity always rises.
		if (entity.getPersistentData().getDouble("cnt1") < 3) {
			entity.setDeltaMovement(new Vec3(entity.getPersistentData().getDouble("x_power") * 1, Math.max(entity.getPersistentData().getDouble("y_power") * 1, 0.50),
					entity.getPersistentData().getDouble("z_power") * 1));
		}
		// cnt2 drops 120 per call, so pitch 0 gives -120, -240, -360 and then -480, and the sweep
		// runs on calls 1 to 3. Pitch -90 reaches -450 after call 2, so call 3 skips this block,
		// including its step-3 effects.
		if (entity.getPersistentData().getDouble("cnt1") < 10 && entity.getPersistentData().getDouble("cnt2") > -450) {
			// Second stage of effects, shown only if the sweep is still running on the third call.
			if (entity.getPersistentData().getDouble("cnt1") == 3) {
				if (entity instanceof ServerPlayer _player) {
					ScreenshakePacket packet = new ScreenshakePacket(12).setIntensity(0.8f, 1.2f, 0.8f).setEasing(Easing.SINE_IN_OUT);
					LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.PLAYER.with(() -> _player), packet);
				}
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						_level.playSound(null, BlockPos.containing(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.playLocalSound((x), (y), (z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				if (entity instanceof LivingEntity _livEnt0 && _livEnt0.getAttributes().hasAttribute(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
					_livEnt0.getAttribute(KimetsunoyaibaModAttributes.ANIMATION_1.get()).setBaseValue(-5);
				if (entity instanceof LivingEntity _livEnt5 && _livEnt5.getAttributes().hasAttribute(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
					_livEnt5.getAttribute(KimetsunoyaibaModAttributes.ANIMATION_2.get()).setBaseValue(1);
				PlayAnimationProcedure.execute(world, entity);
			}
			// Twelve angle steps of 10 degrees each, covering 120 degrees per call.
			for (int index0 = 0; index0 < 12; index0++) {
				dis = 0.5;
				// Six points along each ray, at distances 0.5, 1.25, 2.0, 2.75, 3.5 and 4.25.
				for (int index1 = 0; index1 < 6; index1++) {
					rad = Math.toRadians((entity.getPersistentData().getDouble("cnt2")));
					// yaw + 90 points the ray's horizontal part along the entity's facing. cnt2
					// sets the ray's tilt in that vertical plane.
					rad_now = Math.toRadians(entity.getYRot() + 90);
					// The points are measured from the entity's current position, not from the x,
					// y, z passed in.
					x_pos = entity.getX() + Math.cos(rad) * Math.cos(rad_now) * (dis);
					y_pos = entity.getY() + Math.sin(rad) * (dis);
					z_pos = entity.getZ() + Math.cos(rad) * Math.sin(rad_now) * (dis);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, (x_pos), (y_pos), (z_pos), 15, 0.05, 0.05, 0.05, 0.01);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.SMOKE, (x_pos), (y_pos), (z_pos), 1, 0.1, 0.1, 0.1, 0.01);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.SOUL, (x_pos), (y_pos), (z_pos), 2, 0.1, 0.1, 0.1, 0.01);
					// A breathes value from 200 up to but not including 300 gives base 24; any
					// other value gives 45.
					if (entity.getPersistentData().getDouble("breathes") >= 200 && entity.getPersistentData().getDouble("breathes") < 300) {
						// The amplifier is an int, so amplifier / 3 truncates. Amplifiers 0 to 2
						// add nothing, and amplifier 3 doubles the result to 48, or 90 on the
						// larger base.
						entity.getPersistentData().putDouble("Damage", (24 * (1 + ((entity instanceof LivingEntity _livEnt
								&& _livEnt.hasEffect(MobEffects.DAMAGE_BOOST) ? _livEnt.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier() : 0)) / 3)));
					} else {
						entity.getPersistentData().putDouble("Damage", (45 * (1 + ((entity instanceof LivingEntity _livEnt
								&& _livEnt.hasEffect(MobEffects.DAMAGE_BOOST) ? _livEnt.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier() : 0)) / 3)));
					}
					// These keys are written to persistent data just before each damage call at
					// this point.
					entity.getPersistentData().putDouble("Range", 3);
					entity.getPersistentData().putDouble("knockback", 1);
					entity.getPersistentData().putDouble("effect", 4);
					entity.getPersistentData().putDouble("projectile_type", 1);
					DoDamage2Procedure.execute(world, x_pos, y_pos, z_pos, entity);
					// Block-breaking settings are written after the damage call and before the
					// block call.
					entity.getPersistentData().putDouble("BlockRange", 1);
					entity.getPersistentData().putDouble("BlockDamage", 15);
					entity.getPersistentData().putBoolean("noEffect", true);
					BlockDestroyProcedure.execute(world, x_pos, y_pos, z_pos, entity);
					dis = dis + 0.75;
				}
				// Turn the next ray 10 degrees further down the sweep.
				entity.getPersistentData().putDouble("cnt2", (entity.getPersistentData().getDouble("cnt2") - 10));
			}
		}
		// On the 17th and every later call, breathes and skill are zeroed. cnt1 is left as it is.
		if (entity.getPersistentData().getDouble("cnt1") > 16) {
			entity.getPersistentData().putDouble("breathes", 0);
			entity.getPersistentData().putDouble("skill", 0);
		}
	}
}
