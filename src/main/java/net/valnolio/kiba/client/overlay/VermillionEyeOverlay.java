/*
 * Tints the whole screen translucent red on the client while mc.f_91074_ has the VERMILLION_EYE
 * effect. A static handler listens on the Forge bus to the Pre stage of GUI overlay rendering and
 * acts only for the vignette overlay. It fills a window-sized rectangle with blending on and depth
 * writes off, then restores that state.
 */
package net.valnolio.kiba.client.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.core.init.ModMobEffects;

@Mod.EventBusSubscriber(modid = "valnolio", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class VermillionEyeOverlay {

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Pre event) {
        // Pre fires once for every overlay, so filtering to the vignette draws the tint once per
        // frame, before the vignette itself.
        if (event.getOverlay() != VanillaGuiOverlay.VIGNETTE.type()) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        // The null check on f_91074_ must come first, since the effect test calls a method on it.
        if (mc.f_91074_ == null || !mc.f_91074_.m_21023_(ModMobEffects.VERMILLION_EYE.get())) {
            return;
        }

        GuiGraphics guiGraphics = event.getGuiGraphics();
        int screenWidth = event.getWindow().m_85445_();
        int screenHeight = event.getWindow().m_85446_();

        // Translucent red tint over the whole screen
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The colour is ARGB: an alpha of 0x50 is 80 of 255, about 31% opacity, over full red.
        guiGraphics.m_280509_(0, 0, screenWidth, screenHeight, 0x50FF0000);
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }
}
