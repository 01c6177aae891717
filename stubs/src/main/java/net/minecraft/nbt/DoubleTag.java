// Stand-in for net.minecraft.nbt.DoubleTag (Minecraft NBT): holds the doubles a CompoundTag stores.
package net.minecraft.nbt;

record DoubleTag(Double value) implements NumericTag {
}
