// Stand-in for net.minecraft.client.model.geom.builders.CubeDeformation (Minecraft): how much a cube grows; nothing is drawn, so it is not kept.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public CubeDeformation(float grow) {
    }
}
