/*
 * Gives GeckoLib the resources for MuzanEntity, all from the "kimetsunoyaiba" namespace: the same
 * biped animation and geometry as DemonYoriichiModel, plus one fixed texture.
 */
package net.valnolio.kiba.client.model;

import net.minecraft.resources.ResourceLocation;
import net.valnolio.kiba.entity.MuzanEntity;

import software.bernie.geckolib.model.GeoModel;

public class MuzanModel extends GeoModel<MuzanEntity> {

    @Override
    public ResourceLocation getAnimationResource(MuzanEntity object) {
        return new ResourceLocation("kimetsunoyaiba", "animations/biped.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(MuzanEntity object) {
        return new ResourceLocation("kimetsunoyaiba", "geo/biped.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MuzanEntity object) {
        // Unlike DemonYoriichiModel, the entity is not consulted here, so every instance uses
        // oni_muzan.png.
        return new ResourceLocation("kimetsunoyaiba", "textures/entities/" + "oni_muzan" + ".png");
    }

}
