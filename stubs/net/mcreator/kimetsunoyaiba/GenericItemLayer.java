// Stand-in for net.mcreator.kimetsunoyaiba.GenericItemLayer (Kimetsu no Yaiba): the GeckoLib layer that draws a mob's held items; draws nothing.
package net.mcreator.kimetsunoyaiba;

import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GenericItemLayer<T extends LivingEntity & GeoAnimatable> extends GeoRenderLayer<T> {
    public GenericItemLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }
}
