/*
 * Handles a client's dash request on the server, moving the sending player in one of four
 * directions with rank-based strength. The packet carries only the direction enum, written by
 * toBytes and read back by the buffer constructor. handle queues the dash onto the server work
 * queue, where it is dropped unless the player exists, is free of the dash cooldown effect, the
 * dash gamerule is on and the rank read from the player capability is positive. It then derives a
 * cooldown, a short invisibility window and a speed from that rank, sets the player's velocity,
 * and plays two sounds.
 */
package net.valnolio.kiba.network.server;

import java.util.function.Supplier;

import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.gamerules.ModGamerules;

public class C2S_DashPacket {
    /**
     * Set once, either by the sender or from the incoming buffer, and read by both switches in
     * handle.
     */
    private final DashDirection direction;

    public enum DashDirection {
        FORWARD, BACKWARD, LEFT, RIGHT
    }

    /**
     * Key in the player's persistent data under which handle stores the player's yaw at the moment
     * of the dash.
     */
    private static final String DASH_CURVE_KEY = "dash_curve_yaw";

    public C2S_DashPacket(DashDirection direction) {
        this.direction = direction;
    }

    public C2S_DashPacket(FriendlyByteBuf buf) {
        // Reads the enum that toBytes wrote, so the two methods must stay symmetric in what they
        // encode.
        this.direction = buf.m_130066_(DashDirection.class);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130068_(this.direction);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Forge invokes handle off the main server thread, so the player and world changes are
        // queued with enqueueWork rather than done directly.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();

            // Check if player has dash cooldown effect
            if (player == null || player.m_21023_(ModMobEffects.DASH_COOLDOWN.get())) {
                return;
            }
            // Check dash gamerule
            if (!player.m_9236_().m_46469_().m_46207_(ModGamerules.ENABLE_DASH_RULE)) {
                return;
            }

            player.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(playerVars -> {
                // PlayerLevel is truncated to int, so a stored 0.9 becomes 0 and the guard below
                // drops the dash.
                int rankLevel = (int) playerVars.PlayerLevel;
                if (rankLevel <= 0) return;

                // Scale factor from rank (rank*5/60)
                double scale = rankLevel / 12.0;

                // Check cooldown mode
                boolean cooldownRule = player.m_9236_().m_46469_().m_46207_(ModGamerules.ENABLE_DASH_COOLDOWN_RULE);
                // A cooldown of 25 to 50 ticks applies when the cooldown gamerule is on, and 15 to
                // 30 when it is off.
                int minCooldown = cooldownRule ? 25 : 15;
                int maxCooldown = cooldownRule ? 50 : 30;

                // The cooldown falls from max toward min as rank rises; with the rule on and rank
                // 6, scale 0.5 gives 50 - 25 * 0.5 = 37.5, cast down to 37 ticks. Scale is not
                // clamped, so ranks above 12 go below the minimum.
                int cooldownTicks = (int) (maxCooldown - (maxCooldown - minCooldown) * scale);
                player.m_7292_(new MobEffectInstance(ModMobEffects.DASH_COOLDOWN.get(), cooldownTicks, 0, false, false, true));

                int minInvisTicks = 2;
                int maxInvisTicks = 6;
                // The invisibility window grows with rank and is rounded; rank 6 gives 2 + 4 * 0.5
                // = 4 ticks.
                int invisTicks = (int) Math.round(minInvisTicks + (maxInvisTicks - minInvisTicks) * scale);

                // This effect and the mod's dash invisibility effect below share the same
                // invisTicks duration.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, invisTicks, 0, false, false, false));

                player.m_7292_(new MobEffectInstance(ModMobEffects.DASH_INVISIBILITY.get(), invisTicks, 0, false, false, false));

                // Scaling dash speed from rank
                double minForwardDashSpeed = 1.0;
                double maxForwardDashSpeed = 2.5;
                // Forward, side and backward speeds use the same linear interpolation, so rank 12
                // reaches each maximum and higher ranks exceed it.
                double forwardDashSpeed = minForwardDashSpeed + (maxForwardDashSpeed - minForwardDashSpeed) * scale;

                double minSideDashSpeed = 1.5;
                double maxSideDashSpeed = 4.2;
                double sideDashSpeed = minSideDashSpeed + (maxSideDashSpeed - minSideDashSpeed) * scale;

                double minBackwardDashSpeed = 0.8;
                double maxBackwardDashSpeed = 2.3;
                double backwardDashSpeed = minBackwardDashSpeed + (maxBackwardDashSpeed - minBackwardDashSpeed) * scale;

                float yaw = player.m_146908_();
                Vec3 motion;

                switch (direction) {
                    case FORWARD -> {
                        // Pitch is passed as 0, so the vector is horizontal and the dash ignores
                        // where the player is looking vertically; the small fixed Y value gives
                        // the lift.
                        Vec3 forwardVec = Vec3.m_82498_(0, yaw);
                        motion = new Vec3(forwardVec.f_82479_ * forwardDashSpeed, 0.15, forwardVec.f_82481_ * forwardDashSpeed);
                    }
                    case BACKWARD -> {
                        Vec3 backwardVec = Vec3.m_82498_(0, yaw).m_82548_();
                        motion = new Vec3(backwardVec.f_82479_ * backwardDashSpeed, 0.05, backwardVec.f_82481_ * backwardDashSpeed);
                    }
                    case LEFT -> {
                        // Left and right take the yaw offset by -90 and +90 degrees, giving
                        // vectors perpendicular to the facing direction.
                        Vec3 leftVec = Vec3.m_82498_(0, yaw - 90);
                        motion = new Vec3(leftVec.f_82479_ * sideDashSpeed, 0.05, leftVec.f_82481_ * sideDashSpeed);
                    }
                    case RIGHT -> {
                        Vec3 rightVec = Vec3.m_82498_(0, yaw + 90);
                        motion = new Vec3(rightVec.f_82479_ * sideDashSpeed, 0.05, rightVec.f_82481_ * sideDashSpeed);
                    }
                    // Unreachable for the four enum values; it only satisfies definite assignment
                    // of motion.
                    default -> motion = Vec3.f_82478_;
                }
                player.m_20256_(motion);

                player.getPersistentData().m_128350_(C2S_DashPacket.DASH_CURVE_KEY, player.m_146908_());
                player.f_19864_ = true;
                player.f_19789_ = 0.0F;

                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                    float soundPitch;

                    switch (direction) {
                        case FORWARD:
                            soundPitch = 1.3F;
                            break;
                        case BACKWARD:
                            soundPitch = 1.0F;
                            break;
                        case LEFT:
                        case RIGHT:
                            soundPitch = 1.5F;
                            break;
                        default:
                            soundPitch = 1.0F;
                            break;
                    }

                    // Both sounds are played at the player's position with a null player argument,
                    // and only in a ServerLevel; the pitch depends on the dash direction.
                    serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                    SoundEvents.f_11852_, SoundSource.PLAYERS, 0.6f, soundPitch);
                    serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11675_, SoundSource.PLAYERS, 0.5f, 2.0f);

                }
            });
        });
        // Returns true as soon as the work is queued, whether or not the queued checks later let
        // the dash through.
        return true;
    }
}
