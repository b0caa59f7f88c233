// Stand-in for net.minecraft.network.protocol.Packet (Minecraft): the type of an entity's spawn packet.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
