// Stand-in for net.minecraft.world.level.block.state.BlockState (Minecraft): a block with its property values;
// immutable, setValue gives a new state.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60795_() {
        return block.isAir();
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return tag.contains(net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_7981_(block));
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null)
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property))
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.m_6908_().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        // Builds a new state on every call, even for an unchanged value, so equal states are not
        // the same object; Minecraft hands back a shared cached instance, so compare with equals
        // here.
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return block.properties().destroyTime;
    }

    public int m_60791_() {
        // Gives one level for every state of the block, unlike Minecraft, where it may vary by
        // state.
        return block.properties().lightLevel;
    }

    public java.util.Map<Property<?>, Comparable<?>> m_61148_() {
        return java.util.Collections.unmodifiableMap(values);
    }

    public net.minecraft.world.level.block.SoundType m_60827_() {
        return block.properties().soundType;
    }

    public net.minecraft.world.level.material.MapColor m_284242_(BlockGetter level, BlockPos pos) {
        return block.properties().mapColor;
    }

    /** A full opaque cube: not air and not marked noOcclusion. */
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return !m_60795_() && block.properties().canOcclude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(block, values);
    }

    @Override
    public String toString() {
        return "Block{" + net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_7981_(block) + "}" + (values.isEmpty() ? "" : values);
    }
}
