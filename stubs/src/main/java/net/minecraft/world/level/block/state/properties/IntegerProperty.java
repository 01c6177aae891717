// Stand-in for net.minecraft.world.level.block.state.properties.IntegerProperty (Minecraft): an int in [min, max].
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
    private final int min;
    private final List<Integer> values = new ArrayList<>();

    /**
     * No range check here; Minecraft throws when min is negative or max is not above min.
     */
    private IntegerProperty(String name, int min, int max) {
        super(name);
        this.min = min;
        for (int i = min; i <= max; i++)
            values.add(i);
    }

    public static IntegerProperty m_61631_(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public Collection<Integer> m_6908_() {
        return values;
    }

    @Override
    public Integer defaultValue() {
        return min;
    }
}
