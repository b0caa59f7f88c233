/*
 * Shows a short stream of particles flowing from a target entity toward the local player's eyes.
 * The server sends only the entity id. ClientHandler looks the id up in the client level and picks
 * a point three quarters of the way up the target. It spawns three particles around that point,
 * each aimed along the normalised source-to-player direction with some random jitter.
 */
package net.valnolio.kiba.network.client;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class S2C_SpawnMarechiScentPacket {
    private final int targetEntityId;

    public S2C_SpawnMarechiScentPacket(int targetEntityId) {
        this.targetEntityId = targetEntityId;
    }

    public S2C_SpawnMarechiScentPacket(FriendlyByteBuf buf) {
        this.targetEntityId = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(this.targetEntityId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                ClientHandler.handlePacket(this);
            });
        });
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    private static class ClientHandler {
        public static void handlePacket(S2C_SpawnMarechiScentPacket packet) {
            Minecraft mc = Minecraft.m_91087_();
            ClientLevel level = mc.f_91073_;
            Player player = mc.f_91074_;
            // Without a level or a local player there is nowhere to spawn the particles and
            // nothing to aim at.
            if (level == null || player == null) return;

            Entity target = level.m_6815_(packet.targetEntityId);
            // The id may name an entity the client does not have, in which case nothing is shown.
            if (target == null) return;

            // 1. Get the spawn point on the upper body of the target
            Vec3 sourcePos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.75, 0);
            // 2. Get the destination: the player's eye position
            Vec3 playerPos = player.m_146892_();
            // 3. Calculate the direction vector from source to the player
            Vec3 direction = playerPos.m_82546_(sourcePos).m_82541_();

            // Example: if target.m_20206_() returns 2.0, sourcePos lies 1.5 above
            // target.m_20182_().
            int particleCount = 3;
            double baseSpeed = 0.15;
            double spreadRadius = 0.6;

            // Each pass spawns one particle. A random value r gives an offset of (r - 0.5) * 0.6,
            // so r = 0.9 moves the particle 0.24 along that axis.
            for (int i = 0; i < particleCount; i++) {
                // Calculate a random spread position around the source point
                double xOffset = (level.f_46441_.m_188500_() - 0.5) * spreadRadius;
                double yOffset = (level.f_46441_.m_188500_() - 0.5) * spreadRadius;
                double zOffset = (level.f_46441_.m_188500_() - 0.5) * spreadRadius;

                // Calculate the initial velocity:
                // Base direction towards player + a small amount of random noise for organic feel
                double vx = direction.f_82479_ * baseSpeed + (level.f_46441_.m_188500_() - 0.5) * 0.05;
                // As with vx: for a direction component of 1.0 and a random value of 0.5, the
                // velocity is 1.0 * 0.15 + 0 = 0.15. The noise term adds at most 0.025 either way
                // while the random value stays between 0 and 1.
                double vy = direction.f_82480_ * baseSpeed + (level.f_46441_.m_188500_() - 0.5) * 0.05;
                double vz = direction.f_82481_ * baseSpeed + (level.f_46441_.m_188500_() - 0.5) * 0.05;

                // Particles start at the jittered point with vx, vy and vz as their initial
                // motion, aimed at the player's eyes as they were when the packet was handled.
                level.m_6493_(ParticleTypes.f_123784_, true,
                    sourcePos.f_82479_ + xOffset,
                    sourcePos.f_82480_ + yOffset,
                    sourcePos.f_82481_ + zOffset,
                    vx, vy, vz);
            }
        }
    }
}
