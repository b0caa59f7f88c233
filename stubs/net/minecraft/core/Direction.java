// Stand-in for net.minecraft.core.Direction (Minecraft): the six sides (capability side parameter).
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
