// Stand-in for net.minecraft.nbt.DoubleTag (Minecraft): a double value.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    DoubleTag(double value) {
        super(value);
    }

    public byte getId() {
        return 6;
    }
}
