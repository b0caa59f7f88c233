// Stand-in for net.minecraftforge.network.NetworkHooks (Minecraft Forge): the spawn packet of a modded entity (the client level sees the server's entities directly, so it is never sent).
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity);
    }

    private record SpawnEntity(Entity entity) implements Packet<ClientGamePacketListener> {
    }
}
