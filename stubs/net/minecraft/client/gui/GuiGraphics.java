// Stand-in for net.minecraft.client.gui.GuiGraphics (Minecraft): GUI drawing for one frame; records the text, the filled rectangles and the textured ones where the pose puts them (host-side texts(), fills() and blits()), draws nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Vector4f;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<Font.Text> texts = new ArrayList<>();
    private final List<Fill> fills = new ArrayList<>();
    private final List<Blit> blits = new ArrayList<>();

    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public record Blit(ResourceLocation texture, float x1, float y1, float x2, float y2) {
    }

    public List<Font.Text> texts() {
        return texts;
    }

    public List<Fill> fills() {
        return fills;
    }

    public List<Blit> blits() {
        return blits;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Font.Text(text, x, y, color));
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        texts.add(new Font.Text(text.getString(), x, y, color));
        return x + font.m_92852_(text) + 1;
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280430_(font, text, centerX - font.m_92852_(text) / 2, y, color);
    }

    /**
     * Stored without the pose, unlike Minecraft, which transforms fill corners by it.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color));
    }

    /**
     * Keeps only both corners after the pose; Minecraft's blit also maps u, v and sizes to texels.
     */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight,
            int textureWidth, int textureHeight) {
        Vector4f from = pose.m_85850_().m_252922_().transform(new Vector4f(x, y, 0, 1));
        Vector4f to = pose.m_85850_().m_252922_().transform(new Vector4f(x + width, y + height, 0, 1));
        blits.add(new Blit(texture, from.x, from.y, to.x, to.y));
    }
}
