// Stand-in for net.mcreator.kimetsunoyaiba.GenericArmorLayer (Kimetsu no Yaiba): the GeckoLib layer that draws a mob's worn armour; draws nothing.
package net.mcreator.kimetsunoyaiba;

import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GenericArmorLayer<T extends LivingEntity & GeoAnimatable> extends GeoRenderLayer<T> {
    public GenericArmorLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }
}
