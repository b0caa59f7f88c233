// Stand-in for net.minecraft.client.renderer.entity.RenderLayerParent (Minecraft): a renderer that layers draw over: its model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
    M m_7200_();
}
