// Stand-in for net.minecraft.nbt.IntArrayTag (Minecraft): an int array (how UUIDs are stored).
package net.minecraft.nbt;

import java.util.Arrays;

public class IntArrayTag implements Tag {
    private final int[] data;

    IntArrayTag(int[] data) {
        this.data = data;
    }

    public int[] getAsIntArray() {
        return data;
    }

    public byte getId() {
        return 11;
    }

    /**
     * Gives [1, 2] here; Minecraft's text form is [I;1,2].
     */
    public String m_7916_() {
        return Arrays.toString(data);
    }

    public Tag copy() {
        return new IntArrayTag(data.clone());
    }

    public boolean equals(Object o) {
        return o instanceof IntArrayTag t && Arrays.equals(t.data, data);
    }

    public int hashCode() {
        return Arrays.hashCode(data);
    }

    public String toString() {
        return m_7916_();
    }
}
