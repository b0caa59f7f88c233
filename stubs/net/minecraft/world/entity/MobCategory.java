// Stand-in for net.minecraft.world.entity.MobCategory (Minecraft): the spawn categories used.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER,
    CREATURE,
    MISC
}
