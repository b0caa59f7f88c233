// Stand-in for net.minecraft.world.entity.ai.goal.MeleeAttackGoal (Minecraft): kept, not run; reach as overridden.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
    }

    protected double m_6639_(LivingEntity target) {
        return 4.0 + target.m_20205_();
    }
}
