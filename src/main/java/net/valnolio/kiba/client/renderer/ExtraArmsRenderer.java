/*
 * Draws a second pair of arms on a client player as a Curios renderer, then draws the items those
 * arms hold. Each call reuses a cached ModelExtraArms, which is rebuilt when the player's skin
 * model kind changes. It aligns the model's body and arm parts with the parent humanoid model and
 * renders the model with the player's skin. Finally it renders the first stack in the
 * extra_hand_right and extra_hand_left slots at the matching extra arm.
 */
package net.valnolio.kiba.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.valnolio.kiba.client.model.ModelExtraArms;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class ExtraArmsRenderer implements ICurioRenderer {

    /**
     * Built lazily on the first render; lastSlimState records which layer it was baked from.
     */
    private ModelExtraArms<LivingEntity> currentModel;
    private boolean lastSlimState = false;

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext, PoseStack poseStack, RenderLayerParent<T, M> renderLayerParent, MultiBufferSource buffer, int packedLightIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        LivingEntity livingEntity = slotContext.entity();
        // Non-player entities and non-humanoid parent models get nothing drawn, held items
        // included.
        if (!(livingEntity instanceof AbstractClientPlayer clientPlayer)) return;

        M parentModel = renderLayerParent.m_7200_();
        if (!(parentModel instanceof HumanoidModel<?> humanoidModel)) return;

        // Only the exact string "slim" picks the slim layer; any other value falls back to
        // LAYER_LOCATION.
        boolean isSlim = clientPlayer.m_108564_().equals("slim");

        // Rebuilds only on first use or when slimness flips: a slim player followed by a default
        // one bakes twice, while consecutive slim players reuse the same model.
        if (currentModel == null || lastSlimState != isSlim) {
            ModelPart root = isSlim
                    ? Minecraft.m_91087_().m_167973_().m_171103_(ModelExtraArms.LAYER_LOCATION_SLIM)
                    : Minecraft.m_91087_().m_167973_().m_171103_(ModelExtraArms.LAYER_LOCATION);
            currentModel = new ModelExtraArms<>(root, isSlim);
            lastSlimState = isSlim;
        }

        // Runs before the copies below, so for the body and both armor arms the parent's values
        // overwrite whatever this call set on the copied fields.
        currentModel.m_6973_(livingEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // Copy rotations from the player model
        copyModelRotations(humanoidModel.f_102810_, currentModel.armorBody);
        copyModelRotations(humanoidModel.f_102811_, currentModel.armorRightArm);
        copyModelRotations(humanoidModel.f_102812_, currentModel.armorLeftArm);

        // The extra arm parts are always drawn
        currentModel.armorBody.f_104207_ = true;
        currentModel.armorRightArm.f_104207_ = true;
        currentModel.armorLeftArm.f_104207_ = true;

        // These two fields are taken from the parent model so both models agree on them for this
        // frame.
        currentModel.f_102609_ = humanoidModel.f_102609_;
        currentModel.f_102608_ = humanoidModel.f_102608_;

        ResourceLocation skin = clientPlayer.m_108560_();
        net.minecraft.client.renderer.RenderType renderType = currentModel.m_103119_(skin);
        VertexConsumer vertexConsumer = buffer.m_6299_(renderType);
        // Colour factors of 1.0 with full alpha draw the skin texture without tint.
        currentModel.m_7695_(poseStack, vertexConsumer, packedLightIn, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        // Without a Curios inventory no items are drawn; index 0 takes the first slot of each id,
        // and an empty result skips that hand.
        CuriosApi.getCuriosInventory(livingEntity).ifPresent((ICuriosItemHandler handler) -> {
            handler.findCurio("extra_hand_right", 0).ifPresent(result -> renderHeldItem(result.stack(), currentModel.armorBody, currentModel.armorRightArm, currentModel.extraRightArm, true, poseStack, buffer, packedLightIn, livingEntity));
            handler.findCurio("extra_hand_left", 0).ifPresent(result -> renderHeldItem(result.stack(), currentModel.armorBody, currentModel.armorLeftArm, currentModel.extraLeftArm, false, poseStack, buffer, packedLightIn, livingEntity));
        });
    }

    private void renderHeldItem(ItemStack itemStack, ModelPart body, ModelPart arm, ModelPart extraArm, boolean isRightHand, PoseStack poseStack, MultiBufferSource buffer, int packedLight, LivingEntity livingEntity) {
        // Empty stacks draw nothing and leave the pose stack untouched.
        if (itemStack.m_41619_()) return;

        // Paired with the pop at the end so these transforms do not leak into the caller's later
        // rendering.
        poseStack.m_85836_();

        // 1. Apply the body, arm and extra arm transforms to the base
        body.m_104299_(poseStack);
        // Each call changes the same pose stack in turn, so the arm's transform applies inside the
        // body's, and the extra arm's inside both.
        arm.m_104299_(poseStack);
        extraArm.m_104299_(poseStack);

        // 2. Apply local transformations on top of the current pose matrix
        if (isRightHand) {
            // The right side shifts x by -0.099 and the left by +0.099; y, z and both rotations
            // (-90° then 180°) are identical, so the hands mirror only along x.
            poseStack.m_252880_(-0.099f, 0.615f, -0.13f);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90f));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180f));
        } else {
            poseStack.m_252880_(0.099f, 0.615f, -0.13f);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90f));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180f));
        }


        poseStack.m_85841_(1.0f, 1.0f, 1.0f);

        ItemDisplayContext displayContext = isRightHand ? ItemDisplayContext.THIRD_PERSON_RIGHT_HAND : ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
        // The third-person right or left hand context matches the slot, so the item model uses
        // that hand's display transform.
        Minecraft.m_91087_().m_91291_().m_269128_(itemStack, displayContext, packedLight, OverlayTexture.f_118083_, poseStack, buffer, livingEntity.m_9236_(), livingEntity.m_19879_());

        poseStack.m_85849_();
    }

    /**
     * Makes target follow source for this frame by copying six fields and the visibility flag as
     * plain values.
     */
    private void copyModelRotations(ModelPart source, ModelPart target) {
        target.f_104203_ = source.f_104203_;
        target.f_104204_ = source.f_104204_;
        target.f_104205_ = source.f_104205_;
        target.f_104200_ = source.f_104200_;
        target.f_104201_ = source.f_104201_;
        target.f_104202_ = source.f_104202_;
        // Also copy the visibility state
        target.f_104207_ = source.f_104207_;
    }
}
