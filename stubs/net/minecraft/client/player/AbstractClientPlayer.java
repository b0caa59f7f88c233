// Stand-in for net.minecraft.client.player.AbstractClientPlayer (Minecraft): a player on the client, with the default skin its UUID picks (Steve or Alex).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    public ResourceLocation m_108560_() {
        return new ResourceLocation("minecraft", slim() ? "textures/entity/alex.png" : "textures/entity/steve.png");
    }

    public String m_108564_() {
        return slim() ? "slim" : "default";
    }

    private boolean slim() {
        return (m_20148_().hashCode() & 1) == 1;
    }
}
