// Stand-in for net.minecraft.world.level.block.state.StateDefinition (Minecraft): the properties a block's states have.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Map<String, Property<?>> properties;

    StateDefinition(Map<String, Property<?>> properties) {
        this.properties = properties;
    }

    public Property<?> m_61081_(String name) {
        return properties.get(name);
    }

    public Collection<Property<?>> m_61092_() {
        return properties.values();
    }

    public static class Builder<O, S> {
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
        }

        public Builder<O, S> m_61104_(Property<?>... props) {
            // A repeated name silently replaces the earlier property here, whereas Minecraft
            // throws on a duplicate.
            for (Property<?> p : props)
                properties.put(p.m_61708_(), p);
            return this;
        }

        public StateDefinition<O, S> m_61101_() {
            return new StateDefinition<>(new LinkedHashMap<>(properties));
        }
    }
}
