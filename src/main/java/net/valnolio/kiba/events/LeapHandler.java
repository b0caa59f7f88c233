package net.valnolio.kiba.events;

import net.mcreator.kimetsunoyaiba.network.KimetsunoyaibaModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.valnolio.kiba.core.init.ModMobEffects;
import net.valnolio.kiba.gamerules.ModGamerules;
import net.valnolio.kiba.util.AdvancementHelper;

import team.lodestar.lodestone.network.screenshake.ScreenshakePacket;
import team.lodestar.lodestone.registry.common.LodestonePacketRegistry;
import team.lodestar.lodestone.systems.easing.Easing;

@Mod.EventBusSubscriber(modid = "valnolio")
public class LeapHandler {

    // Configuration constants
    private static final int COOLDOWN_TICKS = 100;

    private static void createLeapParticles(ServerLevel level, ServerPlayer player, int rankLevel) {
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();
        double height = player.m_20206_();

        // Ground dust clouds on takeoff
        level.m_8767_(ParticleTypes.f_123796_,
                x, y + 0.1, z,
                35, 0.6, 0.1, 0.6, 0.05);

        // Mid-air effects
        level.m_8767_(ParticleTypes.f_123796_,
                x, y + height * 0.5, z,
                20, 0.4, 0.3, 0.4, 0.03);

        // Directional burst in facing direction
        Vec3 lookDir = player.m_20154_();
        level.m_8767_(ParticleTypes.f_123796_,
                x + lookDir.f_82479_ * 0.3, y + height * 0.6, z + lookDir.f_82481_ * 0.3,
                25, 0.35, 0.2, 0.35, 0.04);

        // High-level enhanced effects
        if (rankLevel >= 7) {
            // The count uses integer division, so rank 7 spawns 11 particles and rank 10 spawns
            // 13.
            level.m_8767_(ParticleTypes.f_123746_,
                    x, y + height * 0.4, z,
                    8 + rankLevel / 2, 0.3, 0.3, 0.3, 0.02);
        }

        // Rank 10 and above also gets the rank 7 particles, so the two layers stack.
        if (rankLevel >= 10) {
            level.m_8767_(ParticleTypes.f_123797_,
                    x, y + height * 0.5, z,
                    6, 0.2, 0.2, 0.2, 0.025);
        }
    }

    // Audio - three layered sounds with fixed volume and pitch
    private static void playLeapSound(ServerLevel level, ServerPlayer player, int rankLevel) {
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();

        // Main leap sound
        level.m_6263_(null, x, y, z, SoundEvents.f_12317_,
                SoundSource.PLAYERS, 1.0f, 1.6f);

        // Secondary layer
        level.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.PLAYERS,
                0.4f, 1.4f);

        // Third layer
        level.m_6263_(null, x, y, z, SoundEvents.f_11871_, SoundSource.PLAYERS,
                0.7f, 1.8f);
    }

    // Screenshake effect - intensity based on rank
    private static void createScreenshakeEffect(ServerPlayer player, int rankLevel) {
        // Rank 6 gives 0.8 + 0.5*0.6 = 1.1. Ranks above 12 go past 1.4.
        float intensity = 0.8f + (rankLevel / 12f) * 0.6f; // 0.8f to 1.4f intensity
        // The shake runs for 20 ticks and eases from the starting intensity down to zero.
        ScreenshakePacket packet = new ScreenshakePacket(20)
                .setIntensity(intensity, 0f)
                .setEasing(Easing.QUAD_OUT);

        // Only the leaping player receives the shake.
        LodestonePacketRegistry.LODESTONE_CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    @SubscribeEvent
    public static void onPlayerJump(LivingEvent.LivingJumpEvent event) {
        // The jump event covers all living entities, so anything other than a server-side player
        // is ignored here.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Check if leap rule is enabled
        if (!player.m_9236_().m_46469_().m_46207_(ModGamerules.ENABLE_LEAP_RULE)) {
            return;
        }

        // Verify player has required advancement
        if (!AdvancementHelper.hasAdvancement(player,
                new ResourceLocation("kimetsunoyaiba", "demon_slayer_corps"))) {
            return;
        }

        // If the player has no variables capability, nothing happens and no leap occurs.
        player.getCapability(KimetsunoyaibaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
            // The cast drops any fractional part of the level, e.g. 6.9 becomes rank 6.
            int rankLevel = (int) vars.PlayerLevel;

            // Rank 0 or negative never leaps.
            if (rankLevel <= 0) return;

            // --- Calculate all leap mechanics based on player rank ---
            double rankScale = rankLevel / 12.0; // Normalize to 0.0 - 1.0

            // 1. Cooldown scaling - higher rank gives a shorter cooldown
            int minCooldownTicks = 100;
            // Rank 0 would give 120 ticks and rank 12 gives 100. Rank 6 gives 120 - 20*0.5 = 110.
            // Ranks above 12 push rankScale past 1.0, so the cooldown drops below 100, e.g. rank
            // 18 gives 90.
            int maxCooldownTicks = 120;

            // Linear interpolation between min and max cooldown ticks
            int currentCooldownTicks = (int) (
                    maxCooldownTicks - ((maxCooldownTicks - minCooldownTicks) * rankScale)
            );

            // 2. Leap power and launch angle scaling
            double minLeapPower = 0.4;
            double maxLeapPower = 1.0;
            // Rank 6 gives 0.4 + 0.6*0.5 = 0.7. Like the cooldown and angle, this keeps growing
            // for ranks above 12.
            double leapPower = minLeapPower + ((maxLeapPower - minLeapPower) * rankScale);

            // Launch angle in degrees (lower = longer jump, higher = longer hang time)
            double minLaunchAngleDeg = 30.0;
            double maxLaunchAngleDeg = 60.0;
            // Rank 6 gives 45 degrees and rank 12 gives 60 degrees.
            double launchAngleDeg = minLaunchAngleDeg + ((maxLaunchAngleDeg - minLaunchAngleDeg) * rankScale);
            double launchAngleRad = Math.toRadians(launchAngleDeg);

            // --- Execute the leap if conditions are met ---
            // Must be sprinting and have the sprint boost effect to leap
            if (player.m_20142_() && !player.m_21023_(ModMobEffects.LEAP_COOLDOWN.get()) &&
                    player.m_21023_(ModMobEffects.SPRINT_BOOST.get())) {

                // Apply cooldown based on rank
                player.m_7292_(new MobEffectInstance(
                        ModMobEffects.LEAP_COOLDOWN.get(),
                        currentCooldownTicks,
                        0, false, false, true));

                // Direction vectors
                Vec3 lookAngle = player.m_20154_();
                // Zeroing the vertical part before normalizing keeps the horizontal push the same
                // length whatever the pitch.
                Vec3 horizontalDir = new Vec3(lookAngle.f_82479_, 0, lookAngle.f_82481_).m_82541_();

                // Calculate horizontal and vertical components using trigonometry
                double horizontalLaunch = leapPower * Math.cos(launchAngleRad);
                // At rank 12 (power 1.0, 60 degrees), the launch is about 0.5 horizontal and 0.87
                // vertical.
                double verticalLaunch = leapPower * Math.sin(launchAngleRad);

                // Preserve existing momentum while adding leap motion
                Vec3 currentHorizontalMotion = new Vec3(player.m_20184_().f_82479_, 0, player.m_20184_().f_82481_);
                Vec3 leapHorizontalMotion = horizontalDir.m_82490_(horizontalLaunch);
                // The horizontal push adds to the current velocity, while the vertical part below
                // replaces it outright.
                Vec3 finalHorizontalMotion = currentHorizontalMotion.m_82549_(leapHorizontalMotion);

                // Apply final motion
                Vec3 finalMotion = new Vec3(
                        finalHorizontalMotion.f_82479_,
                        verticalLaunch,
                        finalHorizontalMotion.f_82481_
                );

                player.m_20256_(finalMotion);
                player.f_19789_ = 0;
                player.f_19864_ = true;

                // Add enhanced effects (sound, particles, screenshake)
                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                    playLeapSound(serverLevel, player, rankLevel);
                    createLeapParticles(serverLevel, player, rankLevel);
                    createScreenshakeEffect(player, rankLevel);
                }
            }
        });
    }
}
