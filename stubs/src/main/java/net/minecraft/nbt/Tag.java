// Stand-in for net.minecraft.nbt.Tag (Minecraft NBT): common type of every value a CompoundTag holds; compared with equals.
package net.minecraft.nbt;

public interface Tag {
    /** A copy (the primitive tags are immutable and give themselves). */
    default Tag m_6426_() {
        return this;
    }
}
