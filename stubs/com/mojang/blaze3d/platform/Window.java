// Stand-in for com.mojang.blaze3d.platform.Window (Minecraft): the game window's size: 854x480 pixels at GUI scale 2.
package com.mojang.blaze3d.platform;

public class Window {
    private static final int GUI_SCALE = 2;

    private final int width = 854;
    private final int height = 480;

    public int m_85441_() {
        return width;
    }

    public int m_85442_() {
        return height;
    }

    public int m_85445_() {
        return width / GUI_SCALE;
    }

    public int m_85446_() {
        return height / GUI_SCALE;
    }
}
