// Stand-in for net.minecraft.ChatFormatting (Minecraft): the text colours our code names.
package net.minecraft;

public enum ChatFormatting {
    GREEN(0x55FF55), AQUA(0x55FFFF), WHITE(0xFFFFFF);

    private final Integer color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public Integer m_126665_() {
        return color;
    }
}
