// Stand-in for net.minecraft.server.level.ServerPlayer (Minecraft): the server's player: its server, advancements, permission level, system messages.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements;
    /**
     * Fixed at construction here, while Minecraft looks a player's permission level up from the
     * server's operator list.
     */
    private final int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, int permissionLevel) {
        super(level, profile);
        this.f_8924_ = server;
        this.permissionLevel = permissionLevel;
        this.advancements = new PlayerAdvancements(this);
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    public int permissionLevel() {
        return permissionLevel;
    }

    public void m_240418_(Component message, boolean overlay) {
        m_5661_(message, overlay);
    }
}
