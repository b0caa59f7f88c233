// Stand-in for net.minecraft.world.DifficultyInstance (Minecraft): the local difficulty handed to a spawning mob.
package net.minecraft.world;

public class DifficultyInstance {
}
