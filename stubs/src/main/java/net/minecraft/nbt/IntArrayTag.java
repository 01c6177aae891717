// Stand-in for net.minecraft.nbt.IntArrayTag (Minecraft NBT): an int array, here the four ints a UUID is stored as.
package net.minecraft.nbt;

import java.util.Arrays;

final class IntArrayTag implements Tag {
    final int[] data;

    IntArrayTag(int[] data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayTag other && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
