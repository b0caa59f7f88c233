// Stand-in for net.minecraft.client.Camera (Minecraft): where the frame is seen from: an entity's eyes, turned by its yaw and pitch.
package net.minecraft.client;

import org.joml.Quaternionf;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private final Quaternionf rotation = new Quaternionf();

    public void setup(Entity entity, float partialTick) {
        position = entity.m_20299_(partialTick);
        rotation.rotationYXZ(-entity.m_146908_() * ((float) Math.PI / 180F), entity.m_146909_() * ((float) Math.PI / 180F), 0.0F);
    }

    public Vec3 m_90583_() {
        return position;
    }

    public Quaternionf m_253121_() {
        return rotation;
    }
}
