// Stand-in for net.minecraft.world.entity.ai.goal.OpenDoorGoal (Minecraft): kept, not run.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class OpenDoorGoal extends Goal {
    /**
     * Takes any mob; Minecraft throws unless the mob uses ground path navigation.
     */
    public OpenDoorGoal(Mob mob, boolean closeDoor) {
    }
}
