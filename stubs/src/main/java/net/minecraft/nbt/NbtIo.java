// Stand-in for net.minecraft.nbt.NbtIo (Minecraft NBT): the binary NBT format (type id, name, payload) for the
// tag types this stand-in holds.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Tag types 2, 7 and 12 (short, byte array and long array) end at the IOException below in this
 * stub, while Minecraft's NBT reads them all; only the types typeOf knows are supported.
 */
public final class NbtIo {
    private NbtIo() {
    }

    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        writePayload(tag, out);
    }

    /** Writes the tag gzip-compressed, as structure and level files are stored. */
    public static void writeCompressed(CompoundTag tag, java.io.OutputStream out) throws IOException {
        try (java.io.DataOutputStream data = new java.io.DataOutputStream(new java.util.zip.GZIPOutputStream(out))) {
            m_128941_(tag, data);
        }
    }

    public static CompoundTag readCompressed(java.io.InputStream in) throws IOException {
        try (java.io.DataInputStream data = new java.io.DataInputStream(new java.util.zip.GZIPInputStream(in))) {
            return m_128928_(data);
        }
    }

    public static CompoundTag m_128928_(DataInput in) throws IOException {
        if (in.readByte() != 10)
            throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        return (CompoundTag) readPayload(10, in);
    }

    static int typeOf(Tag tag) {
        if (tag instanceof ByteTag) return 1;
        if (tag instanceof IntTag) return 3;
        if (tag instanceof LongTag) return 4;
        if (tag instanceof FloatTag) return 5;
        if (tag instanceof DoubleTag) return 6;
        if (tag instanceof StringTag) return 8;
        if (tag instanceof ListTag) return 9;
        if (tag instanceof CompoundTag) return 10;
        if (tag instanceof IntArrayTag) return 11;
        throw new IllegalArgumentException("Unknown tag " + tag);
    }

    private static void writePayload(Tag tag, DataOutput out) throws IOException {
        switch (typeOf(tag)) {
            case 1 -> out.writeByte(((ByteTag) tag).value());
            case 3 -> out.writeInt(((IntTag) tag).value());
            case 4 -> out.writeLong(((LongTag) tag).value());
            case 5 -> out.writeFloat(((FloatTag) tag).value());
            case 6 -> out.writeDouble(((DoubleTag) tag).value());
            case 8 -> out.writeUTF(((StringTag) tag).value());
            case 9 -> {
                ListTag list = (ListTag) tag;
                out.writeByte(list.isEmpty() ? 0 : typeOf(list.get(0)));
                out.writeInt(list.size());
                for (Tag element : list)
                    writePayload(element, out);
            }
            case 11 -> {
                int[] data = ((IntArrayTag) tag).data;
                out.writeInt(data.length);
                for (int v : data)
                    out.writeInt(v);
            }
            default -> {
                CompoundTag compound = (CompoundTag) tag;
                for (String key : compound.m_128431_()) {
                    Tag child = compound.m_128423_(key);
                    out.writeByte(typeOf(child));
                    out.writeUTF(key);
                    writePayload(child, out);
                }
                out.writeByte(0);
            }
        }
    }

    private static Tag readPayload(int type, DataInput in) throws IOException {
        switch (type) {
            case 1: return new ByteTag(in.readByte());
            case 3: return new IntTag(in.readInt());
            case 4: return new LongTag(in.readLong());
            case 5: return new FloatTag(in.readFloat());
            case 6: return new DoubleTag(in.readDouble());
            case 8: return new StringTag(in.readUTF());
            case 9: {
                int elementType = in.readByte();
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--)
                    list.add(readPayload(elementType, in));
                return list;
            }
            case 11: {
                int[] data = new int[in.readInt()];
                for (int i = 0; i < data.length; i++)
                    data[i] = in.readInt();
                return new IntArrayTag(data);
            }
            case 10: {
                CompoundTag compound = new CompoundTag();
                for (int t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    compound.m_128365_(key, readPayload(t, in));
                }
                return compound;
            }
            default: throw new IOException("Unsupported NBT tag type " + type);
        }
    }
}
