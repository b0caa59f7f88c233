/*
 * Runs one tick per call of a spinning forward dash, and counts the ticks in cnt1 of the entity's
 * persistent data. Tick 1 gets x_power and z_power through GetPowerFowardProcedure or
 * GetPowerProcedure, stores the facing in start_r and zeroes cnt2. Ticks 2 to 11 drive the user
 * forward while cnt2 winds a spiral of damage points around its path. Tick 12 stops the user and
 * hits a ring of 16 points. Each point's damage and block breaking go through DoDamage2Procedure
 * and BlockDestroyProcedure, fed by keys written just before each call; from tick 16, horizontal
 * speed is held at zero and breathes and skill are set to 0.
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
import net.minecraft.world.InteractionHand;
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

public class BreathesDemonSun7Procedure {
	/**
	 * Tick 1 runs only if cnt1 is 0 on entry. x, y and z are used only for sounds and the tick-1
	 * burst; the spiral and the ring use the live position.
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
		double offset = 0;
		entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
		// Cleared every call, so the dash builds no fall damage.
		entity.f_19789_ = 0;
		if (entity.getPersistentData().m_128459_("cnt1") == 1) {
			if (entity instanceof Player) {
				GetPowerFowardProcedure.execute(world, entity);
			} else {
				GetPowerProcedure.execute(world, entity);
			}
			// yaw + 90 makes (cos, sin) of start_r the facing direction in Minecraft's x-z frame,
			// so the spiral can be laid out along it.
			entity.getPersistentData().m_128347_("start_r", (entity.m_146908_() + 90));
			// cnt2 is the spiral angle in degrees. It is not reset anywhere else in this method,
			// so it must start from 0 here.
			entity.getPersistentData().m_128347_("cnt2", 0);
			if (entity instanceof ServerPlayer serverPlayer) {
				ScreenshakePacket packet = new ScreenshakePacket(16).setIntensity(1f, 0f).setEasing(Easing.EXPO_OUT);
				LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), packet);
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.PLAYERS, 1, 1);
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.phantom.swoop")), SoundSource.PLAYERS, 1, 0.6f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.PLAYERS, 1, 1, false);
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.phantom.swoop")), SoundSource.PLAYERS, 1, 0.6f, false);
				}
			}
			if (world instanceof ServerLevel _level) {
				_level.m_8767_(ParticleTypes.f_123745_, x, y, z, 20, 0, 0, 0, 0.5);
				_level.m_8767_(ParticleTypes.f_123746_, x, y, z, 10, 0, 0, 0, 0.3);
			}
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
			if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
				_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_((-5));
			if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
				_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(2);
			PlayAnimationProcedure.execute(world, entity);
		}
		// spinning advance: a spiral of flame turns around the user's path, 120 degrees a tick, from tick 2 to tick 11
		if (entity.getPersistentData().m_128459_("cnt1") >= 2 && entity.getPersistentData().m_128459_("cnt1") <= 11) {
			// Sets the same forward speed every tick, 0.6 of each tick-1 power, and keeps vertical
			// speed so gravity still acts.
			entity.m_20256_(new Vec3((entity.getPersistentData().m_128459_("x_power") * 0.6), (entity.m_20184_().m_7098_()), (entity.getPersistentData().m_128459_("z_power") * 0.6)));
			// Ticks 2, 5, 8 and 11 swing and play the sweep sound.
			if (entity.getPersistentData().m_128459_("cnt1") % 3 == 2) {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21011_(InteractionHand.MAIN_HAND, true);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.sweep")), SoundSource.PLAYERS, 0.8f, 1.1f);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.sweep")), SoundSource.PLAYERS, 0.8f, 1.1f, false);
					}
				}
			}
			// start_r is fixed at tick 1, so the spiral keeps that direction even if the user
			// turns during the dash.
			rad_now = Math.toRadians(entity.getPersistentData().m_128459_("start_r"));
			// Eight steps, each 15 degrees further on, give 120 degrees a tick: tick 2 covers 0 to
			// 105 and tick 3 starts at 120. Ticks 2 to 11 wind 1200 degrees, three and a third
			// turns.
			for (int index0 = 0; index0 < 8; index0++) {
				rad = Math.toRadians(entity.getPersistentData().m_128459_("cnt2"));
				// offset runs from -0.5 to 1.25 in 0.25 steps along the facing, so each tick's
				// slice of the spiral stretches from half a block behind to 1.25 ahead.
				offset = (-0.5) + index0 * 0.25;
				dis = 1.2;
				// Two points per step, at 1.2 and 2.4 from the axis. dis is tested before it
				// grows, so only the outer point (2.4 > 2) gets the extra particle. That makes 16
				// damage calls a tick and 160 over the dash.
				for (int index1 = 0; index1 < 2; index1++) {
					// around the forward axis: sideways by cos, up by sin
					x_pos = entity.m_20185_() + Math.cos(rad_now) * offset - Math.sin(rad_now) * Math.cos(rad) * dis;
					// With rad 90 the point sits dis above the axis, which itself is 1 above the
					// feet. With rad 0 it sits dis to one side along (-sin, cos) of rad_now.
					y_pos = entity.m_20186_() + 1 + Math.sin(rad) * dis;
					z_pos = entity.m_20189_() + Math.sin(rad_now) * offset + Math.cos(rad_now) * Math.cos(rad) * dis;
					if (world instanceof ServerLevel _level) {
						_level.m_8767_(ParticleTypes.f_123745_, x_pos, y_pos, z_pos, 5, 0.08, 0.08, 0.08, 0.01);
						if (dis > 2)
							_level.m_8767_(ParticleTypes.f_123784_, x_pos, y_pos, z_pos, 1, 0.05, 0.05, 0.05, 0);
					}
					// A breathes value from 200 to 299 gives a base of 20, and any other value
					// gives 30. The base is scaled by 1 + amplifier/3 of one effect when present,
					// so amplifier 3 doubles 30 to 60.
					if (entity.getPersistentData().m_128459_("breathes") >= 200 && entity.getPersistentData().m_128459_("breathes") < 300) {
						entity.getPersistentData().m_128347_("Damage", (20 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
					} else {
						entity.getPersistentData().m_128347_("Damage", (30 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
					}
					// Rewritten for each point right before DoDamage2Procedure, which receives the
					// same entity.
					entity.getPersistentData().m_128347_("Range", 2.5);
					entity.getPersistentData().m_128347_("knockback", 1);
					entity.getPersistentData().m_128347_("effect", 4);
					entity.getPersistentData().m_128347_("projectile_type", 1);
					DoDamage2Procedure.execute(world, x_pos, y_pos, z_pos, entity);
					// Block breaking keys, set per point before BlockDestroyProcedure.
					entity.getPersistentData().m_128347_("BlockRange", 1);
					entity.getPersistentData().m_128347_("BlockDamage", 15);
					entity.getPersistentData().m_128379_("noEffect", true);
					BlockDestroyProcedure.execute(world, x_pos, y_pos, z_pos, entity);
					dis = dis + 1.2;
				}
				entity.getPersistentData().m_128347_("cnt2", (entity.getPersistentData().m_128459_("cnt2") + 15));
			}
			// Two extra particles at the user's centre on every dash tick, apart from the spiral.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123746_, entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), 2, 0.3, 0.3, 0.3, 0.01);
		}
		// the radiance: the spiral opens into a ring of light around the user
		if (entity.getPersistentData().m_128459_("cnt1") == 12) {
			// Only tick 12 cancels horizontal speed. Ticks 13 to 15 leave speed alone, and from
			// tick 16 it is zeroed on every call.
			entity.m_20256_(new Vec3(0, (entity.m_20184_().m_7098_()), 0));
			if (entity instanceof ServerPlayer serverPlayer) {
				ScreenshakePacket packet = new ScreenshakePacket(10).setIntensity(0.8f, 0f).setEasing(Easing.EXPO_OUT);
				LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), packet);
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.blaze.shoot")), SoundSource.PLAYERS, 1.2f, 0.7f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.blaze.shoot")), SoundSource.PLAYERS, 1.2f, 0.7f, false);
				}
			}
			// Sixteen points every 22.5 degrees at radius 3, 1 above the feet. Index 0 lies on +x,
			// since start_r is not used.
			for (int index2 = 0; index2 < 16; index2++) {
				rad = Math.toRadians(index2 * 22.5);
				x_pos = entity.m_20185_() + Math.cos(rad) * 3;
				y_pos = entity.m_20186_() + 1;
				z_pos = entity.m_20189_() + Math.sin(rad) * 3;
				if (world instanceof ServerLevel _level) {
					_level.m_8767_(ParticleTypes.f_123745_, x_pos, y_pos, z_pos, 8, 0.2, 0.2, 0.2, 0.05);
					_level.m_8767_(ParticleTypes.f_123783_, x_pos, y_pos, z_pos, 1, 0.1, 0.1, 0.1, 0);
				}
				// Bases of 24 and 35 with knockback 2, the strongest push in this move, and no
				// block breaking.
				if (entity.getPersistentData().m_128459_("breathes") >= 200 && entity.getPersistentData().m_128459_("breathes") < 300) {
					entity.getPersistentData().m_128347_("Damage", (24 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
				} else {
					entity.getPersistentData().m_128347_("Damage", (35 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
				}
				entity.getPersistentData().m_128347_("Range", 2.5);
				entity.getPersistentData().m_128347_("knockback", 2);
				entity.getPersistentData().m_128347_("effect", 4);
				entity.getPersistentData().m_128347_("projectile_type", 1);
				DoDamage2Procedure.execute(world, x_pos, y_pos, z_pos, entity);
			}
		}
		// From tick 16, every call zeroes x and z speed and rewrites breathes and skill. cnt1
		// keeps counting.
		if (entity.getPersistentData().m_128459_("cnt1") >= 16) {
			entity.m_20256_(new Vec3(0, (entity.m_20184_().m_7098_()), 0));
			entity.getPersistentData().m_128347_("breathes", 0);
			entity.getPersistentData().m_128347_("skill", 0);
		}
	}
}
