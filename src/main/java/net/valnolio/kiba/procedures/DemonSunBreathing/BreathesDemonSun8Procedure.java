/*
 * Runs one step of a timed thrust move for an entity, paced by the cnt1 counter in its persistent
 * data, which each call raises by one. Call 1 fetches the move's power, fixes its direction in
 * start_r and cnt2 and plays the wind-up; calls 3 to 6 push the entity forward and lay a line of
 * hit points ending in a turning ring; call 7 stops it, and from call 12 on breathes and skill are
 * cleared. Each hit point writes Damage, Range and related keys into the same persistent data just
 * before passing the point to DoDamage2Procedure, and line points also go to
 * BlockDestroyProcedure. cnt1 is never reset here, so the setup branch runs only if cnt1 is 0
 * before the first call.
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

public class BreathesDemonSun8Procedure {
	/**
	 * x, y and z serve only the sounds and the circle of particles; the line and ring are built
	 * from the entity's current position, so they travel with it as it lunges. A null entity
	 * returns before cnt1 changes.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double x_pos = 0;
		double y_pos = 0;
		double z_pos = 0;
		double x_tip = 0;
		double y_tip = 0;
		double z_tip = 0;
		double rad = 0;
		double rad_now = 0;
		double pitch = 0;
		double dis = 0;
		// cnt1 only grows in whole steps here, so the exact tests for 1, 3 and 7 hold as long as
		// it starts on a whole number.
		entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
		entity.f_19789_ = 0;
		if (entity.getPersistentData().m_128459_("cnt1") == 1) {
			if (entity instanceof Player) {
				// Players and other entities take their power from different procedures. The lunge
				// below reads x_power and z_power, which this method never writes.
				GetPowerFowardProcedure.execute(world, entity);
			} else {
				GetPowerProcedure.execute(world, entity);
			}
			// Direction is stored once and reused on calls 3 to 6, so turning later does not bend
			// the thrust. With m_146908_ at -90, start_r is 0, cos is 1 and sin is 0, so the line
			// runs along +x; at 0 it runs along +z.
			entity.getPersistentData().m_128347_("start_r", (entity.m_146908_() + 90));
			// cnt2 is reused to hold the m_146909_ value, read back later as the line's pitch.
			entity.getPersistentData().m_128347_("cnt2", (entity.m_146909_()));
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.hurt")), SoundSource.PLAYERS, 1, 1.2f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.hurt")), SoundSource.PLAYERS, 1, 1.2f, false);
				}
			}
			// the flame gathers on the blade
			if (world instanceof ServerLevel _level) {
				// Sixteen particles 22.5 degrees apart on a circle of radius 1.2, one block above
				// the given position.
				for (int i = 0; i < 16; i++) {
					double angle = 2 * Math.PI * i / 16;
					_level.m_8767_(ParticleTypes.f_123745_, x + Math.cos(angle) * 1.2, y + 1, z + Math.sin(angle) * 1.2, 1, 0, 0, 0, 0);
				}
				_level.m_8767_(ParticleTypes.f_123746_, x, y + 1, z, 8, 0.3, 0.3, 0.3, 0.02);
			}
			// Each attribute is set only if the entity has it, so entities without them still run
			// the move.
			if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
				_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_((-6));
			if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
				_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(7);
			PlayAnimationProcedure.execute(world, entity);
		}
		// Calls 1 and 2 zero horizontal motion but keep the vertical part, holding the entity in
		// place.
		if (entity.getPersistentData().m_128459_("cnt1") < 3) {
			entity.m_20256_(new Vec3(0, (entity.m_20184_().m_7098_()), 0));
		}
		if (entity.getPersistentData().m_128459_("cnt1") == 3) {
			// Only a ServerPlayer gets the screen shake; any other entity gets just the sounds and
			// the swing.
			if (entity instanceof ServerPlayer serverPlayer) {
				ScreenshakePacket packet = new ScreenshakePacket(10).setIntensity(1.2f, 0f).setEasing(Easing.EXPO_OUT);
				LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), packet);
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.blaze.shoot")), SoundSource.PLAYERS, 1.2f, 0.8f);
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1.4f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.blaze.shoot")), SoundSource.PLAYERS, 1.2f, 0.8f, false);
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1.4f, false);
				}
			}
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
			if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
				_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_((-5));
			if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
				_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(2);
			PlayAnimationProcedure.execute(world, entity);
		}
		// the thrust: a straight line of flame ahead of the lunging user, with a sunflower opening at its tip, ticks 3 to 6
		if (entity.getPersistentData().m_128459_("cnt1") >= 3 && entity.getPersistentData().m_128459_("cnt1") <= 6) {
			// Horizontal motion is replaced, not added to, on each of the four calls: 1.2 times
			// the stored power.
			entity.m_20256_(new Vec3((entity.getPersistentData().m_128459_("x_power") * 1.2), (entity.m_20184_().m_7098_()), (entity.getPersistentData().m_128459_("z_power") * 1.2)));
			rad_now = Math.toRadians(entity.getPersistentData().m_128459_("start_r"));
			pitch = Math.toRadians(entity.getPersistentData().m_128459_("cnt2"));
			dis = 1;
			// dis goes 1, 1.5, up to 6 over eleven points. cos(pitch) shortens the reach and
			// sin(pitch) lowers the line from 1.2 above the feet: with cnt2 at 30, the point at
			// dis 6 is 5.2 blocks out and 3 blocks down.
			for (int index0 = 0; index0 < 11; index0++) {
				x_pos = entity.m_20185_() + Math.cos(rad_now) * Math.cos(pitch) * dis;
				y_pos = entity.m_20186_() + 1.2 - Math.sin(pitch) * dis;
				z_pos = entity.m_20189_() + Math.sin(rad_now) * Math.cos(pitch) * dis;
				if (world instanceof ServerLevel _level) {
					_level.m_8767_(ParticleTypes.f_123745_, x_pos, y_pos, z_pos, 6, 0.05, 0.05, 0.05, 0.01);
					_level.m_8767_(ParticleTypes.f_123762_, x_pos, y_pos, z_pos, 1, 0.05, 0.05, 0.05, 0.01);
				}
				// breathes from 200 up to, but not including, 300 picks the lower damage (28 here,
				// 24 on the ring); any other value picks 45 or 35. The factor is 1 + a/3, with a
				// the effect's m_19564_ value, or 0 without the effect: a of 3 turns 28 into 56.
				if (entity.getPersistentData().m_128459_("breathes") >= 200 && entity.getPersistentData().m_128459_("breathes") < 300) {
					entity.getPersistentData().m_128347_("Damage", (28 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
				} else {
					entity.getPersistentData().m_128347_("Damage", (45 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
				}
				entity.getPersistentData().m_128347_("Range", 2);
				entity.getPersistentData().m_128347_("knockback", 1);
				entity.getPersistentData().m_128347_("effect", 4);
				entity.getPersistentData().m_128347_("projectile_type", 1);
				DoDamage2Procedure.execute(world, x_pos, y_pos, z_pos, entity);
				// Block keys are written only on the line, after the damage call, so the ring hits
				// entities but never calls BlockDestroyProcedure.
				entity.getPersistentData().m_128347_("BlockRange", 1);
				entity.getPersistentData().m_128347_("BlockDamage", 15);
				entity.getPersistentData().m_128379_("noEffect", true);
				BlockDestroyProcedure.execute(world, x_pos, y_pos, z_pos, entity);
				// dis grows after each point is used, so the loop leaves x_pos, y_pos and z_pos at
				// the dis-6 point, which becomes the ring's centre.
				dis = dis + 0.5;
			}
			x_tip = x_pos;
			y_tip = y_pos;
			z_tip = z_pos;
			// Eight points of radius 1 around the tip, in the upright plane across the thrust,
			// since (-sin, cos) of rad_now is at right angles to the line's (cos, sin). The ring
			// turns 20 degrees per call: on call 3 its points sit at 60, 105 and so on, on call 4
			// at 80, 125 and so on.
			for (int index1 = 0; index1 < 8; index1++) {
				rad = Math.toRadians(index1 * 45 + entity.getPersistentData().m_128459_("cnt1") * 20);
				x_pos = x_tip - Math.sin(rad_now) * Math.cos(rad);
				y_pos = y_tip + Math.sin(rad);
				z_pos = z_tip + Math.cos(rad_now) * Math.cos(rad);
				if (world instanceof ServerLevel _level) {
					_level.m_8767_(ParticleTypes.f_123745_, x_pos, y_pos, z_pos, 4, 0.05, 0.05, 0.05, 0.02);
					_level.m_8767_(ParticleTypes.f_123784_, x_pos, y_pos, z_pos, 1, 0.05, 0.05, 0.05, 0);
				}
				if (entity.getPersistentData().m_128459_("breathes") >= 200 && entity.getPersistentData().m_128459_("breathes") < 300) {
					entity.getPersistentData().m_128347_("Damage", (24 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
				} else {
					entity.getPersistentData().m_128347_("Damage", (35 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
				}
				entity.getPersistentData().m_128347_("Range", 2);
				entity.getPersistentData().m_128347_("knockback", 1);
				entity.getPersistentData().m_128347_("effect", 4);
				entity.getPersistentData().m_128347_("projectile_type", 1);
				DoDamage2Procedure.execute(world, x_pos, y_pos, z_pos, entity);
			}
		}
		if (entity.getPersistentData().m_128459_("cnt1") == 7) {
			entity.m_20256_(new Vec3(0, (entity.m_20184_().m_7098_()), 0));
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123746_, entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), 10, 0.4, 0.4, 0.4, 0.03);
		}
		// Because the test is >= and not ==, breathes and skill are cleared again on every later
		// call; cnt1 itself is left as it is.
		if (entity.getPersistentData().m_128459_("cnt1") >= 12) {
			entity.m_20256_(new Vec3(0, (entity.m_20184_().m_7098_()), 0));
			entity.getPersistentData().m_128347_("breathes", 0);
			entity.getPersistentData().m_128347_("skill", 0);
		}
	}
}
