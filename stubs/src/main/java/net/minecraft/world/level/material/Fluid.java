// Stand-in for net.minecraft.world.level.material.Fluid (Minecraft): a kind of fluid with its states.
package net.minecraft.world.level.material;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class Fluid {
    protected final StateDefinition<Fluid, FluidState> f_76146_;
    private final FluidState defaultState;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        m_7180_(builder);
        f_76146_ = builder.m_61101_();
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        f_76146_.m_61092_().forEach(p -> values.put(p, p.defaultValue()));
        defaultState = new FluidState(this, values);
    }

    protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
    }

    public final FluidState m_76145_() {
        return defaultState;
    }

    public abstract int m_7430_(FluidState state);

    public abstract boolean m_7444_(FluidState state);

    /**
     * Returns a fixed item for every fluid; in Minecraft this method is abstract and each fluid
     * names its own bucket.
     */
    public Item m_6859_() {
        return Items.f_41852_;
    }
}
