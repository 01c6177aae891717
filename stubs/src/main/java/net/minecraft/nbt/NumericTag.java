// Stand-in for net.minecraft.nbt.NumericTag (Minecraft NBT): a number tag read back as any numeric type, floats floored like the game.
package net.minecraft.nbt;

interface NumericTag extends Tag {
    Number value();

    private boolean floating() {
        return value() instanceof Float || value() instanceof Double;
    }

    default int asInt() {
        return floating() ? (int) Math.floor(value().doubleValue()) : value().intValue();
    }

    default long asLong() {
        return floating() ? (long) Math.floor(value().doubleValue()) : value().longValue();
    }

    default byte asByte() {
        return (byte) asInt();
    }
}
