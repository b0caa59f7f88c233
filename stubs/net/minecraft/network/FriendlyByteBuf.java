// Stand-in for net.minecraft.network.FriendlyByteBuf (Minecraft): a netty ByteBuf with Minecraft's var ints, UTF-8 strings, enums and NBT (written as tag ids and values in a plain binary form).
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.netty.buffer.ByteBuf;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

/**
 * Wraps a ByteBuf instead of being one, as Minecraft's class is, so other ByteBuf methods can't be
 * called on it.
 */
public class FriendlyByteBuf {
    private static final int MAX_STRING_LENGTH = 32767;

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    // Var ints: seven bits a byte, the high bit set while more bytes follow.

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            if (shift >= 35) {
                throw new IllegalStateException("VarInt too big");
            }
            b = source.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[m_130242_()];
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) {
        return m_130130_(value.ordinal());
    }

    // Strings: the UTF-8 byte length as a var int, then the bytes; at most 32767 characters.

    public FriendlyByteBuf m_130070_(String value) {
        if (value.length() > MAX_STRING_LENGTH) {
            throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + MAX_STRING_LENGTH + ")");
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        int length = m_130242_();
        if (length > MAX_STRING_LENGTH * 3 || length < 0 || length > source.readableBytes()) {
            throw new IllegalStateException("Bad string length " + length + " with " + source.readableBytes() + " bytes readable");
        }
        String value = source.toString(source.readerIndex(), length, StandardCharsets.UTF_8);
        source.skipBytes(length);
        if (value.length() > MAX_STRING_LENGTH) {
            throw new IllegalStateException("String too big (was " + value.length() + " characters, max " + MAX_STRING_LENGTH + ")");
        }
        return value;
    }

    // NBT: a null compound is the single byte 0; otherwise the tag id and its value.

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) {
            source.writeByte(0);
        } else {
            source.writeByte(tag.getId());
            writeValue(tag);
        }
        return this;
    }

    public CompoundTag m_130260_() {
        // No size limit is applied while reading, unlike Minecraft's 2 MiB accounter.
        byte id = source.readByte();
        if (id == 0) {
            return null;
        }
        if (id != 10) {
            throw new IllegalStateException("Expected a compound tag, found tag type " + id);
        }
        return (CompoundTag) readValue(id);
    }

    private void writeValue(Tag tag) {
        if (tag instanceof CompoundTag compound) {
            // A compound is an int entry count with no closing 0 byte, and keys are var-int UTF-8
            // strings, so these bytes don't match Minecraft's NBT encoding.
            source.writeInt(compound.getAllKeys().size());
            for (String key : compound.getAllKeys()) {
                Tag value = compound.get(key);
                m_130070_(key);
                source.writeByte(value.getId());
                writeValue(value);
            }
        } else if (tag instanceof ListTag list) {
            source.writeByte(list.getElementType());
            source.writeInt(list.size());
            for (Tag element : list) {
                writeValue(element);
            }
        } else if (tag instanceof StringTag) {
            m_130070_(tag.m_7916_());
        } else if (tag instanceof IntArrayTag array) {
            source.writeInt(array.getAsIntArray().length);
            for (int value : array.getAsIntArray()) {
                source.writeInt(value);
            }
        } else if (tag instanceof NumericTag number) {
            // Numeric ids other than 1, 3, 5 and 6 throw here, though Minecraft writes every tag
            // type.
            switch (tag.getId()) {
                case 1 -> source.writeByte(number.getAsByte());
                case 3 -> source.writeInt(number.getAsInt());
                case 5 -> source.writeFloat(number.getAsFloat());
                case 6 -> source.writeDouble(number.getAsDouble());
                default -> throw new IllegalArgumentException("Cannot write tag type " + tag.getId());
            }
        } else {
            throw new IllegalArgumentException("Cannot write tag type " + tag.getId());
        }
    }

    // Tags are made through a holder compound's putters (the tag classes make their values that way).
    private Tag readValue(byte id) {
        CompoundTag holder = new CompoundTag();
        switch (id) {
            // A byte comes back only as true or false, so values other than 0 and 1 are lost,
            // unlike Minecraft.
            case 1 -> holder.m_128379_("", source.readByte() != 0);
            case 3 -> holder.m_128405_("", source.readInt());
            case 5 -> holder.m_128350_("", source.readFloat());
            case 6 -> holder.m_128347_("", source.readDouble());
            case 8 -> holder.m_128365_("", StringTag.m_129297_(m_130277_()));
            case 9 -> {
                ListTag list = new ListTag();
                byte type = source.readByte();
                int size = source.readInt();
                for (int i = 0; i < size; i++) {
                    list.add(readValue(type));
                }
                holder.m_128365_("", list);
            }
            case 10 -> {
                CompoundTag compound = new CompoundTag();
                int size = source.readInt();
                for (int i = 0; i < size; i++) {
                    String key = m_130277_();
                    compound.m_128365_(key, readValue(source.readByte()));
                }
                holder.m_128365_("", compound);
            }
            case 11 -> {
                int length = source.readInt();
                // Only four-int arrays are read; Minecraft reads any length.
                if (length != 4) {
                    throw new IllegalStateException("Only UUID int arrays (4 ints) are kept, found " + length + " ints");
                }
                long most = (long) source.readInt() << 32 | source.readInt() & 0xFFFFFFFFL;
                long least = (long) source.readInt() << 32 | source.readInt() & 0xFFFFFFFFL;
                holder.m_128362_("", new UUID(most, least));
            }
            default -> throw new IllegalStateException("Unknown tag type " + id);
        }
        return holder.get("");
    }

    // Plain values, as netty writes them.

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public ByteBuf writeBoolean(boolean value) {
        return source.writeBoolean(value);
    }

    public int readInt() {
        return source.readInt();
    }

    public ByteBuf writeInt(int value) {
        return source.writeInt(value);
    }

    public float readFloat() {
        return source.readFloat();
    }

    public ByteBuf writeFloat(float value) {
        return source.writeFloat(value);
    }

    public double readDouble() {
        return source.readDouble();
    }

    public ByteBuf writeDouble(double value) {
        return source.writeDouble(value);
    }
}
