// Stand-in for net.minecraft.world.entity.EntityDimensions (Minecraft): width and height, scaled.
package net.minecraft.world.entity;

public class EntityDimensions {
    public final float width;
    public final float height;

    private EntityDimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static EntityDimensions scalable(float width, float height) {
        return new EntityDimensions(width, height);
    }

    public EntityDimensions m_20388_(float factor) {
        return new EntityDimensions(width * factor, height * factor);
    }
}
