// Stand-in for net.minecraft.server.players.PlayerList (Minecraft): the players on the server: joining (PlayerLoggedInEvent), broadcast, respawn (Clone and PlayerRespawnEvent).
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.m_9236_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void m_240416_(Component message, boolean overlay) {
        for (ServerPlayer player : players) {
            player.m_240418_(message, overlay);
        }
    }

    // A new player object takes the old one's place at the spawn point (as after the death screen's respawn button).
    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
        players.remove(old);
        old.m_142687_(Entity.RemovalReason.DISCARDED);
        ServerLevel level = server.overworld();
        // Only the profile and permission level pass to the new player here; Minecraft's respawn
        // also calls restoreFrom to carry the old player's data over.
        ServerPlayer fresh = new ServerPlayer(server, level, old.m_36316_(), old.permissionLevel());
        fresh.setPos(MinecraftServer.SPAWN_X, MinecraftServer.SPAWN_Y, MinecraftServer.SPAWN_Z);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, !keepEverything));
        players.add(fresh);
        level.m_7967_(fresh);
        // The end-conquered flag is always false here, whereas Forge passes the keepEverything
        // flag to this event.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, false));
        return fresh;
    }
}
