// Stand-in for net.minecraft.server.level.ServerLevel (Minecraft): the server's level: its server, players, particle sending (recorded) and the entity tick.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, server.m_129900_(), server.registryAccess(), seed);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities()) {
            if (entity instanceof ServerPlayer player) {
                players.add(player);
            }
        }
        return players;
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        recordParticles(particle, x, y, z, count);
        // Counts every player in the level whatever their distance, whereas Minecraft counts only
        // the players near enough to be sent the particles.
        return m_6907_().size();
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        return m_8767_(particle, x, y, z, count, dx, dy, dz, speed);
    }

    // One tick: time, then each player, then every other entity (old position kept, tick count up, tick).
    public void tick() {
        advanceTime();
        for (ServerPlayer player : m_6907_()) {
            tickEntity(player);
        }
        for (Entity entity : entities()) {
            if (!(entity instanceof Player)) {
                tickEntity(entity);
            }
        }
    }

    private void tickEntity(Entity entity) {
        if (entity.m_213877_() || entity.m_9236_() != this) {
            return;
        }
        entity.setOldPosAndRot();
        entity.f_19797_++;
        entity.m_8119_();
    }
}
