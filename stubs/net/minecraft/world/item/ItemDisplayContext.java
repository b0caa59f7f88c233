// Stand-in for net.minecraft.world.item.ItemDisplayContext (Minecraft): where an item is rendered.
package net.minecraft.world.item;

/**
 * Only two contexts, so ordinals differ from Minecraft's longer enum.
 */
public enum ItemDisplayContext {
    THIRD_PERSON_LEFT_HAND,
    THIRD_PERSON_RIGHT_HAND
}
