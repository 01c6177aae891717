// Stand-in for net.minecraft.nbt.StringTag (Minecraft NBT): holds the strings a CompoundTag stores.
package net.minecraft.nbt;

record StringTag(String value) implements Tag {
}
