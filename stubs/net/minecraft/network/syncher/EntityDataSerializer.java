// Stand-in for net.minecraft.network.syncher.EntityDataSerializer (Minecraft): marks the value type of a synched entry.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
