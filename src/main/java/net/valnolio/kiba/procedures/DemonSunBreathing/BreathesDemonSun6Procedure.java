/*
 * Runs one tick per call of a standing move with three slanted cuts and a lingering burning area,
 * and counts the ticks in cnt1 of the entity's persistent data. Tick 1 saves the user's position
 * in x_pos, y_pos and z_pos and the facing angle in start_r. Every later hit is placed from those
 * saved values, so the cuts and the haze stay where the move began. Horizontal motion is cancelled
 * through tick 16, and cuts come at ticks 5, 10 and 15, counted by cnt2. Ticks 16 to 28 keep
 * particles in front of the user and hit three points on every fourth tick. Damage and block
 * breaking go through DoDamage2Procedure and BlockDestroyProcedure, fed by keys written to
 * persistent data just before each call, and breathes and skill are set to 0 from tick 30.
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

public class BreathesDemonSun6Procedure {
	/**
	 * Tick 1 runs only if cnt1 is 0 on entry. x, y and z serve only the tick-1 sounds and burst
	 * and the cut sounds.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double x_pos = 0;
		double y_pos = 0;
		double z_pos = 0;
		double rad = 0;
		double rad_now = 0;
		double tilt = 0;
		double dis = 0;
		// Raised before any check, so the first call on fresh data sees 1.
		entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
		// Cleared every call, so the user builds no fall damage while the move runs.
		entity.f_19789_ = 0;
		if (entity.getPersistentData().m_128459_("cnt1") == 1) {
			// yaw + 90 turns Minecraft's (-sin, cos) facing into (cos start_r, sin start_r), which
			// is the forward axis the cut and haze formulas use.
			entity.getPersistentData().m_128347_("start_r", (entity.m_146908_() + 90));
			entity.getPersistentData().m_128347_("cnt2", 0);
			// These persistent keys share names with the local x_pos, y_pos and z_pos but are
			// separate. The keys hold the anchor; the locals hold each point.
			entity.getPersistentData().m_128347_("x_pos", (entity.m_20185_()));
			entity.getPersistentData().m_128347_("y_pos", (entity.m_20186_()));
			entity.getPersistentData().m_128347_("z_pos", (entity.m_20189_()));
			if (entity instanceof ServerPlayer serverPlayer) {
				ScreenshakePacket packet = new ScreenshakePacket(30).setIntensity(0.6f, 0f).setEasing(Easing.SINE_IN_OUT);
				LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), packet);
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.blaze.ambient")), SoundSource.PLAYERS, 1, 0.5f);
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.fire.extinguish")), SoundSource.PLAYERS, 0.6f, 0.5f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.blaze.ambient")), SoundSource.PLAYERS, 1, 0.5f, false);
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.fire.extinguish")), SoundSource.PLAYERS, 0.6f, 0.5f, false);
				}
			}
			if (world instanceof ServerLevel _level) {
				_level.m_8767_(ParticleTypes.f_123745_, x, y + 1, z, 30, 0.4, 0.6, 0.4, 0.03);
				_level.m_8767_(ParticleTypes.f_123762_, x, y + 1, z, 20, 0.6, 0.6, 0.6, 0.02);
			}
			if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
				_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_((-6));
			if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
				_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(7);
			PlayAnimationProcedure.execute(world, entity);
		}
		// Zeroes x and z speed and keeps y, so through tick 16 the user cannot move or be pushed
		// sideways but still falls. This stops from tick 17.
		if (entity.getPersistentData().m_128459_("cnt1") <= 16) {
			entity.m_20256_(new Vec3(0, (entity.m_20184_().m_7098_()), 0));
		}
		// three slanted cuts at ticks 5, 10 and 15: the blade seems short, but each cut reaches further out than the last
		if (entity.getPersistentData().m_128459_("cnt1") == 5 || entity.getPersistentData().m_128459_("cnt1") == 10 || entity.getPersistentData().m_128459_("cnt1") == 15) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
			if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
				_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_((-5));
			if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
				_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_((entity.getPersistentData().m_128459_("cnt2") == 1 ? 3 : 1));
			PlayAnimationProcedure.execute(world, entity);
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 0.6f);
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.PLAYERS, 0.7f, 1.3f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 0.6f, false);
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.PLAYERS, 0.7f, 1.3f, false);
				}
			}
			rad_now = Math.toRadians(entity.getPersistentData().m_128459_("start_r"));
			// The middle cut leans -35 degrees and the others +35, so the slant flips for the
			// second cut only.
			if (entity.getPersistentData().m_128459_("cnt2") == 1) {
				tilt = Math.toRadians(-35);
			} else {
				tilt = Math.toRadians(35);
			}
			// Fifteen angles from 70 down to -70 degrees in 10-degree steps sweep each cut from
			// above the forward line to below it.
			for (int index0 = 0; index0 < 15; index0++) {
				rad = Math.toRadians(70 - index0 * 10);
				// Reach grows with cnt2. The five points per angle span 1.5 to 3.5 blocks on cut
				// one, 3.5 to 5.5 on cut two and 5.5 to 7.5 on cut three. That is 75 points, and
				// 75 damage calls, per cut.
				dis = 1.5 + entity.getPersistentData().m_128459_("cnt2") * 2;
				for (int index1 = 0; index1 < 5; index1++) {
					// An arc in the forward-up plane is turned about the forward axis by tilt. The
					// forward part, cos(rad)·dis, lies along (cos, sin) of rad_now, and
					// sin(rad)·dis splits into sin(tilt) sideways along (-sin, cos) and cos(tilt)
					// up. For rad 70, tilt 35 and dis 1.5, that gives about 0.51 forward, 0.81
					// sideways and 1.15 up, plus the 1 added to y.
					x_pos = entity.getPersistentData().m_128459_("x_pos") + Math.cos(rad) * Math.cos(rad_now) * dis - Math.sin(rad) * Math.sin(tilt) * Math.sin(rad_now) * dis;
					y_pos = entity.getPersistentData().m_128459_("y_pos") + 1 + Math.sin(rad) * Math.cos(tilt) * dis;
					z_pos = entity.getPersistentData().m_128459_("z_pos") + Math.cos(rad) * Math.sin(rad_now) * dis + Math.sin(rad) * Math.sin(tilt) * Math.cos(rad_now) * dis;
					if (world instanceof ServerLevel _level) {
						_level.m_8767_(ParticleTypes.f_123745_, x_pos, y_pos, z_pos, 6, 0.12, 0.12, 0.12, 0.02);
						_level.m_8767_(ParticleTypes.f_123762_, x_pos, y_pos, z_pos, 1, 0.15, 0.15, 0.15, 0.01);
						// About three points in ten get the third particle, drawn again for each
						// point.
						if (Math.random() < 0.3)
							_level.m_8767_(ParticleTypes.f_123746_, x_pos, y_pos, z_pos, 1, 0.1, 0.1, 0.1, 0.01);
					}
					// A breathes value from 200 to 299 gives a base of 28, and any other value
					// gives 45. The base is multiplied by 1 + amplifier/3 of one effect when
					// present, so amplifier 1 turns 45 into 60.
					if (entity.getPersistentData().m_128459_("breathes") >= 200 && entity.getPersistentData().m_128459_("breathes") < 300) {
						entity.getPersistentData().m_128347_("Damage", (28 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
					} else {
						entity.getPersistentData().m_128347_("Damage", (45 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
					}
					// Rewritten for each point right before DoDamage2Procedure, which receives the
					// same entity.
					entity.getPersistentData().m_128347_("Range", 3);
					entity.getPersistentData().m_128347_("knockback", 1);
					entity.getPersistentData().m_128347_("effect", 4);
					entity.getPersistentData().m_128347_("projectile_type", 1);
					DoDamage2Procedure.execute(world, x_pos, y_pos, z_pos, entity);
					// Each point also breaks blocks, through keys set just before
					// BlockDestroyProcedure.
					entity.getPersistentData().m_128347_("BlockRange", 1);
					entity.getPersistentData().m_128347_("BlockDamage", 15);
					entity.getPersistentData().m_128379_("noEffect", true);
					BlockDestroyProcedure.execute(world, x_pos, y_pos, z_pos, entity);
					dis = dis + 0.5;
				}
			}
			// Counted after the cut, so the reach and tilt above use the value from before this
			// tick.
			entity.getPersistentData().m_128347_("cnt2", (entity.getPersistentData().m_128459_("cnt2") + 1));
		}
		// the heat haze lingers in front of the user and keeps burning
		if (entity.getPersistentData().m_128459_("cnt1") > 15 && entity.getPersistentData().m_128459_("cnt1") < 29) {
			// Recomputed here because rad_now is a local, and the cut block sets it only on ticks
			// 5, 10 and 15.
			rad_now = Math.toRadians(entity.getPersistentData().m_128459_("start_r"));
			// The cloud is centred 4.5 blocks ahead of the anchor and 1 block up, spread 1.5
			// sideways and 0.8 up.
			if (world instanceof ServerLevel _level) {
				_level.m_8767_(ParticleTypes.f_123762_, (entity.getPersistentData().m_128459_("x_pos") + Math.cos(rad_now) * 4.5), (entity.getPersistentData().m_128459_("y_pos") + 1),
						(entity.getPersistentData().m_128459_("z_pos") + Math.sin(rad_now) * 4.5), 8, 1.5, 0.8, 1.5, 0.01);
				_level.m_8767_(ParticleTypes.f_123745_, (entity.getPersistentData().m_128459_("x_pos") + Math.cos(rad_now) * 4.5), (entity.getPersistentData().m_128459_("y_pos") + 1),
						(entity.getPersistentData().m_128459_("z_pos") + Math.sin(rad_now) * 4.5), 6, 1.5, 0.8, 1.5, 0.01);
			}
			// True only on ticks 18, 22 and 26, so the haze hits three times, each at 3, 4.5 and 6
			// blocks ahead.
			if (entity.getPersistentData().m_128459_("cnt1") % 4 == 2) {
				for (int index2 = 0; index2 < 3; index2++) {
					dis = 3 + index2 * 1.5;
					x_pos = entity.getPersistentData().m_128459_("x_pos") + Math.cos(rad_now) * dis;
					y_pos = entity.getPersistentData().m_128459_("y_pos") + 1;
					z_pos = entity.getPersistentData().m_128459_("z_pos") + Math.sin(rad_now) * dis;
					// Bases of 12 and 18 with knockback 0, unlike the cuts, which push targets.
					// Amplifier 0 keeps the 18.
					if (entity.getPersistentData().m_128459_("breathes") >= 200 && entity.getPersistentData().m_128459_("breathes") < 300) {
						entity.getPersistentData().m_128347_("Damage", (12 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
					} else {
						entity.getPersistentData().m_128347_("Damage", (18 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
					}
					entity.getPersistentData().m_128347_("Range", 2);
					entity.getPersistentData().m_128347_("knockback", 0);
					entity.getPersistentData().m_128347_("effect", 4);
					entity.getPersistentData().m_128347_("projectile_type", 1);
					DoDamage2Procedure.execute(world, x_pos, y_pos, z_pos, entity);
				}
			}
		}
		// Resets from tick 30, so tick 29 does nothing in this method. cnt1 is not reset here.
		if (entity.getPersistentData().m_128459_("cnt1") >= 30) {
			entity.getPersistentData().m_128347_("breathes", 0);
			entity.getPersistentData().m_128347_("skill", 0);
		}
	}
}
