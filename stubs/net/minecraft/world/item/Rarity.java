// Stand-in for net.minecraft.world.item.Rarity (Minecraft): item rarities.
package net.minecraft.world.item;

/**
 * Lacks UNCOMMON, which Minecraft has between COMMON and RARE.
 */
public enum Rarity {
    COMMON,
    RARE,
    EPIC
}
