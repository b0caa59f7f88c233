// Stand-in for net.minecraftforge.api.distmarker.Dist (Minecraft Forge): the physical sides.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
