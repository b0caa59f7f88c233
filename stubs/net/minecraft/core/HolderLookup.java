// Stand-in for net.minecraft.core.HolderLookup (Minecraft): only named as a type by the data generators.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
