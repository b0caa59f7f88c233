// Stand-in for net.minecraft.network.syncher.EntityDataAccessor (Minecraft): the key of one synched entity value.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    EntityDataAccessor() {
    }
}
