// Stand-in for net.minecraft.nbt.ListTag (Minecraft): a real list of tags of one element type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public Tag get(int index) {
        return list.get(index);
    }

    public int size() {
        return list.size();
    }

    /**
     * Any tag type is accepted here; Minecraft's set throws on a mismatch.
     */
    public Tag set(int index, Tag tag) {
        return list.set(index, tag);
    }

    public void add(int index, Tag tag) {
        if (list.isEmpty()) {
            type = tag.getId();
        } else if (tag.getId() != type) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
        }
        list.add(index, tag);
    }

    /**
     * The element type stays set after the last removal; Minecraft resets it to 0.
     */
    public Tag remove(int index) {
        return list.remove(index);
    }

    public byte getElementType() {
        return type;
    }

    public byte getId() {
        return 9;
    }

    public String m_7916_() {
        return list.toString();
    }

    public Tag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : list) {
            copy.add(tag.copy());
        }
        return copy;
    }
}
