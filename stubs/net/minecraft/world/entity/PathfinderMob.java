// Stand-in for net.minecraft.world.entity.PathfinderMob (Minecraft): a mob that walks (the base of our goals' owners).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class PathfinderMob extends Mob {
    public PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
