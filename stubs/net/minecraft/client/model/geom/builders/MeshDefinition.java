// Stand-in for net.minecraft.client.model.geom.builders.MeshDefinition (Minecraft): a mesh: its root part.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(PartPose.ZERO);

    public PartDefinition m_171576_() {
        return root;
    }
}
