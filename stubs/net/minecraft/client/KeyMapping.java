// Stand-in for net.minecraft.client.KeyMapping (Minecraft): a named key binding: its key, category, pending clicks and held state; all of them let go at once.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final InputConstants.Key key;
    private final String category;
    private int clickCount;
    private boolean down;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.getOrCreate(keyCode);
        this.category = category;
        ALL.add(this);
    }

    // Every key let go and its pending clicks dropped (a screen opened, or the client left the server).
    public static void releaseAll() {
        for (KeyMapping mapping : ALL) {
            mapping.clickCount = 0;
            mapping.down = false;
        }
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public boolean m_90857_() {
        return down;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public void click() {
        clickCount++;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    @Override
    public String toString() {
        return name + " (" + category + ", " + key + ")";
    }
}
