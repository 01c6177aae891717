// Stand-in for net.minecraft.nbt.ListTag (Minecraft NBT): an ordered list of tags of one type.
package net.minecraft.nbt;

public class ListTag extends java.util.ArrayList<Tag> implements Tag {
    @Override
    public ListTag m_6426_() { // copy: a deep copy
        ListTag copy = new ListTag();
        forEach(t -> copy.add(t.m_6426_()));
        return copy;
    }

    public CompoundTag m_128728_(int i) { // getCompound: a fresh compound when that element is not one
        return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public int m_128763_(int i) { // getInt
        return i < size() && get(i) instanceof IntTag n ? n.value() : 0;
    }
}
