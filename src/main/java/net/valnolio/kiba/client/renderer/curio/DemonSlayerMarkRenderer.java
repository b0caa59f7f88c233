/*
 * Draws a flat textured square for curio items listed in a fixed lookup table, and draws nothing
 * for any other item. The render method maps the stack's item to its registry key and finds that
 * key's texture in MARK_TEXTURES. It returns early if there is no texture or if the parent's model
 * is not a HumanoidModel. Otherwise it calls m_104299_ on the model's f_102808_ part with the pose
 * stack, then emits four vertices through the vertex helper. MARK_TEXTURES is filled once in a
 * static block and only read afterwards.
 */
package net.valnolio.kiba.client.renderer.curio;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public class DemonSlayerMarkRenderer implements ICurioRenderer {

    // This map links every mark item to its specific texture.
    private static final Map<ResourceLocation, ResourceLocation> MARK_TEXTURES = new HashMap<>();

    static {
        // Custom marks (from the 'valnolio' mod)
        MARK_TEXTURES.put(new ResourceLocation("valnolio", "sun_breathing_mark"), new ResourceLocation("valnolio", "textures/curios/sun_breathing_mark.png"));

        // Mist Hashira's mark
        MARK_TEXTURES.put(new ResourceLocation("kimetsunoyaiba", "demon_slayer_mark_mist"), new ResourceLocation("kimetsunoyaiba", "textures/block/demonslayermark_mist.png"));
        // Water Hashira's mark
        MARK_TEXTURES.put(new ResourceLocation("kimetsunoyaiba", "demon_slayer_mark_water"), new ResourceLocation("kimetsunoyaiba", "textures/block/demonslayermark_water.png"));
        // Wind Hashira's mark
        MARK_TEXTURES.put(new ResourceLocation("kimetsunoyaiba", "demon_slayer_mark_wind"), new ResourceLocation("kimetsunoyaiba", "textures/block/demonslayermark_wind.png"));

        MARK_TEXTURES.put(new ResourceLocation("valnolio", "love_breathing_mark"), new ResourceLocation("valnolio", "textures/curios/love_breathing_mark.png"));
        MARK_TEXTURES.put(new ResourceLocation("valnolio", "insect_breathing_mark"), new ResourceLocation("valnolio", "textures/curios/insect_breathing_mark.png"));
        MARK_TEXTURES.put(new ResourceLocation("valnolio", "flame_breathing_mark"), new ResourceLocation("valnolio", "textures/curios/flame_breathing_mark.png"));
        MARK_TEXTURES.put(new ResourceLocation("valnolio", "flower_breathing_mark"), new ResourceLocation("valnolio", "textures/curios/flower_breathing_mark.png"));
        MARK_TEXTURES.put(new ResourceLocation("valnolio", "lightning_breathing_mark"), new ResourceLocation("valnolio", "textures/curios/lightning_breathing_mark.png"));
        MARK_TEXTURES.put(new ResourceLocation("valnolio", "sound_breathing_mark"), new ResourceLocation("valnolio", "textures/curios/sound_breathing_mark.png"));
        MARK_TEXTURES.put(new ResourceLocation("valnolio", "snake_breathing_mark"), new ResourceLocation("valnolio", "textures/curios/snake_breathing_mark.png"));
        MARK_TEXTURES.put(new ResourceLocation("valnolio", "moon_breathing_mark"), new ResourceLocation("valnolio", "textures/curios/moon_breathing_mark.png"));
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack,
                                                                          SlotContext slotContext,
                                                                          PoseStack poseStack,
                                                                          RenderLayerParent<T, M> renderLayerParent,
                                                                          MultiBufferSource buffer,
                                                                          int packedLightIn,
                                                                          float limbSwing,
                                                                          float limbSwingAmount,
                                                                          float partialTicks,
                                                                          float ageInTicks,
                                                                          float netHeadYaw,
                                                                          float headPitch) {

        // --- Dynamic Texture Selection ---
        ResourceLocation itemRL = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // An item with no entry, or a null key, makes HashMap.get return null, which is handled
        // next.
        ResourceLocation texture = MARK_TEXTURES.get(itemRL);

        if (texture == null) {
            return; // If no texture is found, render nothing.
        }

        // Any model that is not a HumanoidModel returns without drawing, since the f_102808_ field
        // used below belongs to that class.
        var model = renderLayerParent.m_7200_();
        if (!(model instanceof HumanoidModel<?> humanoidModel)) {
            return;
        }

        // Both early returns come before this call, so every call that reaches it also reaches the
        // matching m_85849_ at the end.
        poseStack.m_85836_();
        humanoidModel.f_102808_.m_104299_(poseStack);

        // yOffset shifts both edges together: at 0 the quad spans y from -0.5 to 0, and at 0.1 it
        // would span -0.4 to 0.1.
        float yOffset = 0.0f;

        // Slightly in front of the head's face to avoid z-fighting
        float z = -0.250625f;
        // side is half the width, so x runs from -0.25 to 0.25, which with min and max gives a 0.5
        // by 0.5 square.
        float side = 0.25f;
        float min = -0.5f + yOffset;
        float max = 0.0f + yOffset;

        // The render type is built on each call from the texture found above, so each listed item
        // draws with its own image.
        RenderType renderType = RenderType.m_110473_(texture);
        VertexConsumer vertexConsumer = buffer.m_6299_(renderType);

        // Corners go round in the order (-0.25, 0), (-0.25, -0.5), (0.25, -0.5), (0.25, 0); v is 1
        // at max and 0 at min, and u goes from 0 at negative x to 1 at positive x.
        vertex(vertexConsumer, poseStack, -side, max, z, 0, 1, packedLightIn);
        vertex(vertexConsumer, poseStack, -side, min, z, 0, 0, packedLightIn);
        vertex(vertexConsumer, poseStack, side, min, z, 1, 0, packedLightIn);
        vertex(vertexConsumer, poseStack, side, max, z, 1, 1, packedLightIn);

        poseStack.m_85849_();
    }

    /**
     * Writes one vertex: the position goes through the current pose's m_252922_ matrix, then four
     * 1f values, the u/v pair, the OverlayTexture.f_118083_ constant and packedLight follow, and
     * the fixed vector (0, 0, 1) goes through m_252943_ before m_5752_ closes the chain.
     */
    private static void vertex(VertexConsumer consumer, PoseStack poseStack, float x, float y, float z, float u, float v, int packedLight) {
        consumer.m_252986_(poseStack.m_85850_().m_252922_(), x, y, z)
                .m_85950_(1f, 1f, 1f, 1f)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0, 0, 1).m_5752_();
    }
}
