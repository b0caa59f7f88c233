// Stand-in for net.minecraft.world.item.UseAnim (Minecraft): how an item in use is shown.
package net.minecraft.world.item;

/**
 * Minecraft's enum has more, such as DRINK and BLOCK.
 */
public enum UseAnim {
    NONE,
    EAT
}
