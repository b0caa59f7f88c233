// Stand-in for net.minecraft.world.entity.Pose (Minecraft): the standing pose.
package net.minecraft.world.entity;

public enum Pose {
    STANDING
}
