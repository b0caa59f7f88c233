// Stand-in for net.minecraft.advancements.AdvancementProgress (Minecraft): which criteria of one advancement are done; done when every requirement group has one.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final String[][] requirements;
    private final Set<String> criteria;
    private final Set<String> done = new LinkedHashSet<>();

    /**
     * Reads requirements and criteria from the advancement at once, unlike the game, which builds
     * progress empty and fills it through update.
     */
    public AdvancementProgress(Advancement advancement) {
        this.requirements = advancement.getRequirements();
        this.criteria = advancement.m_138325_().keySet();
    }

    public boolean m_8193_() {
        if (requirements.length == 0) {
            return false;
        }
        for (String[] group : requirements) {
            boolean any = false;
            for (String criterion : group) {
                any |= done.contains(criterion);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    public boolean grantProgress(String criterion) {
        return criteria.contains(criterion) && done.add(criterion);
    }

    public Iterable<String> m_8219_() {
        List<String> remaining = new ArrayList<>();
        for (String criterion : criteria) {
            if (!done.contains(criterion)) {
                remaining.add(criterion);
            }
        }
        return remaining;
    }
}
