// Stand-in for net.minecraft.core.registries.Registries (Minecraft): the registry keys the mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only the registry keys listed here; the game's class defines many more, so any other
 * registry has no key in this stub.
 */
public final class Registries {
    public static final ResourceKey<Registry<net.minecraft.world.level.block.Block>> f_256747_ = key("block");
    public static final ResourceKey<Registry<net.minecraft.world.item.Item>> f_256913_ = key("item");
    public static final ResourceKey<Registry<net.minecraft.world.entity.EntityType<?>>> f_256939_ = key("entity_type");
    public static final ResourceKey<Registry<net.minecraft.sounds.SoundEvent>> f_256840_ = key("sound_event");
    public static final ResourceKey<Registry<net.minecraft.world.effect.MobEffect>> f_256929_ = key("mob_effect");
    public static final ResourceKey<Registry<net.minecraft.world.level.Level>> f_256858_ = key("dimension");
    public static final ResourceKey<Registry<net.minecraft.world.damagesource.DamageType>> f_268580_ = key("damage_type");
    public static final ResourceKey<Registry<com.mojang.serialization.Codec<? extends net.minecraft.world.level.levelgen.DensityFunction>>> f_256746_ = key("worldgen/density_function_type");
    public static final ResourceKey<Registry<net.minecraft.world.entity.decoration.PaintingVariant>> f_256836_ = key("painting_variant");
    public static final ResourceKey<Registry<net.minecraft.world.level.biome.Biome>> f_256952_ = key("worldgen/biome");
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.feature.Feature<?>>> f_256933_ = key("worldgen/feature");
    public static final ResourceKey<Registry<net.minecraft.world.level.material.Fluid>> f_256808_ = key("fluid");
    public static final ResourceKey<Registry<net.minecraft.world.level.block.entity.BlockEntityType<?>>> f_256922_ = key("block_entity_type");
    public static final ResourceKey<Registry<net.minecraft.world.inventory.MenuType<?>>> f_256798_ = key("menu");
    public static final ResourceKey<Registry<net.minecraft.core.particles.ParticleType<?>>> f_256890_ = key("particle_type");
    public static final ResourceKey<Registry<net.minecraft.world.item.alchemy.Potion>> f_256973_ = key("potion");
    public static final ResourceKey<Registry<net.minecraft.world.item.enchantment.Enchantment>> f_256762_ = key("enchantment");
    public static final ResourceKey<Registry<net.minecraft.world.item.CreativeModeTab>> f_279569_ = key("creative_mode_tab");
    /**
     * A second field for the same key as f_256939_; the game's class has a single field for the
     * entity type registry, not both names at once.
     */
    public static final ResourceKey<Registry<net.minecraft.world.entity.EntityType<?>>> ENTITY_TYPE = f_256939_;

    private Registries() {
    }

    private static <T> ResourceKey<Registry<T>> key(String path) {
        return ResourceKey.m_135788_(new ResourceLocation("minecraft", path));
    }
}
