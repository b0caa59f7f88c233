// Stand-in for net.minecraft.client.renderer.entity.player.PlayerRenderer (Minecraft): a client player's humanoid model with its skin, then, as the layer Curios adds to it, each curio it wears that has a curio renderer; draws nothing.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * Unlike Minecraft's player renderer, this one poses the model with no limb swing and no head yaw,
 * ignores the yaw argument, adds no layers besides curios, and gives each curio renderer zero limb
 * values and head yaw.
 */
public class PlayerRenderer extends EntityRenderer<AbstractClientPlayer>
        implements RenderLayerParent<AbstractClientPlayer, HumanoidModel<AbstractClientPlayer>> {
    private final HumanoidModel<AbstractClientPlayer> model = new HumanoidModel<>(LayerDefinition.m_171565_(HumanoidModel.createMesh(), 64, 64).bakeRoot());

    public PlayerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public HumanoidModel<AbstractClientPlayer> m_7200_() {
        return model;
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        return player.m_108560_();
    }

    @Override
    public void render(AbstractClientPlayer player, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        float ageInTicks = player.f_19797_ + partialTick;
        model.m_6973_(player, 0.0F, 0.0F, ageInTicks, 0.0F, player.m_146909_());
        model.m_7695_(poseStack, buffers.m_6299_(model.m_103119_(m_5478_(player))), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            for (SlotResult curio : handler.findCurios(stack -> true)) {
                CuriosRendererRegistry.getRenderer(curio.stack().m_41720_()).ifPresent(renderer -> {
                    poseStack.m_85836_();
                    renderer.render(curio.stack(), curio.slotContext(), poseStack, this, buffers, packedLight, 0.0F, 0.0F, partialTick, ageInTicks, 0.0F, player.m_146909_());
                    poseStack.m_85849_();
                });
            }
        });
    }
}
