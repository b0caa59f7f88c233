// Stand-in for com.mojang.blaze3d.platform.InputConstants (Minecraft): key types and the keys they make from key codes.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class InputConstants {
    /**
     * Only KEYSYM exists here; Minecraft's InputConstants.Type also has SCANCODE and MOUSE.
     */
    public enum Type {
        KEYSYM;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int value) {
            return keys.computeIfAbsent(value, code -> new Key(this, code));
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public int m_84873_() {
            return value;
        }

        @Override
        public String toString() {
            return type + ":" + value;
        }
    }
}
