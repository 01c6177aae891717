// Stand-in for net.minecraft.world.level.block.state.properties.Property (Minecraft): a named block-state value.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

/**
 * Uses identity equality, unlike Minecraft, which compares name and values.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String m_61708_() {
        return name;
    }

    public abstract Collection<T> m_6908_();

    public abstract T defaultValue();

    @Override
    public String toString() {
        return name;
    }
}
