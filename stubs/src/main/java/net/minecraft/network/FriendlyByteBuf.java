// Stand-in for net.minecraft.network.FriendlyByteBuf (Minecraft): wraps a netty ByteBuf; numbers as netty writes them, strings as VarInt byte length + UTF-8.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private static final int MAX_STRING_LENGTH = 32767;
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    /**
     * A null tag makes NbtIo throw here, while Minecraft's writeNbt writes a single zero byte for
     * null.
     */
    public FriendlyByteBuf m_130079_(net.minecraft.nbt.CompoundTag tag) { // writeNbt
        try {
            net.minecraft.nbt.NbtIo.m_128941_(tag, new io.netty.buffer.ByteBufOutputStream(source));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return this;
    }

    /**
     * A zero first byte fails here, where Minecraft returns null; Minecraft also caps the read at
     * 2 MiB, which this stub does not.
     */
    public net.minecraft.nbt.CompoundTag m_130260_() { // readNbt
        try {
            return net.minecraft.nbt.NbtIo.m_128928_(new io.netty.buffer.ByteBufInputStream(source));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public int readInt() { return source.readInt(); }

    public FriendlyByteBuf writeInt(int value) { source.writeInt(value); return this; }

    public float readFloat() { return source.readFloat(); }

    public FriendlyByteBuf writeFloat(float value) { source.writeFloat(value); return this; }

    public double readDouble() { return source.readDouble(); }

    public FriendlyByteBuf writeDouble(double value) { source.writeDouble(value); return this; }

    public byte readByte() { return source.readByte(); }

    public FriendlyByteBuf writeByte(int value) { source.writeByte(value); return this; }

    public boolean readBoolean() { return source.readBoolean(); }

    public FriendlyByteBuf writeBoolean(boolean value) { source.writeBoolean(value); return this; }

    public int m_130242_() { return readVarInt(); } // readVarInt

    public FriendlyByteBuf m_130130_(int value) { writeVarInt(value); return this; } // writeVarInt

    public net.minecraft.core.BlockPos m_130135_() { return net.minecraft.core.BlockPos.m_122022_(source.readLong()); } // readBlockPos

    public FriendlyByteBuf m_130064_(net.minecraft.core.BlockPos pos) { source.writeLong(pos.m_121878_()); return this; } // writeBlockPos

    public String m_130277_() { // readUtf
        int bytes = readVarInt();
        if (bytes > MAX_STRING_LENGTH * 3)
            throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + bytes + " > " + MAX_STRING_LENGTH * 3 + ")");
        if (bytes < 0) throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        String s = source.toString(source.readerIndex(), bytes, StandardCharsets.UTF_8);
        source.readerIndex(source.readerIndex() + bytes);
        if (s.length() > MAX_STRING_LENGTH)
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + MAX_STRING_LENGTH + ")");
        return s;
    }

    public FriendlyByteBuf m_130070_(String value) { // writeUtf
        // Only the character count is checked; Minecraft also rejects a string whose UTF-8 form
        // passes three times the limit.
        if (value.length() > MAX_STRING_LENGTH)
            throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + MAX_STRING_LENGTH + ")");
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    private int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    private void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
    }
}
