/*
 * Runs one step of a two-slash attack each time it is called, keeping its progress in the entity's
 * persistent data. The counter cnt1 sets the timing, cnt3 counts the slashes already fired, and
 * cnt2 sweeps the angle across each arc. A slash plays sounds and an animation, then walks a grid
 * of points along a horizontal arc. At each point it writes damage and block settings onto the
 * entity and calls DoDamage2Procedure and BlockDestroyProcedure. When both slashes are done and
 * enough calls have passed, breathes and skill are set back to 0.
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
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import net.valnolio.kiba.procedures.BlockDestroyProcedure;

import team.lodestar.lodestone.network.screenshake.ScreenshakePacket;
import team.lodestar.lodestone.registry.common.LodestonePacketRegistry;
import team.lodestar.lodestone.systems.easing.Easing;

public class BreathesDemonSun3Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double x_pos = 0;
		double y_pos = 0;
		double z_pos = 0;
		double rad = 0;
		double dis = 0;
		double c_y = 0;
		double c_x = 0;
		double c_z = 0;
		double rad_now = 0;
		double pitch = 0;
		// cnt1 goes up by one on every call. A slash fires when it turns positive, and each slash
		// pushes it back to -4.
		entity.getPersistentData().m_128347_("cnt1", ((entity.getPersistentData().m_128459_("cnt1")) + 1));
		// Once cnt3 reaches 2, both slashes have fired and the method only waits for the end.
		if (!(entity.getPersistentData().m_128459_("cnt3") < 2)) {
			// After the second slash cnt1 restarts at -4, so it first passes 9 (reaching 10) on
			// the 14th call after that slash.
			if (entity.getPersistentData().m_128459_("cnt1") > 9) {
				entity.getPersistentData().m_128347_("breathes", (0));
				entity.getPersistentData().m_128347_("skill", (0));
			}
		} else {
			// If cnt1 starts at 0, the first call raises it to 1 and fires at once. Resetting it
			// to -4 means the next slash fires 5 calls later, when cnt1 climbs back to 1.
			if (entity.getPersistentData().m_128459_("cnt1") > 0) {
				entity.getPersistentData().m_128347_("cnt3", ((entity.getPersistentData().m_128459_("cnt3")) + 1));
				entity.getPersistentData().m_128347_("cnt1", -4);
				// The screen shake is sent only when the entity is a ServerPlayer, and only to
				// that player.
				if (entity instanceof ServerPlayer serverPlayer) {
					final ScreenshakePacket packet = new ScreenshakePacket(12)
							.setIntensity(1f, 0f)
							.setEasing(Easing.EXPO_OUT);
					LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), packet);
				}
				// Two sounds follow, the sweep and then the hurt sound at pitch 1.2, and each
				// branch takes the form the level's side needs.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1,
								0.8f);
					} else {
						_level.m_7785_(x, y, z,
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 0.8f,
								false);
					}
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.hurt")), SoundSource.NEUTRAL, 1, 1.2f);
					} else {
						_level.m_7785_(x, y, z,
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.hurt")), SoundSource.NEUTRAL, 1, 1.2f, false);
					}
				}
				if (entity instanceof LivingEntity _entity)
					_entity.m_21011_(InteractionHand.MAIN_HAND, true);
				// cnt2 is the angular offset added to start_r, so zeroing it makes each arc start
				// exactly at start_r.
				entity.getPersistentData().m_128347_("cnt2", 0);
				// The two slashes are mirrored. The first starts at angle+225 and pushes its
				// centre along the angle, while the second starts at angle+45 and pushes along
				// angle+180. The arcs therefore begin 180 degrees apart, and they use animation
				// values 1 and 3.
				if (entity.getPersistentData().m_128459_("cnt3") == 1) {
					entity.getPersistentData().m_128347_("start_r", (entity.m_146908_() + 225));
					rad_now = ((entity.m_146908_() * Math.PI) / 180);
					if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
						_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_((-5));
					if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
						_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(1);
					PlayAnimationProcedure.execute(world, entity);
				} else {
					entity.getPersistentData().m_128347_("start_r", (entity.m_146908_() + 45));
					rad_now = (((entity.m_146908_() + 180) * Math.PI) / 180);
					if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
						_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_((-5));
					if (entity instanceof LivingEntity _livingentity && _livingentity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
						_livingentity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(3);
					PlayAnimationProcedure.execute(world, entity);
				}
				// The m_146909_ angle, converted from degrees to radians and negated, feeds the
				// centre offset below.
				pitch = (-((entity.m_146909_() * Math.PI) / 180));
				// centre of the slash arc: the look target, pushed out along the swing direction
				c_x = (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(2)),
						ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82450_().m_7096_())
						+ Math.cos(rad_now) * (Math.cos(pitch) + Math.abs((Math.sin(rad_now) * Math.sin(pitch)))) * 2;
				c_y = y + 1;
				// c_x and c_z start from where a 2-unit ray clip stops (block outlines, fluids
				// ignored), then add an offset of 2 along rad_now. At pitch 0 the factor in
				// brackets is exactly 1, so the centre sits 2 units from the hit point. A non-zero
				// pitch adds the |sin·sin| term and pushes it further out.
				c_z = (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(2)),
						ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82450_().m_7094_())
						+ Math.sin(rad_now) * (Math.cos(pitch) + Math.abs((Math.cos(rad_now) * Math.sin(pitch)))) * 2;
				// There are 24 angle steps of 10 degrees each, so one slash covers start_r to
				// start_r+230.
				for (int index0 = 0; index0 < 24; index0++) {
					dis = 1.5;
					// Six radii are used, 1.5, 2.0, 2.5, 3.0, 3.5 and 4.0, so each slash hits 144
					// points.
					for (int index1 = 0; index1 < 6; index1++) {
						rad = ((entity.getPersistentData().m_128459_("start_r") + entity.getPersistentData().m_128459_("cnt2")) * Math.PI / 180);
						x_pos = c_x + Math.cos(rad) * dis;
						y_pos = c_y;
						z_pos = c_z + Math.sin(rad) * dis;
						// Of the radii, only 2.0 falls in this band and gets the dense, tight
						// burst.
						if (dis > 1.9 && dis < 2.4) {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123745_, x_pos, y_pos, z_pos, 10, 0.1, 0.1, 0.1, 0);
						}
						// The radii 2.5, 3.0 and 3.5 land here. The radii 1.5 and 4.0 show no
						// particles but are still damaged and broken below.
						if (dis >= 2.4 && dis < 4) {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123745_, x_pos, y_pos, z_pos, 6, 0.2, 0, 0.2, 0.1);
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123784_, x_pos, y_pos, z_pos, 1, 0.2, 0.05, 0.2, 0);
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123745_, x_pos, y_pos, z_pos, 2, 0.2, 0.05, 0.2, 0);
						}
						// The amplifier is read again for every point, so all 144 points use the
						// entity's current effect.
						int strengthAmplifier = 0;
						if (entity instanceof LivingEntity livingEnt && livingEnt.m_21023_(MobEffects.f_19600_)) {
							strengthAmplifier = livingEnt.m_21124_(MobEffects.f_19600_).m_19564_();
						}
						// Damage is 28 while breathes is in [200, 300) and 45 otherwise, scaled by
						// 1 + amplifier/3. For example, amplifier 3 gives 28 × 2 = 56.
						if (entity.getPersistentData().m_128459_("breathes") >= 200 && entity.getPersistentData().m_128459_("breathes") < 300) {
							entity.getPersistentData().m_128347_("Damage", 28 * (1 + strengthAmplifier / 3.0));
						} else {
							entity.getPersistentData().m_128347_("Damage", 45 * (1 + strengthAmplifier / 3.0));
						}
						// These keys are written to the entity's data right before
						// DoDamage2Procedure runs at this point.
						entity.getPersistentData().m_128347_("Range", 3);
						entity.getPersistentData().m_128347_("knockback", 1);
						entity.getPersistentData().m_128347_("projectile_type", 1);
						DoDamage2Procedure.execute(world, x_pos, y_pos, z_pos, entity);
						// The block settings and the noEffect flag are written just before
						// BlockDestroyProcedure at the same point.
						entity.getPersistentData().m_128347_("BlockRange", 1);
						entity.getPersistentData().m_128347_("BlockDamage", 15);
						entity.getPersistentData().m_128379_("noEffect", true);
						BlockDestroyProcedure.execute(world, x_pos, y_pos, z_pos, entity);
						dis = dis + 0.5;
					}
					// cnt2 advances once per angle step, not per radius, so all six radii of a
					// step share one angle.
					entity.getPersistentData().m_128347_("cnt2", ((entity.getPersistentData().m_128459_("cnt2")) + 10));
				}
			}
		}
	}
}
