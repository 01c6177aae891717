// Stand-in for net.minecraft.nbt.CompoundTag (Minecraft NBT): typed key -> tag map; getters give 0/false/""/a new compound when a key is missing or of another type.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * Kept in memory only: unlike the game's class, this stub cannot be written to or read from bytes
 * or text, and it has no byte, short or array getters and no per-key tag type check.
 */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    public Tag m_128365_(String key, Tag tag) { // put
        if (tag == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return tags.put(key, tag);
    }

    public CompoundTag m_6426_() { // copy: a deep copy
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    public boolean m_128456_() { // isEmpty
        return tags.isEmpty();
    }

    public Tag m_128423_(String key) { // get
        return tags.get(key);
    }

    public boolean m_128441_(String key) { // contains
        return tags.containsKey(key);
    }

    public void m_128473_(String key) { // remove
        tags.remove(key);
    }

    public Set<String> m_128431_() { // getAllKeys
        return tags.keySet();
    }

    public void m_128379_(String key, boolean value) { // putBoolean
        tags.put(key, new ByteTag((byte) (value ? 1 : 0)));
    }

    public void m_128405_(String key, int value) { // putInt
        tags.put(key, new IntTag(value));
    }

    public void m_128356_(String key, long value) { // putLong
        tags.put(key, new LongTag(value));
    }

    public void m_128350_(String key, float value) { // putFloat
        tags.put(key, new FloatTag(value));
    }

    public void m_128347_(String key, double value) { // putDouble
        tags.put(key, new DoubleTag(value));
    }

    public void m_128359_(String key, String value) { // putString
        tags.put(key, new StringTag(Objects.requireNonNull(value, "Null string not allowed")));
    }

    public void m_128362_(String key, UUID value) { // putUUID: four ints, most significant first
        long hi = value.getMostSignificantBits(), lo = value.getLeastSignificantBits();
        tags.put(key, new IntArrayTag(new int[] {(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo}));
    }

    private NumericTag number(String key) {
        return tags.get(key) instanceof NumericTag n ? n : null;
    }

    public boolean m_128471_(String key) { // getBoolean
        NumericTag n = number(key);
        return n != null && n.asByte() != 0;
    }

    public int m_128451_(String key) { // getInt
        NumericTag n = number(key);
        return n == null ? 0 : n.asInt();
    }

    public long m_128454_(String key) { // getLong
        NumericTag n = number(key);
        return n == null ? 0L : n.asLong();
    }

    public float m_128457_(String key) { // getFloat
        NumericTag n = number(key);
        return n == null ? 0f : n.value().floatValue();
    }

    public double m_128459_(String key) { // getDouble
        NumericTag n = number(key);
        return n == null ? 0d : n.value().doubleValue();
    }

    /**
     * The same getter as m_128459_ under a second name; the game's class carries one name for it,
     * not both, as does the putter below.
     */
    public double getDouble(String key) {
        return m_128459_(key);
    }

    public void putDouble(String key, double value) {
        m_128347_(key, value);
    }

    public String m_128461_(String key) { // getString
        return tags.get(key) instanceof StringTag s ? s.value() : "";
    }

    public ListTag m_128437_(String key, int elementType) { // getList: the stored list, or a fresh empty one
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || NbtIo.typeOf(l.get(0)) == elementType) ? l : new ListTag();
    }

    public CompoundTag m_128469_(String key) { // getCompound: the stored compound itself, or a fresh detached one
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public UUID m_128342_(String key) { // getUUID
        Tag tag = tags.get(key);
        if (tag == null) throw new NullPointerException("No UUID stored under " + key);
        if (!(tag instanceof IntArrayTag a) || a.data.length != 4)
            throw new IllegalArgumentException("Expected UUID-Tag to be of type int array with 4 elements: " + key);
        return new UUID((long) a.data[0] << 32 | a.data[1] & 0xFFFFFFFFL, (long) a.data[2] << 32 | a.data[3] & 0xFFFFFFFFL);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
