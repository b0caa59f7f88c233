/*
 * Supplies GeckoLib with the resources for DemonYoriichiEntity: the shared biped animation and
 * geometry from "kimetsunoyaiba", and a texture picked per entity under "valnolio".
 */
package net.valnolio.kiba.client.model;

import net.minecraft.resources.ResourceLocation;
import net.valnolio.kiba.entity.DemonYoriichiEntity;

import software.bernie.geckolib.model.GeoModel;

public class DemonYoriichiModel extends GeoModel<DemonYoriichiEntity> {

    @Override
    public ResourceLocation getAnimationResource(DemonYoriichiEntity object) {
        return new ResourceLocation("kimetsunoyaiba", "animations/biped.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(DemonYoriichiEntity object) {
        return new ResourceLocation("kimetsunoyaiba", "geo/biped.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DemonYoriichiEntity object) {
        // The file name comes from getTexture(), so a value of "x" resolves to
        // valnolio:textures/entities/x.png.
        return new ResourceLocation("valnolio", "textures/entities/" + object.getTexture() + ".png");
    }

}
