// Stand-in for net.minecraft.world.InteractionHand (Minecraft): main hand and off hand.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
