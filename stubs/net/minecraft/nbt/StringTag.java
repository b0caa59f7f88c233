// Stand-in for net.minecraft.nbt.StringTag (Minecraft): a string value.
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String value;

    private StringTag(String value) {
        this.value = value;
    }

    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    public byte getId() {
        return 8;
    }

    public String m_7916_() {
        return value;
    }

    public Tag copy() {
        return this;
    }

    public boolean equals(Object o) {
        return o instanceof StringTag t && t.value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    /**
     * Inner quotes and backslashes are not escaped here, unlike Minecraft.
     */
    public String toString() {
        return '"' + value + '"';
    }
}
