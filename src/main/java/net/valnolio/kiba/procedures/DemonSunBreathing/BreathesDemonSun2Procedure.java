/*
 * Runs one tick of a leaping ring attack, keeping its progress in the entity's persistent data
 * between calls. Counter cnt1 drives the rising phase: a launch on the first tick and a repeating
 * rising animation. Once the entity nears its apex or 20 ticks pass, cnt2 marks the release, which
 * stores an anchor position and facing and shows a burst of small particle rings. A few ticks
 * later, cnt3 drives twelve ticks of expanding damage rings around that anchor. The damage and
 * block-breaking procedures read the values staged in persistent data just before each call.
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

import team.lodestar.lodestone.network.screenshake.PositionedScreenshakePacket;
import team.lodestar.lodestone.network.screenshake.ScreenshakePacket;
import team.lodestar.lodestone.registry.common.LodestonePacketRegistry;
import team.lodestar.lodestone.systems.easing.Easing;

public class BreathesDemonSun2Procedure {
	/**
	 * Expected to be called every tick for the same entity. Each call advances the counters and
	 * acts on the phase they imply.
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
		double rotate = 0;
		double x_power = 0;
		double y_power = 0;
		double z_power = 0;
		double dis_a = 0;
		// cnt1 counts calls since the skill began. Fall distance is zeroed every tick so the
		// landing after the leap deals no fall damage.
		entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
		entity.f_19789_ = 0;
		// Launches only on the first tick, and only if the entity is not already falling faster
		// than 0.5; horizontal motion is kept and vertical speed is set to 1.2.
		if (entity.getPersistentData().m_128459_("cnt1") == 1 && entity.m_20184_().m_7098_() >= -0.5) {
			entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(), 1.2, entity.m_20184_().m_7094_()));
			if (entity instanceof ServerPlayer serverPlayer) {
				ScreenshakePacket packet = new ScreenshakePacket(10).setIntensity(0.6f, 0f).setEasing(Easing.EXPO_OUT);
				LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), packet);
			}
		}
		// While rising, the first animation is replayed every fifth tick (cnt1 = 1, 6, 11, 16).
		if (entity.getPersistentData().m_128459_("cnt2") == 0 && entity.getPersistentData().m_128459_("cnt1") % 5 == 1) {
			if (entity instanceof LivingEntity livingEntityAnim1 && livingEntityAnim1.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
				livingEntityAnim1.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(-1200);
			if (entity instanceof LivingEntity livingEntityAnim2 && livingEntityAnim2.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
				livingEntityAnim2.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(1);
			PlayAnimationProcedure.execute(world, entity);
		}
		// Release happens once, when upward speed drops to 0.2 or below or after 20 ticks. Setting
		// cnt2 to 1 keeps this block from running again.
		if ((entity.getPersistentData().m_128459_("cnt1") > 20 || entity.m_20184_().m_7098_() <= 0.2) && entity.getPersistentData().m_128459_("cnt2") == 0) {
			if (entity instanceof LivingEntity livingEntityAnim1 && livingEntityAnim1.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
				livingEntityAnim1.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(-1200);
			if (entity instanceof LivingEntity livingEntityAnim2 && livingEntityAnim2.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
				livingEntityAnim2.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(2);
			PlayAnimationProcedure.execute(world, entity);
			// start_r is yaw plus 90 degrees, whose cosine and sine give the horizontal facing
			// direction. The rings therefore stand in the vertical plane through that facing. The
			// stored position anchors every later ring even if the entity moves.
			entity.getPersistentData().m_128347_("start_r", (entity.m_146908_() + 90));
			entity.getPersistentData().m_128347_("cnt2", 1);
			entity.getPersistentData().m_128347_("x_pos", entity.m_20185_());
			entity.getPersistentData().m_128347_("y_pos", entity.m_20186_());
			entity.getPersistentData().m_128347_("z_pos", entity.m_20189_());
			dis = 2.5;
			rad_now = Math.toRadians(entity.getPersistentData().m_128459_("start_r"));
			if (!world.m_5776_()) {
				PositionedScreenshakePacket packet = new PositionedScreenshakePacket(25, entity.m_20182_(), 14, 28);
				packet.setIntensity(1.8f, 0f);
				packet.setEasing(Easing.EXPO_OUT);
				LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), packet);
			}
			// three growing rings of particles around the stored position, upright along the starting facing
			for (int i = 0; i < 3; i++) {
				// rotate is not reset between rings, but 36 steps of 10 degrees make a full circle
				// each time. The radii are 2.5, 2.83 and 3.16, so only the first ring passes the
				// dis < 2.6 check for the extra particle.
				for (int j = 0; j < 36; j++) {
					rad = Math.toRadians(rotate);
					x_pos = entity.getPersistentData().m_128459_("x_pos") + Math.cos(rad) * Math.cos(rad_now) * dis;
					y_pos = entity.getPersistentData().m_128459_("y_pos") + Math.sin(rad) * dis;
					z_pos = entity.getPersistentData().m_128459_("z_pos") + Math.cos(rad) * Math.sin(rad_now) * dis;
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123746_, x_pos, y_pos, z_pos, 0, 0, 0, 0, 0);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123745_, x_pos, y_pos, z_pos, 5, 0.1, 0.1, 0.1, 0);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123784_, x_pos, y_pos, z_pos, 0, 0, 0, 0, 0);
					if (dis < 2.6) {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123755_, x_pos, y_pos, z_pos, 0, 0, 0, 0, 0);
					}
					rotate += 10;
				}
				dis += 0.33;
			}
			// The same sound plays three times, at pitch 1, 1.5 and 1. The server broadcasts it to
			// nearby players, while a client only plays it locally.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.NEUTRAL, 1, 1.5f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.NEUTRAL, 1, 1.5f, false);
				}
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
		}
		// cnt2 is set to 1 and bumped to 2 on the release tick, so cnt2 > 8 first holds seven
		// ticks later. That is the delay before the rings start.
		if (entity.getPersistentData().m_128459_("cnt2") > 0) {
			entity.getPersistentData().m_128347_("cnt2", (entity.getPersistentData().m_128459_("cnt2") + 1));
			if (entity.getPersistentData().m_128459_("cnt2") > 8) {
				// cnt3 counts expansion ticks; rings are drawn only on ticks 1 to 12.
				entity.getPersistentData().m_128347_("cnt3", (entity.getPersistentData().m_128459_("cnt3") + 1));
				if (entity.getPersistentData().m_128459_("cnt3") <= 12) {
					// Downward motion is cancelled so the entity hangs in the air while the rings
					// expand.
					entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(), Math.max(entity.m_20184_().m_7098_(), 0), entity.m_20184_().m_7094_()));
					if (entity.getPersistentData().m_128459_("cnt3") == 1) {
						if (entity instanceof LivingEntity _entity) {
							_entity.m_21011_(InteractionHand.MAIN_HAND, true);
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.sweep")), SoundSource.NEUTRAL, 1, 1, false);
							}
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.wither.shoot")), SoundSource.NEUTRAL, 1, 1, false);
							}
						}
					}
					// The radius grows by 2 per tick: cnt3 = 1 gives 1, and cnt3 = 12 gives 23.
					// The second ring each tick sits 0.75 further out.
					dis = entity.getPersistentData().m_128459_("cnt3") * 2 - 1;
					rad_now = Math.toRadians(entity.getPersistentData().m_128459_("start_r"));
					for (int l = 0; l < 2; l++) {
						// The start angle shifts by 2 degrees per tick so points do not repeat the
						// last tick's positions. 72 steps of 5 degrees close the circle.
						rotate = entity.getPersistentData().m_128459_("cnt3") * 2;
						for (int index0 = 0; index0 < 72; index0++) {
							rad = Math.toRadians(rotate);
							x_pos = entity.getPersistentData().m_128459_("x_pos") + Math.cos(rad) * Math.cos(rad_now) * dis;
							y_pos = entity.getPersistentData().m_128459_("y_pos") + Math.sin(rad) * dis;
							z_pos = entity.getPersistentData().m_128459_("z_pos") + Math.cos(rad) * Math.sin(rad_now) * dis;
							// The first, smallest ring gets no smoke puffs.
							if (entity.getPersistentData().m_128459_("cnt3") > 1) {
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ParticleTypes.f_123745_, x_pos, y_pos, z_pos, 4, 0.2, 0.2, 0.2, 0.1);
							}
							// Damage is rewritten only while the radius is under 10, which covers
							// cnt3 up to 5 (radii 9 and 9.75). Larger rings reuse the last stored
							// value. The effect amplifier adds a third per level: with amplifier
							// 2, the base of 35 becomes 35 × 5/3 ≈ 58.3. The base is 24 instead
							// when breathes is in [200, 300).
							if (dis < 10) {
								if (entity.getPersistentData().m_128459_("breathes") >= 200 && entity.getPersistentData().m_128459_("breathes") < 300) {
									entity.getPersistentData().m_128347_("Damage",
											24 * (1 + (entity instanceof LivingEntity _livEnt23 && _livEnt23.m_21023_(MobEffects.f_19600_)
													? _livEnt23.m_21124_(MobEffects.f_19600_).m_19564_()
													: 0) / 3.0));
								} else {
									entity.getPersistentData().m_128347_("Damage",
											35 * (1 + (entity instanceof LivingEntity _livEnt29 && _livEnt29.m_21023_(MobEffects.f_19600_)
													? _livEnt29.m_21124_(MobEffects.f_19600_).m_19564_()
													: 0) / 3.0));
								}
							}
							// Range, knockback and projectile type are staged right before each
							// point's damage call. Block settings follow before the block call, so
							// every one of the 144 points per tick hits and breaks blocks.
							entity.getPersistentData().m_128347_("Range", 3);
							entity.getPersistentData().m_128347_("knockback", 1);
							entity.getPersistentData().m_128347_("projectile_type", 1);
							DoDamage2Procedure.execute(world, x_pos, y_pos, z_pos, entity);
							entity.getPersistentData().m_128347_("BlockRange", 1);
							entity.getPersistentData().m_128347_("BlockDamage", 15);
							entity.getPersistentData().m_128379_("noEffect", true);
							BlockDestroyProcedure.execute(world, x_pos, y_pos, z_pos, entity);
							rotate += 5;
						}
						dis += 0.75;
					}
				}
			}
		}
		// The skill ends by zeroing breathes and skill. With cnt3 > 25, that is thirteen ticks
		// after the last ring is drawn.
		if (entity.getPersistentData().m_128459_("cnt1") > 40 && entity.getPersistentData().m_128459_("cnt2") == 0 || entity.getPersistentData().m_128459_("cnt3") > 25) {
			entity.getPersistentData().m_128347_("breathes", 0);
			entity.getPersistentData().m_128347_("skill", 0);
		}
	}
}
