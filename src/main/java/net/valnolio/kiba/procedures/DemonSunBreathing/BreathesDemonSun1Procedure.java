/*
 * Runs one step of a breathing-style attack each time execute is called, counting calls in the
 * entity's persistent "cnt1" value. The first call launches the user upward, records its pitch,
 * yaw and position, and plays sounds, particles, screen shake and an animation. Calls one to four
 * sweep a fan of sixty points around that recorded position, dealing damage and breaking blocks at
 * each point through DoDamage2Procedure and BlockDestroyProcedure, with settings written into
 * persistent data just before each of those calls. From the twelfth call on, "breathes" and
 * "skill" are cleared; "cnt1" itself is never reset here.
 */
package net.valnolio.kiba.procedures.DemonSunBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure;
import net.mcreator.kimetsunoyaiba.procedures.PlayAnimationProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.procedures.BlockDestroyProcedure;

import team.lodestar.lodestone.network.screenshake.ScreenshakePacket;
import team.lodestar.lodestone.registry.common.LodestonePacketRegistry;
import team.lodestar.lodestone.systems.easing.Easing;

public class BreathesDemonSun1Procedure {

	/**
	 * The x, y, z arguments place only the sounds and first-call effects; the fan uses the
	 * position stored on the first call, so later calls strike around that spot even if the entity
	 * has moved.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;

		double x_pos = 0;
		double y_pos = 0;
		double z_pos = 0;
		double rad = 0;
		double rad_now = 0;
		double dis = 0;
		double x_power = 0;
		double y_power = 0;
		double z_power = 0;
		double dis_a = 0;

		// The counter survives between calls in persistent data, so the phase of the attack is
		// chosen by how many times this method has run; f_19789_ is zeroed on every call as well.
		entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
		entity.f_19789_ = 0;
		if (entity.getPersistentData().m_128459_("cnt1") == 1) {
			// Keeps horizontal velocity and replaces vertical velocity with 0.5, lifting the user
			// once at the start.
			entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(), 0.5, entity.m_20184_().m_7094_()));
			// "cnt2" starts at the pitch and then serves as the sweeping angle, while "start_r"
			// keeps the yaw; the fan loop reads both as degrees.
			entity.getPersistentData().m_128347_("cnt2", (entity.m_146909_()));
			entity.getPersistentData().m_128347_("start_r", (entity.m_146908_()));
			entity.getPersistentData().m_128347_("x_pos", (entity.m_20185_()));
			entity.getPersistentData().m_128347_("y_pos", (entity.m_20186_()));
			entity.getPersistentData().m_128347_("z_pos", (entity.m_20189_()));

			// Screen shake
			if (entity instanceof ServerPlayer serverPlayer) {
				// Sent only to the player using the technique; other entities get no shake.
				ScreenshakePacket packet = new ScreenshakePacket(20).setIntensity(1.5f, 0f).setEasing(Easing.EXPO_OUT);
				LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), packet);
			}

			// Activation sounds
			if (world instanceof Level _level) {
				BlockPos _bp = BlockPos.m_274561_(x, y, z);
				if (!_level.m_5776_()) {
					_level.m_5594_(null, _bp, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.sweep")), SoundSource.PLAYERS, 1.3f, 0.7f);
					_level.m_5594_(null, _bp, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.spawn")), SoundSource.PLAYERS, 0.6f, 1.2f);
					_level.m_5594_(null, _bp, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.soul_sand.break")), SoundSource.PLAYERS, 1f, 0.5f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.sweep")), SoundSource.PLAYERS, 1.3f, 0.7f, false);
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.spawn")), SoundSource.PLAYERS, 0.6f, 1.2f, false);
				}
			}

			// Attack sound
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.blaze.shoot")), SoundSource.PLAYERS, 1.2f, 0.6f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.blaze.shoot")), SoundSource.PLAYERS, 1.2f, 0.6f, false);
				}
			}

			if (world instanceof ServerLevel _level) {
				_level.m_8767_(ParticleTypes.f_123745_, x, y + 1, z, 40, 0.3, 0.5, 0.3, 0.1);
				_level.m_8767_(ParticleTypes.f_123755_, x, y + 1, z, 20, 0.4, 0.4, 0.4, 0.05);
				// Ring of particles around the user
				for (int i = 0; i < 32; i++) {
					// 32 evenly spaced points, 11.25 degrees apart, on a circle of radius 1.5 at y
					// + 0.5.
					double angle = 2 * Math.PI * i / 32;
					double ringRadius = 1.5;
					_level.m_8767_(ParticleTypes.f_123746_, x + Math.cos(angle) * ringRadius, y + 0.5, z + Math.sin(angle) * ringRadius, 1, 0, 0, 0, 0);
				}
			}

			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
			// Animation attributes are changed only when the entity has them, and
			// PlayAnimationProcedure is then run after the pair is set.
			if ((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))) {
				_livEnt0.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get())
						.m_22100_((-6));
			}
			if ((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))) {
				_livEnt0.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get())
						.m_22100_(7);
			}
			PlayAnimationProcedure.execute(world, entity);
		}
		// Calls 1 to 4 draw the fan; calls 5 to 11 do nothing beyond the counter and f_19789_
		// updates.
		if (entity.getPersistentData().m_128459_("cnt1") < 5) {
			// The third call switches to a second animation pair and adds a sound, which plays
			// only when the level is not client side.
			if (entity.getPersistentData().m_128459_("cnt1") == 3) {
				if ((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))) {
					_livEnt0.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get())
							.m_22100_((-5));
				}
				if ((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))) {
					_livEnt0.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get())
							.m_22100_(1);
				}
				PlayAnimationProcedure.execute(world, entity);

				// Effect sound
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.hurt")), SoundSource.PLAYERS, 1f, 0.8f);
					}
				}
			}
			// Fan-shaped attack: 10 arcs of 6 points each
			for (int index0 = 0; index0 < 10; index0++) {
				dis = 1.5;
				for (int index1 = 0; index1 < 6; index1++) {
					// Each point's angle is the current "cnt2" plus 16 degrees per block of
					// distance. With pitch 0 and yaw 0, the first point is 24 degrees up and
					// rad_now is 90 degrees, giving offsets x 0, y about 0.61 and z about 1.37.
					rad = Math.toRadians(entity.getPersistentData().m_128459_("cnt2") + dis * 16);
					rad_now = Math.toRadians(entity.getPersistentData().m_128459_("start_r") + 90);
					// The angle rad splits dis into a horizontal part, cos(rad) times dis, aimed
					// along rad_now, and a vertical part, sin(rad) times dis.
					x_pos = entity.getPersistentData().m_128459_("x_pos") + Math.cos(rad) * Math.cos(rad_now) * dis;
					y_pos = entity.getPersistentData().m_128459_("y_pos") + Math.sin(rad) * dis;
					z_pos = entity.getPersistentData().m_128459_("z_pos") + Math.cos(rad) * Math.sin(rad_now) * dis;

					// Trail particles, denser near the user
					if (dis < 3.75) {
						// dis runs 1.5, 2.0, ..., 4.0, so the first five points get this dense set
						// and only the 4.0 point falls into the lighter branch below.
						if (world instanceof ServerLevel _level) {
							_level.m_8767_(ParticleTypes.f_123745_, x_pos, y_pos, z_pos, 18, 0.15, 0.15, 0.15, 0.02);
							_level.m_8767_(ParticleTypes.f_123762_, x_pos, y_pos, z_pos, 8, 0.1, 0.1, 0.1, 0.01);
							_level.m_8767_(ParticleTypes.f_123784_, x_pos, y_pos, z_pos, 5, 0.1, 0.1, 0.1, 0.0);
						}
					} else {
						if (dis < 5) {
							if (world instanceof ServerLevel _level) {
								_level.m_8767_(ParticleTypes.f_123745_, x_pos, y_pos, z_pos, 8, 0.12, 0.12, 0.12, 0.01);
								_level.m_8767_(ParticleTypes.f_123755_, x_pos, y_pos, z_pos, 3, 0.08, 0.08, 0.08, 0.005);
							}
						}
					}
					// Extra particles on every point
					if (world instanceof ServerLevel _level) {
						_level.m_8767_(ParticleTypes.f_123746_, x_pos, y_pos, z_pos, 4, 0.08, 0.08, 0.08, 0.015);
						if (Math.random() < 0.3) {
							_level.m_8767_(ParticleTypes.f_123783_, x_pos, y_pos, z_pos, 2, 0.05, 0.05, 0.05, 0.0);
						}
					}
					// Damage is 24 while "breathes" is in [200, 300) and 35 otherwise, scaled by 1
					// + amplifier / 3.0 of MobEffects.f_19600_; amplifier 2 on the 24 base gives
					// 24 * (1 + 2/3) = 40, and without the effect the base is used unchanged.
					if (entity.getPersistentData().m_128459_("breathes") >= 200 && entity.getPersistentData().m_128459_("breathes") < 300) {
						entity.getPersistentData().m_128347_("Damage", (24 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
					} else {
						entity.getPersistentData().m_128347_("Damage", (35 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
					}
					// Rewritten before every point, so each DoDamage2Procedure call is preceded by
					// the same settings regardless of what was stored earlier.
					entity.getPersistentData().m_128347_("Range", 3);
					entity.getPersistentData().m_128347_("knockback", 1);
					entity.getPersistentData().m_128347_("effect", 4);
					entity.getPersistentData().m_128347_("projectile_type", 1);
					// Runs 60 times per call (10 arcs of 6 points), so calls 1 to 4 together reach
					// 240 points.
					DoDamage2Procedure.execute(world, x_pos, y_pos, z_pos, entity);
					entity.getPersistentData().m_128347_("BlockRange", 1);
					entity.getPersistentData().m_128347_("BlockDamage", 15);
					entity.getPersistentData().m_128379_("noEffect", true);
					// "noEffect" stays true after this method returns, since nothing here clears
					// it.
					BlockDestroyProcedure.execute(world, x_pos, y_pos, z_pos, entity);
					dis = dis + 0.5;
				}
				// Lowering "cnt2" by 9 per arc turns the fan 90 degrees per call; because it is
				// persisted, four calls turn it a full 360 degrees from the starting pitch.
				entity.getPersistentData().m_128347_("cnt2", (entity.getPersistentData().m_128459_("cnt2") - 9));
			}
			// Even counts, calls 2 and 4, add a small puff at the entity's current position.
			if (entity.getPersistentData().m_128459_("cnt1") % 2 == 0) {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123745_, entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), 5, 0.3, 0.3, 0.3, 0.01);
			}
		} else if (entity.getPersistentData().m_128459_("cnt1") > 11) {
			// The closing particles and sound run only once, on call 12.
			if (entity.getPersistentData().m_128459_("cnt1") == 12) {
				if (world instanceof ServerLevel _level) {
					_level.m_8767_(ParticleTypes.f_123746_, entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), 30, 0.5, 0.5, 0.5, 0.05);
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.death")), SoundSource.PLAYERS, 0.4f, 1.5f);
					}
				}
			}
			// Both keys are cleared on every call past 11, not just the twelfth.
			entity.getPersistentData().m_128347_("breathes", 0);
			entity.getPersistentData().m_128347_("skill", 0);
		}
	}
}
