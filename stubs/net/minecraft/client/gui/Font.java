// Stand-in for net.minecraft.client.gui.Font (Minecraft): text widths (6 pixels a character, formatting codes take none) and text drawn into a buffer source, recorded there.
package net.minecraft.client.gui;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;

public class Font {
    /**
     * Each visible character counts 6 pixels here, where the game sums each glyph's own advance
     * from the font.
     */
    private static final int ADVANCE = 6;

    public enum DisplayMode {
        SEE_THROUGH
    }

    public record Text(String text, float x, float y, int color) {
    }

    public int m_92895_(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else {
                width += ADVANCE;
            }
        }
        return width;
    }

    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    public int m_272077_(Component text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffer,
            DisplayMode mode, int backgroundColor, int packedLight) {
        if (buffer instanceof MultiBufferSource.BufferSource source) {
            source.texts().add(new Text(text.getString(), x, y, color));
        }
        return (int) x + m_92852_(text) + (shadow ? 1 : 0);
    }
}
