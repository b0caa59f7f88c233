/*
 * Runs one tick of a timed sword skill, advancing the persistent counter cnt1 on every call and
 * choosing the work by its value. On tick 1 it stores two of the entity's values in cnt2 and
 * start_r, plays sounds, particles and a screen shake, and sets the animation attributes. On ticks
 * 1 to 7 it drives the entity forward and sweeps fifteen eight-point rays per tick, staging damage
 * and block settings in persistent data before each DoDamage2Procedure and BlockDestroyProcedure
 * call. Ticks 8 to 12 do nothing, and from tick 13 on it applies an effect and zeroes breathes and
 * skill.
 */
package net.valnolio.kiba.procedures.LegendarySwordBreathing;

import net.mcreator.kimetsunoyaiba.init.KimetsunoyaibaModAttributes;
import net.mcreator.kimetsunoyaiba.procedures.DoDamage2Procedure;
import net.mcreator.kimetsunoyaiba.procedures.GetPowerFowardProcedure;
import net.mcreator.kimetsunoyaiba.procedures.PlayAnimationProcedure;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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

import team.lodestar.lodestone.network.screenshake.ScreenshakePacket;
import team.lodestar.lodestone.registry.common.LodestonePacketRegistry;
import team.lodestar.lodestone.systems.easing.Easing;

public class BreathesLegendarySword1Procedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        double x_pos = 0;
        double y_pos = 0;
        double z_pos = 0;
        double rad = 0;
        double rad_now = 0;
        double dis = 0;

        // cnt1 is kept as a double and grows from whatever value the data already held, so a skill
        // begun with cnt1 at 0 sees 1 here on its first call; every phase check below compares
        // against this updated value.
        entity.getPersistentData().m_128347_("cnt1", (entity.getPersistentData().m_128459_("cnt1") + 1));
        entity.f_19789_ = 0;

        // Entry: Powerful upward slash with visual/audio effects
        if (entity.getPersistentData().m_128459_("cnt1") == 1) {
            // Runs before the movement code, so x_power and z_power, which are read on ticks 1 to
            // 7, are in place on the same tick.
            GetPowerFowardProcedure.execute(world, entity);
            // cnt2 is the starting elevation in degrees for the ray sweep and start_r the heading;
            // both persist so that later ticks continue the same sweep.
            entity.getPersistentData().m_128347_("cnt2", entity.m_146909_());
            entity.getPersistentData().m_128347_("start_r", entity.m_146908_());

            // Camera shake for impact feeling
            if (entity instanceof ServerPlayer _player) {
                // Sent only to the player using the skill: an 18-tick shake whose intensity eases
                // from 1.8 to 0.
                ScreenshakePacket packet = new ScreenshakePacket(18).setIntensity(1.8f, 0.0f).setEasing(Easing.EXPO_OUT);
                LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.PLAYER.with(() -> _player), packet);
            }

            // Epic charge sound
            if (world instanceof Level _level && !_level.m_5776_())
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12556_, SoundSource.PLAYERS, 1.5F, 0.6F);
            if (world instanceof Level _level && !_level.m_5776_())
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12090_, SoundSource.PLAYERS, 1.0F, 1.8F);
            if (world instanceof Level _level && !_level.m_5776_())
                _level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.2F, 0.5F);

            // Enhanced upward slash particles
            if (world instanceof ServerLevel _level) {
                _level.m_8767_(ParticleTypes.f_123810_, x, y + 1, z, 60, 0.5, 0.5, 0.5, 0.3);
                _level.m_8767_(ParticleTypes.f_175830_, x, y + 1, z, 40, 0.5, 0.5, 0.5, 0.2);
                _level.m_8767_(ParticleTypes.f_123813_, x, y + 1, z, 5, 0.3, 0.3, 0.3, 0.0);
            }

            // Animation setup
            if (entity instanceof LivingEntity _livingEntity) {
                // Each attribute is set only if the entity has it, so an entity without these
                // attributes still runs the rest of the skill.
                if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_1.get()))
                    _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_1.get()).m_22100_(-5);
                if (_livingEntity.m_21204_().m_22171_(KimetsunoyaibaModAttributes.ANIMATION_2.get()))
                    _livingEntity.m_21051_(KimetsunoyaibaModAttributes.ANIMATION_2.get()).m_22100_(1);
                PlayAnimationProcedure.execute(world, entity);
            }
        }

        // Main attack phase - enhanced combo attack
        if (entity.getPersistentData().m_128459_("cnt1") < 8) {
            // Horizontal speed is twice x_power and z_power, while vertical speed keeps any upward
            // motion and raises a downward value to 0, so the entity does not sink during the
            // dash.
            entity.m_20256_(new Vec3((entity.getPersistentData().m_128459_("x_power") * 2), Math.max(entity.m_20184_().m_7098_(), 0),
                    (entity.getPersistentData().m_128459_("z_power") * 2)));

            // Fifteen rays of eight points each give 120 damage and block calls per tick, or 840
            // over the seven active ticks.
            for (int index0 = 0; index0 < 15; index0++) {
                dis = 2;
                // dis steps 2, 2.6 and so on up to 6.2 along each ray, so the first hit lands two
                // blocks out.
                for (int index1 = 0; index1 < 8; index1++) {
                    // rad is the ray's elevation and rad_now is the heading turned 90 degrees from
                    // start_r; each point lies at distance dis from a base one block above
                    // coordinates read from the entity. Example: with cnt2 = 0 and start_r = 0,
                    // rad_now is 90 degrees, so the first point sits 2 blocks along z at the base
                    // height.
                    rad = Math.toRadians(entity.getPersistentData().m_128459_("cnt2"));
                    rad_now = Math.toRadians((entity.getPersistentData().m_128459_("start_r") + 90));
                    x_pos = entity.m_20185_() + (Math.cos(rad) * Math.cos(rad_now)) * dis;
                    y_pos = entity.m_20186_() + 1 + Math.sin(rad) * dis;
                    z_pos = entity.m_20189_() + (Math.cos(rad) * Math.sin(rad_now)) * dis;

                    if (world instanceof ServerLevel _level) {
                        // Particle trail along the slash
                        _level.m_8767_(ParticleTypes.f_123810_, x_pos, y_pos, z_pos, 20, 0.1, 0.1, 0.1, 0.05);
                        _level.m_8767_(ParticleTypes.f_175830_, x_pos, y_pos, z_pos, 10, 0.15, 0.15, 0.15, 0.02);
                        // Dust command with colour 0.6 0.9 1.0, size 2.5 and 15 particles, run
                        // from a command source placed at the point so that ~ ~ ~ resolves there.
                        _level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(
                                CommandSource.f_80164_, new Vec3(x_pos, y_pos, z_pos), Vec2.f_82462_, _level, 4, "",
                                Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
                                "particle dust 0.6 0.9 1.0 2.5 ~ ~ ~ 0.2 0.2 0.2 0 15 normal");
                    }

                    // Damage scales with one effect's amplifier: amplifier 0 gives 65 and
                    // amplifier 3 gives 65 × 2 = 130; dividing by 3.0 keeps the fraction, so
                    // amplifier 1 gives about 86.7.
                    int strengthAmp = 0;
                    if (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19600_))
                        strengthAmp = _livEnt.m_21124_(MobEffects.f_19600_).m_19564_();
                    entity.getPersistentData().m_128347_("Damage", 65 * (1 + strengthAmp / 3.0));
                    // These keys are rewritten before every call because the damage and block
                    // procedures receive only the world, a position and the entity, so their
                    // settings travel through persistent data and would otherwise carry over from
                    // whatever wrote them last.
                    entity.getPersistentData().m_128347_("Range", 4);
                    entity.getPersistentData().m_128347_("knockback", 2.5);
                    entity.getPersistentData().m_128347_("effect", 1);
                    entity.getPersistentData().m_128347_("projectile_type", 1);
                    DoDamage2Procedure.execute(world, x_pos, y_pos, z_pos, entity);
                    entity.getPersistentData().m_128347_("BlockRange", 2);
                    entity.getPersistentData().m_128347_("BlockDamage", 20);
                    entity.getPersistentData().m_128379_("noEffect", true);
                    BlockDestroyProcedure.execute(world, x_pos, y_pos, z_pos, entity);

                    dis = (dis + 0.6);
                }
                // cnt2 drops by 8 degrees per ray, 120 per tick, and the drop persists, so the
                // sweep keeps turning across ticks instead of restarting at the stored start.
                entity.getPersistentData().m_128347_("cnt2", (entity.getPersistentData().m_128459_("cnt2") - 8));
            }

            // Center particle burst
            if (world instanceof ServerLevel _level)
                _level.m_8767_(ParticleTypes.f_123766_, entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 3, 0.5, 0.5, 0.5, 0);
        }

        // Cleanup phase
        if (entity.getPersistentData().m_128459_("cnt1") > 12) {
            // Duration 100 ticks, amplifier 0, with both flags false.
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0, false, false));
            // Zeroing breathes ends dispatch from PlayerBreathLegendarySwordProcedure, which calls
            // this only while breathes is 7001; cnt1 is not reset here.
            entity.getPersistentData().m_128347_("breathes", 0);
            entity.getPersistentData().m_128347_("skill", 0);
        }
    }
}
