// Stand-in for net.minecraftforge.common.util.INBTSerializable (Minecraft Forge): save to and load from an NBT tag.
package net.minecraftforge.common.util;

public interface INBTSerializable<T> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
