/*
 * Shows a read-only player record card built from one CompoundTag: the constructor copies the
 * name, affiliation, rank, kills, blood type and two string lists into final fields, and the
 * render method redraws them every frame. Text lines are stacked by passing a running y coordinate
 * through drawInfoLine and the list loops. A framed photo on the right shows the matching player's
 * skin face if that player is in the client's current world, and a drawn placeholder face
 * otherwise.
 */
package net.valnolio.kiba.gui.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class PlayerIDCardScreen extends Screen {
    private final String playerName;
    private final String affiliation;
    private final String rank;
    private final String kills;
    private final String bloodType;
    private final List<String> moons;
    private final List<String> feats;

    private static final int TITLE_COLOR = 0xFFD700; // Gold
    private static final int LABEL_COLOR = 0x55FFFF; // Light Blue
    private static final int VALUE_COLOR = 0xFFFFFF; // White
    private static final int FEAT_COLOR = 0xFFD700; // Gold
    private static final int DEMON_COLOR = 0xFF5555;
    private static final int HUMAN_COLOR = 0x55FF55;
    private static final int FRAME_COLOR = 0xFF8B4513; // Brownish Wood

    /**
     * A missing string key reads as an empty string, so the card still renders, with blank values.
     */
    public PlayerIDCardScreen(CompoundTag data) {
        super(Component.m_237113_("Player ID Card"));
        this.playerName = data.m_128461_("playerName");
        this.affiliation = data.m_128461_("affiliation");
        this.rank = data.m_128461_("rank");
        this.kills = data.m_128461_("kills");
        this.bloodType = data.m_128461_("bloodType");

        this.moons = new ArrayList<>();
        this.feats = new ArrayList<>();

        // If the "moons" key is missing or its list holds elements of a type other than 8, an
        // empty list comes back, and the screen shows "None".
        ListTag moonsTag = data.m_128437_("moons", 8);
        moonsTag.forEach(tag -> moons.add(tag.m_7916_()));

        ListTag featsTag = data.m_128437_("feats", 8);
        featsTag.forEach(tag -> feats.add(tag.m_7916_()));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

        // With a starting y of 30, the title sits at 30 and the four info lines at 50, 65, 80 and
        // 95; after the extra 5-pixel gap the "Moons Defeated:" label lands at 115 and the first
        // moon at 127.
        int centerX = this.f_96543_ / 2;
        int y = 30;

        // Draw Player Photo (on the right side)
        drawPlayerPhoto(guiGraphics, centerX + 80, y);

        // Draw Title
        Component title = Component.m_237113_(playerName + "'s Record").m_130948_(Style.f_131099_.m_178520_(TITLE_COLOR).m_131162_(true));
        guiGraphics.m_280653_(this.f_96547_, title, centerX, y, TITLE_COLOR);
        y += 20;

        // Draw Info
        y = drawInfoLine(guiGraphics, "Affiliation: ", affiliation, y, affiliation.equals("Demon") ? DEMON_COLOR : HUMAN_COLOR);
        y = drawInfoLine(guiGraphics, "Rank: ", rank, y, VALUE_COLOR);
        y = drawInfoLine(guiGraphics, "Blood Type: ", bloodType, y, VALUE_COLOR);
        y = drawInfoLine(guiGraphics, "Demon Kills: ", kills, y, VALUE_COLOR);

        y += 5;
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Moons Defeated:").m_130948_(Style.f_131099_.m_178520_(LABEL_COLOR)), centerX - 80, y, LABEL_COLOR);
        y += 12;
        if (moons.isEmpty()) {
            guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("None").m_130948_(Style.f_131099_.m_178520_(0xAAAAAA)), centerX - 70, y, 0xAAAAAA);
            y += 12;
        } else {
            for (String moon : moons) {
                guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("- " + moon), centerX - 70, y, VALUE_COLOR);
                y += 10;
            }
        }

        y += 5;
        // Feats get no "None" placeholder: an empty list skips the whole section, heading
        // included.
        if (!feats.isEmpty()) {
            guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("Notable Feats:").m_130948_(Style.f_131099_.m_178520_(LABEL_COLOR)), centerX - 80, y, LABEL_COLOR);
            y += 12;
            for (String feat : feats) {
                guiGraphics.m_280430_(this.f_96547_, Component.m_237113_("- " + feat), centerX - 70, y, FEAT_COLOR);
                y += 10;
            }
        }
    }

    /**
     * The 50-pixel parchment square is drawn over a brown rectangle 2 pixels larger on each side,
     * which leaves a 54-pixel frame; the head is inset 5 pixels, so it is 40 pixels wide.
     */
    private void drawPlayerPhoto(GuiGraphics guiGraphics, int x, int y) {
        int size = 50;
        // Frame
        guiGraphics.m_280509_(x - 2, y - 2, x + size + 2, y + size + 2, FRAME_COLOR);
        // Background (Parchment color)
        guiGraphics.m_280509_(x, y, x + size, y + size, 0xFFF5F5DC);

        // Try to render the actual player head
        renderPlayerHead(guiGraphics, x + 5, y + 5, size - 10);
    }

    /**
     * Looks the player up by exact profile-name match against playerName. It falls back to the
     * drawn face when there is no world, no match, or the match is not a client player.
     */
    private void renderPlayerHead(GuiGraphics guiGraphics, int x, int y, int size) {
        // Get the Minecraft instance to access player data
        Minecraft minecraft = Minecraft.m_91087_();

        // Try to find the player in the current world
        Player targetPlayer = null;
        if (minecraft.f_91073_ != null) {
            for (Player player : minecraft.f_91073_.m_6907_()) {
                if (player.m_36316_().getName().equals(playerName)) {
                    targetPlayer = player;
                    break;
                }
            }
        }

        if (targetPlayer instanceof AbstractClientPlayer clientPlayer) {
            // Get the player's skin texture location
            PoseStack poseStack = guiGraphics.m_280168_();
            // This push is paired with the pop at the end of the branch, so the translate and
            // scale below do not leak into later text drawing.
            poseStack.m_85836_();

            ResourceLocation skinLocation = clientPlayer.m_108560_();
            RenderSystem.setShader(GameRenderer::m_172817_);
            RenderSystem.setShaderTexture(0, skinLocation);

            // Scale the head to fit the frame
            float scale = size / 32.0f;
            // The head is drawn as a 32x32 quad at the origin. Moving to the target center,
            // scaling, then shifting by -16 centers it. For size 40 the scale is 1.25, and the
            // quad covers exactly x..x+40.
            poseStack.m_252880_(x + size / 2.0f, y + size / 2.0f, 0);
            poseStack.m_85841_(scale, scale, scale);
            poseStack.m_252880_(-16, -16, 0);

            // Render the head layer (front face of skin)
            // Texture coordinates: (8, 8) to (16, 16) for the front face
            guiGraphics.m_280411_(skinLocation, 0, 0, 32, 32, 8, 8, 8, 8, 64, 64);

            // Render the hat/overlay layer on top
            // Texture coordinates: (40, 8) to (48, 16) for the hat's front face
            RenderSystem.enableBlend();
            // Blending is on only for this second pass, so transparent pixels in the overlay
            // region let the base face show through.
            guiGraphics.m_280411_(skinLocation, 0, 0, 32, 32, 40, 8, 8, 8, 64, 64);
            RenderSystem.disableBlend();

            poseStack.m_85849_();
        } else {
            // Fallback: draw a simple head shape if player not found
            drawDefaultPlayerHead(guiGraphics, x, y, size);
        }
    }

    private void drawDefaultPlayerHead(GuiGraphics guiGraphics, int x, int y, int size) {
        // Fallback: simple head shape when player skin can't be found
        int skinColor = 0xFFFFDBB8;
        // For the usual size of 40, the face spans x+10..x+30, the 3-pixel eyes sit at y+13 from
        // x+13 and x+23, and the mouth spans x+15..x+25 at y+25..y+27.
        guiGraphics.m_280509_(x + size / 4, y + size / 4, x + 3 * size / 4, y + 3 * size / 4, skinColor);

        // Draw simple eyes
        int eyeSize = size / 12;
        int eyeY = y + size / 3;
        guiGraphics.m_280509_(x + size / 3, eyeY, x + size / 3 + eyeSize, eyeY + eyeSize, 0xFF000000);
        guiGraphics.m_280509_(x + 2 * size / 3 - eyeSize, eyeY, x + 2 * size / 3, eyeY + eyeSize, 0xFF000000);

        // Draw mouth
        guiGraphics.m_280509_(x + size / 2 - size / 8, y + size / 2 + size / 8, x + size / 2 + size / 8, y + size / 2 + size / 8 + 2, 0xFF000000);
    }

    private int drawInfoLine(GuiGraphics guiGraphics, String label, String value, int y, int valueColor) {
        int x = this.f_96543_ / 2 - 80;
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_(label).m_130948_(Style.f_131099_.m_178520_(LABEL_COLOR)), x, y, LABEL_COLOR);
        // The value starts right where the label ends, measured with the screen font's text width.
        // The returned y is 15 pixels lower, ready for the next line.
        guiGraphics.m_280430_(this.f_96547_, Component.m_237113_(value).m_130948_(Style.f_131099_.m_178520_(valueColor)), x + this.f_96547_.m_92895_(label), y, valueColor);
        return y + 15;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
