/*
 * Client-side Forge bus subscriber that draws the local player's selected skill name in the
 * top-left corner after GUI overlay rendering. It passes through four gates in order: client
 * player and level present, SHOW_SKILL_UI_RULE true in the player's level, the player-variables
 * capability present, and a non-empty skill string.
 */
package net.valnolio.kiba.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valnolio.kiba.capabilities.PlayerVariables;
import net.valnolio.kiba.gamerules.ModGamerules;

@Mod.EventBusSubscriber(modid = "valnolio", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class SkillUIOverlay {

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // The player is dereferenced next, so both must be non-null before anything else runs.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        Player player = mc.f_91074_;
        
        // Check if UI is enabled via game rule
        if (!player.m_9236_().m_46469_().m_46207_(ModGamerules.SHOW_SKILL_UI_RULE)) {
            return;
        }

        // ifPresent runs the lambda only when the capability exists; without it, nothing is drawn
        // and no error is raised.
        player.getCapability(PlayerVariables.Provider.PLAYER_VARIABLES_CAPABILITY).ifPresent(variables -> {
            // Only render if a skill is selected
            if (variables.skill.isEmpty()) return;

            GuiGraphics guiGraphics = event.getGuiGraphics();
            Font font = mc.f_91062_;

            // Position in top-left: 5px from left, 5px from top
            int x = 5;
            int y = 5;

            // Draw skill name
            String skillText = "Skill: " + variables.skill;
            // Example: skill "Fire" gives "Skill: Fire" at fixed pixel (5, 5) in colour 0xFFFFFF.
            guiGraphics.m_280056_(font, skillText, x, y, 0xFFFFFF, true);
        });
    }
}
