// Stand-in for net.minecraft.core.Holder (Minecraft): a registry entry with its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();

    default T value() {
        return m_203334_();
    }

    boolean m_203565_(ResourceKey<T> key);

    boolean m_203656_(TagKey<T> tag);

    boolean m_203633_();

    java.util.Optional<ResourceKey<T>> m_203543_();

    class Reference<T> implements Holder<T> {
        private final Registry<T> registry;
        private final ResourceKey<T> key;

        public Reference(Registry<T> registry, ResourceKey<T> key) {
            this.registry = registry;
            this.key = key;
        }

        @Override
        public T m_203334_() {
            // Looks the value up on every call and gives null when the id is not registered;
            // Minecraft throws for an unbound holder.
            return registry.m_7745_(key.m_135782_());
        }

        @Override
        public boolean m_203565_(ResourceKey<T> other) {
            return key == other;
        }

        @Override
        public boolean m_203656_(TagKey<T> tag) {
            return tag.contains(key.m_135782_());
        }

        @Override
        public boolean m_203633_() {
            return registry.m_7745_(key.m_135782_()) != null;
        }

        @Override
        public java.util.Optional<ResourceKey<T>> m_203543_() {
            return java.util.Optional.of(key);
        }

        public ResourceKey<T> m_205785_() {
            return key;
        }
    }
}
