// Stand-in for net.minecraft.advancements.Advancement (Minecraft): id, named criteria and requirements (each a group of which one criterion must be done).
package net.minecraft.advancements;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final Map<String, Criterion> criteria;
    private final String[][] requirements;

    public Advancement(ResourceLocation id, Map<String, Criterion> criteria, String[][] requirements) {
        this.id = id;
        this.criteria = Map.copyOf(criteria);
        this.requirements = requirements;
    }

    public ResourceLocation m_138327_() {
        return id;
    }

    public Map<String, Criterion> m_138325_() {
        return criteria;
    }

    public String[][] getRequirements() {
        return requirements;
    }

    @Override
    public String toString() {
        return "Advancement[" + id + "]";
    }
}
