/*
 * Draws floating labels above nearby living entities naming the skill each one is using, but only
 * while the local player's transparentWorldActive capability flag is set. Each frame onRenderLevel
 * filters entities and builds a label for each one that passes: from the held item's tag for
 * players, or from TransparentWorldInfoManager via constructSkillName for mobs. Non-empty labels
 * go to renderSkillName, all into one shared buffer that is flushed after the loop.
 */
package net.valnolio.kiba.client.overlay;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.client.TransparentWorldInfoManager;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "valnolio", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class TransparentWorldInfoOverlay {
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires for several stages per frame, so filtering to one stage draws labels
        // only once.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) {
            return;
        }

        // A missing capability counts as inactive.
        boolean isActive = player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY)
                .map(capability -> capability.transparentWorldActive)
                .orElse(false);

        if (!isActive) {
            return;
        }

        PoseStack poseStack = event.getPoseStack();
        float partialTicks = event.getPartialTick();
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        Font font = mc.f_91062_;
        Camera camera = event.getCamera();

        for (Entity entity : mc.f_91073_.m_104735_()) {
            // Only living entities other than the viewer, within 24 blocks
            if (!(entity instanceof LivingEntity livingEntity) || entity == player || !entity.m_6084_() || player.m_20280_(entity) > 576.0) {
                continue;
            }

            String skillName = "";
            if (livingEntity instanceof Player) {
                ItemStack heldItem = livingEntity.m_21205_();
                // Tag type 8 is the NBT string type, so only a string select_name is read.
                if (heldItem.m_41782_() && heldItem.m_41783_().m_128425_("select_name", 8)) {
                    skillName = heldItem.m_41783_().m_128461_("select_name");
                }
            } else if (livingEntity instanceof Mob) {
                // Mobs without recorded skill info get an empty label and are skipped.
                skillName = TransparentWorldInfoManager.getSkillInfo(livingEntity.m_19879_()).map(TransparentWorldInfoOverlay::constructSkillName).orElse("");
            }

            if (!skillName.isEmpty()) {
                renderSkillName(livingEntity, skillName, poseStack, buffer, partialTicks, camera, font);
            }
        }

        // Ending the batch here draws every label queued during the loop.
        buffer.m_109911_();
    }

    private static String constructSkillName(TransparentWorldInfoManager.SkillInfo info) {
        // This type skips translation and shows only the form number.
        if (info.type().equals("kokketsukikyoku")) {
            return "§cBlood Demon Art §f- Form " + info.mode();
        }
        try {
            // For type water and mode 3 the keys are kimetsu.breath.water, kimetsu.breath.form3
            // and kimetsu.breath.water3; if a lookup throws, the raw type and mode are shown.
            String breath = Component.m_237115_("kimetsu.breath." + info.type()).getString();
            String formNum = Component.m_237115_("kimetsu.breath.form" + info.mode()).getString();
            String formName = Component.m_237115_("kimetsu.breath." + info.type() + info.mode()).getString();
            return "§e" + breath + " " + formNum + " §f" + formName;
        } catch (Exception e) {
            return info.type() + " - Form " + info.mode();
        }
    }

    private static void renderSkillName(LivingEntity entity, String skillName, PoseStack poseStack, MultiBufferSource buffer, float partialTicks, Camera camera, Font font) {
        // Interpolating by partialTicks keeps the label moving smoothly between ticks.
        double x = Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_());
        double y = Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_());
        double z = Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_());
        float yOffset = entity.m_20206_() + 0.7f;
        poseStack.m_85836_();
        // The position is made camera-relative, and the label sits 0.7 blocks above the entity's
        // height.
        poseStack.m_85837_(x - camera.m_90583_().f_82479_, y + yOffset - camera.m_90583_().f_82480_, z - camera.m_90583_().f_82481_);
        // The camera's rotation turns the text to face the viewer.
        poseStack.m_252781_(camera.m_253121_());
        // Negative x and y flip the text so it reads correctly, and 0.025 shrinks font pixels to
        // world size.
        poseStack.m_85841_(-0.025f, -0.025f, 0.025f);
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        Component textComponent = Component.m_237113_(skillName);
        // Starting at minus half the width centers the text, so a 40-pixel label starts at -20.
        float textWidth = -font.m_92852_(textComponent) / 2.0f;
        int packedLight = Minecraft.m_91087_().m_91290_().m_114394_(entity, partialTicks);
        // See-through mode keeps the label visible behind blocks.
        font.m_272077_(textComponent, textWidth, 0, 0xFFFFFFFF, true, matrix4f, buffer, Font.DisplayMode.SEE_THROUGH, 0, packedLight);
        poseStack.m_85849_();
    }
}
