// Stand-in for net.minecraft.nbt.Tag (Minecraft): the tag type id, string form and copy.
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    String m_7916_();

    Tag copy();
}
