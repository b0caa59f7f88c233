/*
 * Renders MuzanEntity through GeckoLib's DynamicGeoEntityRenderer with a MuzanModel. The
 * constructor adds three render layers: GenericArmorLayer, GenericItemLayer, and an anonymous
 * layer that draws the baked model again with an eye texture at a fixed light level.
 */
package net.valnolio.kiba.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.kimetsunoyaiba.GenericArmorLayer;
import net.mcreator.kimetsunoyaiba.GenericItemLayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.valnolio.kiba.client.model.MuzanModel;
import net.valnolio.kiba.entity.MuzanEntity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.DynamicGeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class MuzanRenderer extends DynamicGeoEntityRenderer<MuzanEntity> {
    public MuzanRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MuzanModel());
        // Sets the inherited f_114477_ field to 0.5 for this renderer.
        this.f_114477_ = 0.5F;
        this.addRenderLayer((GeoRenderLayer) new GenericArmorLayer(this));
        this.addRenderLayer((GeoRenderLayer) new GenericItemLayer(this));
        // Glowing eyes drawn at full brightness
        this.addRenderLayer(new GeoRenderLayer<MuzanEntity>(this) {
            // Static in the anonymous class, so the location is built once rather than on every
            // frame.
            private static final ResourceLocation EYES_TEXTURE = new ResourceLocation("kimetsunoyaiba", "textures/entities/oni_muzan_eye.png");

            @Override
            public void render(PoseStack poseStack, MuzanEntity animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
                // Requests an eyes render type for the texture on each call; reRender then draws
                // the same baked model and pose again with it, in white at full alpha.
                RenderType eyesRenderType = RenderType.m_110488_(EYES_TEXTURE);
                // The fixed 15728640 replaces the incoming packedLight, so the eyes ignore the
                // light around the entity.
                this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, eyesRenderType, bufferSource.m_6299_(eyesRenderType), partialTick, 15728640, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            }
        });
    }
}
