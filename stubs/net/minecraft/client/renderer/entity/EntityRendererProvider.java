// Stand-in for net.minecraft.client.renderer.entity.EntityRendererProvider (Minecraft): makes an entity type's renderer from the client's context (which our renderers do not read).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
    }
}
