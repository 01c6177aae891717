// Stand-in for net.minecraftforge.registries.RegisterEvent (Forge): fired on the mod bus once per registry.
package net.minecraftforge.registries;

import java.util.function.Consumer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        // Keys are compared by identity here, where Forge uses equals.
        if (key != registryKey)
            return;
        Registry<T> registry = BuiltInRegistries.get(key);
        consumer.accept(registry::register);
    }

    public interface RegisterHelper<T> {
        void register(ResourceLocation id, T value);
    }
}
