// Stand-in for net.minecraft.nbt.ByteTag (Minecraft): a byte value.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    ByteTag(byte value) {
        super(value);
    }

    public byte getId() {
        return 1;
    }
}
