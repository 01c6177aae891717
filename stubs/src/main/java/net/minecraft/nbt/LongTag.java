// Stand-in for net.minecraft.nbt.LongTag (Minecraft NBT): holds the longs a CompoundTag stores.
package net.minecraft.nbt;

record LongTag(Long value) implements NumericTag {
}
