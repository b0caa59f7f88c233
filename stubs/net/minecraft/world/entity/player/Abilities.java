// Stand-in for net.minecraft.world.entity.player.Abilities (Minecraft): the creative (instabuild) flag.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
