// Stand-in for net.minecraft.nbt.IntTag (Minecraft): a int value.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    IntTag(int value) {
        super(value);
    }

    public byte getId() {
        return 3;
    }
}
