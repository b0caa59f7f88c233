/*
 * Runs one tick of a leap-and-slam sword skill, advancing the persistent counter cnt1 on each call
 * and choosing the work by its value. Tick 1 launches the entity straight up and sets the
 * animation attributes, and ticks 2 to 11 draw an aura whose particle count grows with cnt1. The
 * slam fires at tick 12, or earlier once cnt1 passes 8 while the entity falls faster than 0.5; it
 * drives the entity down and hits three rings of 48 points through DoDamage2Procedure and
 * BlockDestroyProcedure, with their settings staged in persistent data. Past tick 18 it applies
 * two effects and zeroes breathes and skill.
 */
package net.valnolio.kiba.procedures.LegendarySwordBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure;
import net.mcreator.kimetsunoyaiba.procedures.PlayAnimationProcedure;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.valnolio.kiba.procedures.BlockDestroyProcedure;

import team.lodestar.lodestone.network.screenshake.PositionedScreenshakePacket;
import team.lodestar.lodestone.registry.common.LodestonePacketRegistry;
import team.lodestar.lodestone.systems.easing.Easing;

public class BreathesLegendarySword2Procedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        double x_pos = 0;
        double y_pos = 0;
        double z_pos = 0;
        double rotate = 0;

        // Every check below reads cnt1 back after this increment, so each one sees the new count.
        entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
        entity.f_19789_ = 0;

        // Phase 1: Launch upward with divine energy
        if (entity.getPersistentData().m_128459_("cnt1") == 1) {
            // Replaces the whole velocity, so any horizontal motion is dropped at launch.
            entity.m_20256_(new Vec3(0, 1.5, 0));

            // Epic sound effects
            if (world instanceof Level _level && !_level.m_5776_())
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_11668_, SoundSource.PLAYERS, 1.8F, 0.4F);
            if (world instanceof Level _level && !_level.m_5776_())
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12558_, SoundSource.PLAYERS, 1.5F, 0.6F);

            // Sets the two animation attributes only where the entity has them, using -10 here
            // where the first skill uses -5, then plays the animation.
            if (entity instanceof LivingEntity _livingEntity) {
                if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
                    _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(-10);
                if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
                    _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(1);
                PlayAnimationProcedure.execute(world, entity);
            }
        }

        // Divine aura during ascent
        if (entity.getPersistentData().m_128459_("cnt1") > 1 && entity.getPersistentData().m_128459_("cnt1") < 12) {
            if (world instanceof ServerLevel _level) {
                // The dust count is cnt1 × 3 and the second particle's count is cnt1 × 2, so tick
                // 2 emits 6 and 4 while tick 11 emits 33 and 22; both are centred one block above
                // the x, y, z passed in.
                _level.m_7654_().m_129892_().m_230957_(
                        new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y + 1, z), Vec2.f_82462_, _level, 4, "",
                                Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
                        "particle dust 1.0 0.9 0.0 2.0 ~ ~ ~ 0.5 0.8 0.5 0 " + (int) (entity.getPersistentData().m_128459_("cnt1") * 3) + " normal");
                _level.m_8767_(ParticleTypes.f_175830_, x, y + 1, z, (int) (entity.getPersistentData().m_128459_("cnt1") * 2), 0.5, 0.8, 0.5, 0.15);
            }
        }

        // Phase 2: Descend and create divine explosion
        if (entity.getPersistentData().m_128459_("cnt1") == 12 || (entity.getPersistentData().m_128459_("cnt1") > 8 && entity.m_20184_().m_7098_() < -0.5)) {
            // Forcing cnt1 to 12 makes an early trigger match the timed one. Because cnt1 is later
            // left at 13, which is above 8, this block runs again on any later tick where vertical
            // speed is still below -0.5, each time putting cnt1 back to 13 and holding off the
            // cleanup until the entity slows.
            entity.getPersistentData().m_128347_("cnt1", 12);
            // Fixed downward speed of 3 with no horizontal part.
            entity.m_20256_(new Vec3(0, -3, 0));

            if (entity instanceof LivingEntity _entity)
                _entity.m_21011_(InteractionHand.MAIN_HAND, true);

            // Massive screen effect
            if (!world.m_5776_()) {
                // Positioned shake at the entity lasting 25 ticks, sent to everyone tracking the
                // entity and to the entity itself, with intensity easing from 2.5 to 0.
                PositionedScreenshakePacket packet = new PositionedScreenshakePacket(25, entity.m_20182_(), 20, 40);
                packet.setIntensity(2.5f, 0f);
                packet.setEasing(Easing.EXPO_OUT);
                LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), packet);
            }

            // World-shattering sounds
            if (world instanceof Level _level && !_level.m_5776_())
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.5F, 0.3F);
            if (world instanceof Level _level && !_level.m_5776_())
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12089_, SoundSource.PLAYERS, 2.0F, 0.8F);
            if (world instanceof Level _level && !_level.m_5776_())
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_11668_, SoundSource.PLAYERS, 2.0F, 0.2F);

            // Triple-ring explosion attack
            for (int index3 = 0; index3 < 3; index3++) {
                // Ring radii are 3, 5.5 and 8 blocks.
                double radius = 3 + (index3 * 2.5);
                for (int index = 0; index < 48; index++) {
                    // 48 steps of 7.5 degrees cover the full 360 degrees, so points on the outer
                    // ring lie about 1.05 blocks apart (8 × 2π / 48).
                    rotate = 7.5 * (index);
                    double rad = Math.toRadians(rotate);
                    // The rings centre on the x, y, z arguments rather than on coordinates read
                    // from the entity, half a block above y.
                    x_pos = x + Math.cos(rad) * radius;
                    y_pos = y + 0.5;
                    z_pos = z + Math.sin(rad) * radius;

                    if (world instanceof ServerLevel _level) {
                        // Burst at each ring point
                        _level.m_8767_(ParticleTypes.f_123813_, x_pos, y_pos, z_pos, 1, 0, 0, 0, 0);

                        // Divine particle ring
                        _level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(
                                CommandSource.f_80164_, new Vec3(x_pos, y_pos, z_pos), Vec2.f_82462_, _level, 4, "",
                                Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
                                "particle dust 1.0 0.9 0.2 3.0 ~ ~ ~ 0.3 0.3 0.3 0 20 normal");

                        _level.m_8767_(ParticleTypes.f_175830_, x_pos, y_pos, z_pos, 15, 0.4, 0.4, 0.4, 0.2);

                        // Inner ring effects
                        if (index3 == 0) {
                            // Only the 3-block ring gets this extra dust layer in a second colour.
                            _level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(
                                    CommandSource.f_80164_, new Vec3(x_pos, y_pos, z_pos), Vec2.f_82462_, _level, 4, "",
                                    Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
                                    "particle dust 0.6 0.9 1.0 2.0 ~ ~ ~ 0.2 0.2 0.2 0 10 normal");
                        }
                    }

                    // Devastating damage
                    int strengthAmp = 0;
                    if (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_))
                        strengthAmp = _livEnt.m_21124_(MobEffects.f_19600_).m_19564_();
                    // Amplifier 0 gives 120 per point and amplifier 3 gives 240, and each slam
                    // makes 144 of these calls.
                    entity.getPersistentData().m_128347_("Damage", 120 * (1 + strengthAmp / 3.0));
                    entity.getPersistentData().m_128347_("Range", 4);
                    entity.getPersistentData().m_128347_("knockback", 4);
                    entity.getPersistentData().m_128347_("effect", 1);
                    entity.getPersistentData().m_128347_("projectile_type", 1);
                    DoDamage2Procedure.execute(world, x_pos, y_pos, z_pos, entity);

                    // Massive block destruction
                    entity.getPersistentData().m_128347_("BlockRange", 2.5);
                    entity.getPersistentData().m_128347_("BlockDamage", 30);
                    entity.getPersistentData().m_128379_("noEffect", true);
                    BlockDestroyProcedure.execute(world, x_pos, y_pos, z_pos, entity);
                }
            }
            // Moves cnt1 past 12 so that the timed check above is false on the next tick.
            entity.getPersistentData().m_128347_("cnt1", 13);
        }

        // Cleanup phase
        if (entity.getPersistentData().m_128459_("cnt1") > 18) {
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
                // The first effect lasts 200 ticks at amplifier 1 and the second 100 ticks at
                // amplifier 0, both with the flags false.
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 1, false, false));
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0, false, false));
            }
            // Zeroing breathes stops the dispatcher from calling this procedure again, while cnt1
            // stays at its current value.
            entity.getPersistentData().m_128347_("breathes", 0);
            entity.getPersistentData().m_128347_("skill", 0);
        }
    }
}
