// Stand-in for net.minecraft.nbt.IntTag (Minecraft NBT): holds the ints a CompoundTag stores.
package net.minecraft.nbt;

record IntTag(Integer value) implements NumericTag {
}
