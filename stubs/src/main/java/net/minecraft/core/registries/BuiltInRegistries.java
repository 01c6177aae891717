// Stand-in for net.minecraft.core.registries.BuiltInRegistries (Minecraft): the one store of every registry in this process.
package net.minecraft.core.registries;

import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new java.util.LinkedHashMap<>();
    // Forge's fluid types come first: fluids and liquid blocks are made from them.
    static {
        create(net.minecraftforge.registries.ForgeRegistries.Keys.FLUID_TYPES);
    }
    public static final Registry<net.minecraft.world.level.block.Block> f_256975_ = create(Registries.f_256747_);
    public static final Registry<net.minecraft.world.level.material.Fluid> f_257020_ = create(Registries.f_256808_);
    public static final Registry<net.minecraft.world.item.Item> f_257033_ = create(Registries.f_256913_);
    public static final Registry<net.minecraft.world.entity.EntityType<?>> f_256780_ = create(Registries.f_256939_);
    public static final Registry<net.minecraft.sounds.SoundEvent> f_256894_ = create(Registries.f_256840_);
    public static final Registry<net.minecraft.world.effect.MobEffect> f_256974_ = create(Registries.f_256929_);
    public static final Registry<net.minecraft.world.entity.decoration.PaintingVariant> f_256950_ = create(Registries.f_256836_);
    public static final Registry<com.mojang.serialization.Codec<? extends net.minecraft.world.level.levelgen.DensityFunction>> f_256757_ = create(Registries.f_256746_);
    public static final Registry<net.minecraft.world.level.levelgen.feature.Feature<?>> f_256810_ = create(Registries.f_256933_);
    public static final Registry<net.minecraft.world.item.alchemy.Potion> f_256980_ = create(Registries.f_256973_);
    public static final Registry<net.minecraft.world.item.enchantment.Enchantment> f_256876_ = create(Registries.f_256762_);
    public static final Registry<net.minecraft.world.level.block.entity.BlockEntityType<?>> f_257049_ = create(Registries.f_256922_);
    public static final Registry<net.minecraft.core.particles.ParticleType<?>> f_257034_ = create(Registries.f_256890_);
    public static final Registry<net.minecraft.world.inventory.MenuType<?>> f_256818_ = create(Registries.f_256798_);
    public static final Registry<net.minecraft.world.item.CreativeModeTab> f_279662_ = create(Registries.f_279569_);

    private BuiltInRegistries() {
    }

    private static <T> Registry<T> create(ResourceKey<Registry<T>> key) {
        // Each registry starts empty, with none of the vanilla entries (air, stone and so on) that
        // Minecraft's built-in registries hold after bootstrap.
        Registry<T> r = new Registry<>(key);
        ALL.put(key, r);
        return r;
    }

    /** Every registry key, in the order the registries were made. */
    public static synchronized java.util.List<ResourceKey<? extends Registry<?>>> keys() {
        java.util.List<ResourceKey<? extends Registry<?>>> out = new java.util.ArrayList<>();
        ALL.keySet().forEach(k -> out.add((ResourceKey<? extends Registry<?>>) k));
        return out;
    }

    /** The registry under that key, made empty on first use for the data-driven kinds. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ALL.computeIfAbsent(key, k -> new Registry<>(key));
    }
}
