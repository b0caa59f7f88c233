// Stand-in for net.minecraft.world.InteractionResult (Minecraft): how an interaction ended.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL
}
