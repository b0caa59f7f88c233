// Stand-in for net.minecraftforge.common.capabilities.ICapabilitySerializable (Minecraft Forge): a provider that saves to NBT.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.INBTSerializable;

public interface ICapabilitySerializable<T> extends ICapabilityProvider, INBTSerializable<T> {
}
