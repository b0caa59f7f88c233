/*
 * Runs one tick of a 16-tick attack per call, using cnt1 in the entity's persistent data as the
 * tick counter. On ticks 1, 5 and 9 it pushes the entity sideways, with the direction alternating
 * through the parity of cnt2. On those same ticks it lays a half-circle of 13 damage points ahead
 * of the entity, and between them the horizontal push decays. Tick 13 stops the entity and sweeps
 * a larger half-circle of 19 points that both damage and break blocks. Each hit goes through
 * DoDamage2Procedure, configured by writing Damage, Range, knockback, effect and projectile_type
 * into persistent data just before each call.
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

public class BreathesDemonSun11Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double x_pos = 0;
		double y_pos = 0;
		double z_pos = 0;
		double x_c = 0;
		double y_c = 0;
		double z_c = 0;
		double rad = 0;
		double rad_now = 0;
		double side = 0;
		double dis = 0;
		// cnt1 is incremented before any check, so the setup block runs only if cnt1 was 0 on
		// entry. This method never zeroes cnt1, so it must be cleared before a new run starts.
		entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
		entity.f_19789_ = 0;
		if (entity.getPersistentData().m_128459_("cnt1") == 1) {
			// start_r is stored once, in degrees, and converted with Math.toRadians on later
			// ticks. Every arch therefore keeps the angle taken on tick 1, even as the entity
			// moves.
			entity.getPersistentData().m_128347_("start_r", (entity.m_146908_() + 90));
			entity.getPersistentData().m_128347_("cnt2", 0);
			if (entity instanceof ServerPlayer serverPlayer) {
				ScreenshakePacket packet = new ScreenshakePacket(12).setIntensity(0.6f, 0f).setEasing(Easing.EXPO_OUT);
				LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), packet);
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.PLAYERS, 0.8f, 1.5f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.PLAYERS, 0.8f, 1.5f, false);
				}
			}
			if (world instanceof ServerLevel _level) {
				// Particles are spawned only when the world is a ServerLevel. Sounds play at the
				// x, y, z arguments, not at the entity's current position, and both branches of
				// the level check use the same volume and pitch.
				_level.m_8767_(ParticleTypes.f_123745_, x, y + 1, z, 20, 0.3, 0.5, 0.3, 0.05);
				_level.m_8767_(ParticleTypes.f_123746_, x, y + 1, z, 10, 0.3, 0.5, 0.3, 0.03);
			}
		}
		// three sidesteps (ticks 1, 5 and 9), each leaving an afterimage wrapped in a rainbow-like arch of flame
		if (entity.getPersistentData().m_128459_("cnt1") == 1 || entity.getPersistentData().m_128459_("cnt1") == 5 || entity.getPersistentData().m_128459_("cnt1") == 9) {
			entity.getPersistentData().m_128347_("cnt2", (entity.getPersistentData().m_128459_("cnt2") + 1));
			// cnt2 becomes 1, 2 and 3 on ticks 1, 5 and 9, giving side +1, -1, +1. ANIMATION_2
			// follows side as 1 or 3.
			if (entity.getPersistentData().m_128459_("cnt2") % 2 == 1) {
				side = 1;
			} else {
				side = -1;
			}
			rad_now = Math.toRadians(entity.getPersistentData().m_128459_("start_r"));
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
			if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
				_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_((-5));
			if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
				_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_((side > 0 ? 1 : 3));
			PlayAnimationProcedure.execute(world, entity);
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.phantom.swoop")), SoundSource.PLAYERS, 0.9f, 1.3f);
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1.1f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.phantom.swoop")), SoundSource.PLAYERS, 0.9f, 1.3f, false);
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.sweep")), SoundSource.PLAYERS, 1, 1.1f, false);
				}
			}
			// the arch stands across the way, a little ahead of where the user was
			x_c = entity.m_20185_() + Math.cos(rad_now) * 1.5;
			y_c = entity.m_20186_() + 0.2;
			z_c = entity.m_20189_() + Math.sin(rad_now) * 1.5;
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123746_, entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), 12, 0.25, 0.6, 0.25, 0.01);
			// Angles of 0, 15, ..., 180 degrees give 13 points on a half-circle of radius 2.5.
			// cos(a) spreads each point along (-sin r, cos r), perpendicular to the centre offset,
			// and sin(a) lifts it. So a=0 and a=180 sit at y_c on either side, and a=90 is 2.5
			// above y_c.
			for (int index0 = 0; index0 < 13; index0++) {
				rad = Math.toRadians(index0 * 15);
				x_pos = x_c - Math.sin(rad_now) * Math.cos(rad) * 2.5;
				y_pos = y_c + Math.sin(rad) * 2.5;
				z_pos = z_c + Math.cos(rad_now) * Math.cos(rad) * 2.5;
				if (world instanceof ServerLevel _level) {
					_level.m_8767_(ParticleTypes.f_123745_, x_pos, y_pos, z_pos, 6, 0.08, 0.08, 0.08, 0.01);
					_level.m_8767_(ParticleTypes.f_123762_, x_pos, y_pos, z_pos, 1, 0.1, 0.1, 0.1, 0.01);
					if (Math.random() < 0.4)
						_level.m_8767_(ParticleTypes.f_123783_, x_pos, y_pos, z_pos, 1, 0.05, 0.05, 0.05, 0);
				}
				if (entity.getPersistentData().m_128459_("breathes") >= 200 && entity.getPersistentData().m_128459_("breathes") < 300) {
					// Damage is 20 while breathes is in [200, 300) and 30 otherwise, multiplied by
					// 1 plus one third of the checked effect's m_19564_ value (0 when the entity
					// lacks the effect). For example, a value of 3 in the lower tier gives 20 * 2
					// = 40. Dividing by 3.0 keeps the fraction.
					entity.getPersistentData().m_128347_("Damage", (20 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
				} else {
					entity.getPersistentData().m_128347_("Damage", (30 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
				}
				entity.getPersistentData().m_128347_("Range", 2.5);
				entity.getPersistentData().m_128347_("knockback", 1);
				entity.getPersistentData().m_128347_("effect", 4);
				entity.getPersistentData().m_128347_("projectile_type", 1);
				DoDamage2Procedure.execute(world, x_pos, y_pos, z_pos, entity);
			}
			// step aside, right then left then right
			entity.m_20256_(new Vec3((-Math.sin(rad_now) * side * 1.1), 0.15, (Math.cos(rad_now) * side * 1.1)));
		} else if (entity.getPersistentData().m_128459_("cnt1") < 13) {
			// afterimages trail behind the moving user; the step slows down between two steps
			entity.m_20256_(new Vec3((entity.m_20184_().m_7096_() * 0.6), (entity.m_20184_().m_7098_()), (entity.m_20184_().m_7094_() * 0.6)));
			if (world instanceof ServerLevel _level) {
				_level.m_8767_(ParticleTypes.f_123746_, entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), 3, 0.2, 0.5, 0.2, 0.01);
				_level.m_8767_(ParticleTypes.f_123745_, entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(), 4, 0.2, 0.5, 0.2, 0.01);
			}
		}
		// the true cut: a wide arch in front of the user once the afterimages are left behind
		if (entity.getPersistentData().m_128459_("cnt1") == 13) {
			// Zeroing x and z removes the sideways drift left from the third step before the final
			// arch is placed around the entity's position.
			entity.m_20256_(new Vec3(0, (entity.m_20184_().m_7098_()), 0));
			rad_now = Math.toRadians(entity.getPersistentData().m_128459_("start_r"));
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
			if (entity instanceof ServerPlayer serverPlayer) {
				ScreenshakePacket packet = new ScreenshakePacket(10).setIntensity(1f, 0f).setEasing(Easing.EXPO_OUT);
				LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), packet);
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.blaze.shoot")), SoundSource.PLAYERS, 1.2f, 0.9f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.blaze.shoot")), SoundSource.PLAYERS, 1.2f, 0.9f, false);
				}
			}
			// This uses the same construction as the sidestep arches, but the centre is 2 units
			// ahead, the radius is 3.5, and 10-degree steps give 19 points from 0 to 180 degrees.
			x_c = entity.m_20185_() + Math.cos(rad_now) * 2;
			y_c = entity.m_20186_() + 0.2;
			z_c = entity.m_20189_() + Math.sin(rad_now) * 2;
			for (int index1 = 0; index1 < 19; index1++) {
				rad = Math.toRadians(index1 * 10);
				dis = 3.5;
				x_pos = x_c - Math.sin(rad_now) * Math.cos(rad) * dis;
				y_pos = y_c + Math.sin(rad) * dis;
				z_pos = z_c + Math.cos(rad_now) * Math.cos(rad) * dis;
				if (world instanceof ServerLevel _level) {
					_level.m_8767_(ParticleTypes.f_123745_, x_pos, y_pos, z_pos, 10, 0.1, 0.1, 0.1, 0.02);
					_level.m_8767_(ParticleTypes.f_123784_, x_pos, y_pos, z_pos, 1, 0.05, 0.05, 0.05, 0);
				}
				// This is a higher tier than the sidestep arches: 24 or 35 before the effect
				// multiplier, with Range 3 instead of 2.5.
				if (entity.getPersistentData().m_128459_("breathes") >= 200 && entity.getPersistentData().m_128459_("breathes") < 300) {
					entity.getPersistentData().m_128347_("Damage", (24 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
				} else {
					entity.getPersistentData().m_128347_("Damage", (35 * (1 + (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_) ? _livEnt.m_21124_(MobEffects.f_19600_).m_19564_() : 0) / 3.0)));
				}
				entity.getPersistentData().m_128347_("Range", 3);
				entity.getPersistentData().m_128347_("knockback", 1);
				entity.getPersistentData().m_128347_("effect", 4);
				entity.getPersistentData().m_128347_("projectile_type", 1);
				DoDamage2Procedure.execute(world, x_pos, y_pos, z_pos, entity);
				// BlockRange, BlockDamage and noEffect are written after the damage call and
				// before BlockDestroyProcedure. The arch therefore makes 19 damage calls and 19
				// block calls.
				entity.getPersistentData().m_128347_("BlockRange", 1);
				entity.getPersistentData().m_128347_("BlockDamage", 15);
				entity.getPersistentData().m_128379_("noEffect", true);
				BlockDestroyProcedure.execute(world, x_pos, y_pos, z_pos, entity);
			}
		}
		// The check uses >= rather than ==, so every call from tick 16 onward clears breathes and
		// skill again while cnt1 keeps counting.
		if (entity.getPersistentData().m_128459_("cnt1") >= 16) {
			entity.getPersistentData().m_128347_("breathes", 0);
			entity.getPersistentData().m_128347_("skill", 0);
		}
	}
}
