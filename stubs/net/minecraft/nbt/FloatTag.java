// Stand-in for net.minecraft.nbt.FloatTag (Minecraft): a float value.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    FloatTag(float value) {
        super(value);
    }

    public byte getId() {
        return 5;
    }
}
