// Stand-in for net.minecraft.nbt.FloatTag (Minecraft NBT): holds the floats a CompoundTag stores.
package net.minecraft.nbt;

record FloatTag(Float value) implements NumericTag {
}
