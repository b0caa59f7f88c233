// Stand-in for net.minecraft.client.player.LocalPlayer (Minecraft): the client's own player: the entity id the server gave it, its own capabilities and state.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    private final int id;

    public LocalPlayer(ClientLevel level, GameProfile profile, int id) {
        super(level, profile);
        this.id = id;
    }

    @Override
    public int m_19879_() {
        return id;
    }
}
