/*
 * Runs one step of a ground dash that ends in a spinning ring of hits, with its progress kept in
 * the entity's persistent data. cnt1 counts the calls: the first call plays the opening sound,
 * shake and animation, and any call after cnt1 passes 11 stops horizontal motion and sets breathes
 * and skill back to 0. On the first call that finds the entity on the ground, cnt2 is latched to
 * 1, a power is computed and start_r is fixed. From then on, each call pushes the entity with
 * x_power and z_power. On every call, ten points of a vertical ring, with cnt3 carrying the ring
 * angle across calls, and one centre point deal damage and break blocks.
 */
package net.valnolio.kiba.procedures.DemonSunBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure;
import net.mcreator.kimetsunoyaiba.procedures.GetPowerFowardProcedure;
import net.mcreator.kimetsunoyaiba.procedures.GetPowerProcedure;
import net.mcreator.kimetsunoyaiba.procedures.OnGroundProcedure;
import net.mcreator.kimetsunoyaiba.procedures.PlayAnimationProcedure;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.procedures.BlockDestroyProcedure;

import team.lodestar.lodestone.network.screenshake.PositionedScreenshakePacket;
import team.lodestar.lodestone.registry.common.LodestonePacketRegistry;
import team.lodestar.lodestone.systems.easing.Easing;

public class BreathesDemonSun9Procedure {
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
		// cnt1 goes up by one on every call and sets the timing of the start and the end.
		entity.getPersistentData().m_128347_("cnt1", ((entity.getPersistentData().m_128459_("cnt1")) + 1));
		// This runs only when cnt1 has just become 1, so the opening sound, shake and animation
		// happen once.
		if (entity.getPersistentData().m_128459_("cnt1") == 1) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.death")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.death")), SoundSource.NEUTRAL, 1, 1,
							false);
				}
			}
			// The shake is centred on the entity's position and sent to players tracking the
			// entity and to the entity itself, and only when the world is not the client side.
			if (!world.m_5776_()) {
				final PositionedScreenshakePacket packet = new PositionedScreenshakePacket(20, entity.m_20182_(), 14f, 28f);
				packet.setIntensity(1.7f, 0);
				packet.setEasing(Easing.EXPO_OUT);
				LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), packet);
			}
			if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
				_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_((-5));
			if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
				_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(2);
			PlayAnimationProcedure.execute(world, entity);
		}
		// cnt2 works as a latch: this block runs on the first call that finds the entity on the
		// ground, and never again once cnt2 is 1.
		if (OnGroundProcedure.execute(world, entity)) {
			if (entity.getPersistentData().m_128459_("cnt2") == 0) {
				entity.getPersistentData().m_128347_("cnt2", 1);
				// Players take GetPowerFowardProcedure and other entities take GetPowerProcedure.
				if (entity instanceof Player) {
					GetPowerFowardProcedure.execute(world, entity);
				} else {
					GetPowerProcedure.execute(world, entity);
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123745_, x, y, z, 20, 0, 0, 0, 0.5);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123746_, x, y, z, 20, 0, 0, 0, 0.5);
				// start_r is captured here once, so the plane of the ring stays fixed even if the
				// entity turns later.
				entity.getPersistentData().m_128347_("start_r", (entity.m_146908_()));
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.hurt")), SoundSource.NEUTRAL, 1, 0.8f);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.hurt")),
								SoundSource.NEUTRAL, 1, 0.8f, false);
					}
				}
			}
		}
		// Once latched, every later call replays the shoot sound and re-applies the push.
		if (entity.getPersistentData().m_128459_("cnt2") == 1) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.NEUTRAL, 1, 1,
							false);
				}
			}
			// The horizontal velocity becomes 70% of the stored x_power and z_power, and the
			// vertical velocity is kept as it is.
			entity.m_20256_(new Vec3((entity.getPersistentData().m_128459_("x_power") * 0.7), (entity.m_20184_().m_7098_()), (entity.getPersistentData().m_128459_("z_power") * 0.7)));
		}
		// vertical ring of hits around the entity, continuing from the last angle stored in cnt3
		for (int index0 = 0; index0 < 10; index0++) {
			// cnt3 is the angle around the ring and start_r sets the ring's plane. With cnt3 at 0
			// the point lies 3 units out horizontally in the start_r direction, and at 90 it lies
			// 3 units straight up.
			rad = (entity.getPersistentData().m_128459_("cnt3") * Math.PI) / 180;
			rad_now = (entity.getPersistentData().m_128459_("start_r") * Math.PI) / 180;
			// The ring follows the entity's own m_20185_, m_20186_ and m_20189_ coordinates, not
			// the x, y, z arguments.
			x_pos = entity.m_20185_() + Math.cos(rad) * Math.cos(rad_now) * 3;
			y_pos = entity.m_20186_() + Math.sin(rad) * 3;
			z_pos = entity.m_20189_() + Math.cos(rad) * Math.sin(rad_now) * 3;
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123745_, x_pos, y_pos, z_pos, 30, 0.2, 0.2, 0.2, 0.05);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123746_, x_pos, y_pos, z_pos, 4, 0.2, 0.2, 0.2, 0.05);
			// A particle command is run at the ring point through the server's command dispatcher,
			// with a source built at that position.
			if (world instanceof ServerLevel _level)
				_level.m_7654_().m_129892_().m_230957_(
						new CommandSourceStack(CommandSource.f_80164_, new Vec3(x_pos, y_pos, z_pos), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
								.m_81324_(),
						"particle dust 0.5 0.1 0.8 2 ~ ~ ~ 0.1 0.1 0.1 0 5 normal");
			// Ring damage is 24 while breathes is in [200, 300) and 45 otherwise, times 1 +
			// amplifier/3. For example, amplifier 0 gives 24.
			if (entity.getPersistentData().m_128459_("breathes") >= 200 && entity.getPersistentData().m_128459_("breathes") < 300) {
				entity.getPersistentData().m_128347_("Damage", 24 * (1 + (entity instanceof LivingEntity livingEnt && livingEnt.m_21023_(MobEffects.f_19600_) ? livingEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0));
			} else {
				entity.getPersistentData().m_128347_("Damage", 45 * (1 + (entity instanceof LivingEntity livingEnt && livingEnt.m_21023_(MobEffects.f_19600_) ? livingEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0));
			}
			// These settings are written to the entity's data right before DoDamage2Procedure runs
			// at the ring point.
			entity.getPersistentData().m_128347_("Range", 2.5);
			entity.getPersistentData().m_128347_("effect", 4);
			DoDamage2Procedure.execute(world, x_pos, y_pos, z_pos, entity);
			entity.getPersistentData().m_128347_("BlockRange", 1);
			entity.getPersistentData().m_128347_("BlockDamage", 15);
			entity.getPersistentData().m_128379_("noEffect", true);
			BlockDestroyProcedure.execute(world, x_pos, y_pos, z_pos, entity);
			// Each point moves 8 degrees, so a call covers 80 degrees. Because cnt3 is not reset
			// here, the next call carries on from where this one stopped.
			entity.getPersistentData().m_128347_("cnt3", ((entity.getPersistentData().m_128459_("cnt3")) + 8));
		}
		// After the ring, one larger hit is centred one unit above the x, y, z arguments.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123745_, x, (y + 1), z, 40, 0.25, 0.25, 0.25, 0.05);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123746_, x, (y + 1), z, 4, 0.25, 0.25, 0.25, 0.05);
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, (y + 1), z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
							.m_81324_(),
					"particle dust 0.5 0.1 0.8 2 ~ ~ ~ 0.125 0.125 0.125 0 10 normal");
		// Here the reduced damage is 20 instead of 24, and otherwise 45. For example, breathes 250
		// with amplifier 3 gives 20 × 2 = 40.
		if (entity.getPersistentData().m_128459_("breathes") >= 200 && entity.getPersistentData().m_128459_("breathes") < 300) {
			entity.getPersistentData().m_128347_("Damage", 20 * (1 + (entity instanceof LivingEntity livingEnt && livingEnt.m_21023_(MobEffects.f_19600_) ? livingEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0));
		} else {
			entity.getPersistentData().m_128347_("Damage", 45 * (1 + (entity instanceof LivingEntity livingEnt && livingEnt.m_21023_(MobEffects.f_19600_) ? livingEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0));
		}
		entity.getPersistentData().m_128347_("Range", 3);
		entity.getPersistentData().m_128347_("effect", 4);
		// Of the two hit kinds, only the centre hit writes swing as true before its
		// DoDamage2Procedure call.
		entity.getPersistentData().m_128379_("swing", true);
		DoDamage2Procedure.execute(world, x, (y + 1), z, entity);
		entity.getPersistentData().m_128347_("BlockRange", 1);
		entity.getPersistentData().m_128347_("BlockDamage", 15);
		entity.getPersistentData().m_128379_("noEffect", true);
		BlockDestroyProcedure.execute(world, x, (y + 1), z, entity);
		// If cnt1 starts at 0, this runs from the 12th call onward. It keeps the vertical velocity
		// and zeroes the rest.
		if (entity.getPersistentData().m_128459_("cnt1") > 11) {
			entity.m_20256_(new Vec3(0, (entity.m_20184_().m_7098_()), 0));
			entity.getPersistentData().m_128347_("breathes", (0));
			entity.getPersistentData().m_128347_("skill", (0));
		}
	}
}
