// Stand-in for net.minecraft.nbt.ByteTag (Minecraft NBT): holds the booleans a CompoundTag stores.
package net.minecraft.nbt;

record ByteTag(Byte value) implements NumericTag {
}
