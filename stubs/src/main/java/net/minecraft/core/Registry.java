// Stand-in for net.minecraft.core.Registry (Minecraft) and Forge's registry view: ids <-> objects of one kind.
package net.minecraft.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T>, Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id))
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public T m_7745_(ResourceLocation id) {
        // Gives null for an unknown id in every registry here; Minecraft's defaulted registries,
        // such as blocks and items, give their default entry (air) instead.
        return byId.get(id);
    }

    public ResourceLocation m_7981_(T value) {
        return byValue.get(value);
    }

    public Holder.Reference<T> m_246971_(ResourceKey<T> entry) {
        if (!byId.containsKey(entry.m_135782_()))
            throw new IllegalStateException("Missing key in " + key.m_135782_() + ": " + entry.m_135782_());
        return new Holder.Reference<>(this, entry);
    }

    public Holder.Reference<T> holder(T value) {
        return new Holder.Reference<>(this, ResourceKey.m_135785_(key, m_7981_(value)));
    }

    @Override
    public T getValue(ResourceLocation id) {
        return byId.get(id);
    }

    @Override
    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public Collection<T> getValues() {
        return byId.values();
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return byId.keySet();
    }

    @Override
    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return key;
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
