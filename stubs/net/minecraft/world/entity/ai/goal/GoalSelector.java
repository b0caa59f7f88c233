// Stand-in for net.minecraft.world.entity.ai.goal.GoalSelector (Minecraft): keeps a mob's goals with their priorities.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoalSelector {
    private final Map<Goal, Integer> goals = new LinkedHashMap<>();

    public void m_25352_(int priority, Goal goal) {
        goals.put(goal, priority);
    }

    /**
     * Gives goals mapped to priorities; Minecraft returns a set of wrapped goals.
     */
    public Map<Goal, Integer> getAvailableGoals() {
        return goals;
    }
}
