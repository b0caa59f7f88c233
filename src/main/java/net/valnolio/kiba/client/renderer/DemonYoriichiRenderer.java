/*
 * Renders the demon Yoriichi entity with GeckoLib's dynamic renderer and its model. It sets the
 * inherited f_114477_ to 0.5 and adds the Kimetsu no Yaiba armor and item layers, so worn gear and
 * held items draw on the model.
 */
package net.valnolio.kiba.client.renderer;

import net.mcreator.kimetsunoyaiba.GenericArmorLayer;
import net.mcreator.kimetsunoyaiba.GenericItemLayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.valnolio.kiba.client.model.DemonYoriichiModel;
import net.valnolio.kiba.entity.DemonYoriichiEntity;

import software.bernie.geckolib.renderer.DynamicGeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class DemonYoriichiRenderer extends DynamicGeoEntityRenderer<DemonYoriichiEntity> {
    public DemonYoriichiRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DemonYoriichiModel());
        this.f_114477_ = 0.5F;
        this.addRenderLayer((GeoRenderLayer) new GenericArmorLayer(this));
        this.addRenderLayer((GeoRenderLayer) new GenericItemLayer(this));
    }
}
