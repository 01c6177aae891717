// Stand-in for net.minecraft.core.RegistryAccess (Minecraft): registry lookup by key.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<T>> key) {
        // Never throws: an unknown key gets a new empty registry, where Minecraft's
        // registryOrThrow throws.
        return BuiltInRegistries.get(key);
    }
}
