// Stand-in for net.minecraft.nbt.NumericTag (Minecraft): a number read back as any numeric type.
package net.minecraft.nbt;

import java.util.Objects;

public abstract class NumericTag implements Tag {
    private final Number value;

    NumericTag(Number value) {
        this.value = value;
    }

    public int getAsInt() {
        return value.intValue();
    }

    public byte getAsByte() {
        return value.byteValue();
    }

    public float getAsFloat() {
        return value.floatValue();
    }

    public double getAsDouble() {
        return value.doubleValue();
    }

    /**
     * No type suffix here: 1.5 rather than Minecraft's 1.5f or 1.5d, and no b on bytes.
     */
    public String m_7916_() {
        return String.valueOf(value);
    }

    public Tag copy() {
        return this;
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).value.equals(value);
    }

    public int hashCode() {
        return Objects.hash(getClass(), value);
    }

    public String toString() {
        return m_7916_();
    }
}
