// Stand-in for net.minecraft.world.level.material.FluidState (Minecraft): a fluid with its property values;
// immutable, setValue gives a new state.
package net.minecraft.world.level.material;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.world.level.block.state.properties.Property;

public class FluidState {
    private final Fluid fluid;
    private final Map<Property<?>, Comparable<?>> values;

    public FluidState(Fluid fluid, Map<Property<?>, Comparable<?>> values) {
        this.fluid = fluid;
        this.values = values;
    }

    public Fluid m_76152_() {
        return fluid;
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null)
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + fluid);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> FluidState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.m_6908_().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + fluid);
        // Builds a new state on each call, where Minecraft hands back one of its precomputed
        // shared states; equals below compares content rather than identity.
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new FluidState(fluid, copy);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FluidState s && s.fluid == fluid && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fluid, values);
    }
}
