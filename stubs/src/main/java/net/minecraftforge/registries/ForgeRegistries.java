// Stand-in for net.minecraftforge.registries.ForgeRegistries (Forge): Forge's names for the game registries.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only some of Forge's registries appear here.
 */
public final class ForgeRegistries {
    /**
     * Here the game's built-in registry object is itself the Forge registry, whereas in Forge
     * these are separate ForgeRegistry objects kept in step with the vanilla ones.
     */
    public static final IForgeRegistry<net.minecraft.world.level.block.Block> BLOCKS = BuiltInRegistries.f_256975_;
    public static final IForgeRegistry<net.minecraft.world.item.Item> ITEMS = BuiltInRegistries.f_257033_;
    public static final IForgeRegistry<net.minecraft.world.entity.EntityType<?>> ENTITY_TYPES = BuiltInRegistries.f_256780_;
    public static final IForgeRegistry<net.minecraft.sounds.SoundEvent> SOUND_EVENTS = BuiltInRegistries.f_256894_;
    public static final IForgeRegistry<net.minecraft.world.effect.MobEffect> MOB_EFFECTS = BuiltInRegistries.f_256974_;
    public static final IForgeRegistry<net.minecraft.world.entity.decoration.PaintingVariant> PAINTING_VARIANTS = BuiltInRegistries.f_256950_;
    public static final IForgeRegistry<net.minecraft.world.level.material.Fluid> FLUIDS = BuiltInRegistries.f_257020_;
    public static final IForgeRegistry<net.minecraft.world.item.alchemy.Potion> POTIONS = BuiltInRegistries.f_256980_;
    public static final IForgeRegistry<net.minecraft.world.item.enchantment.Enchantment> ENCHANTMENTS = BuiltInRegistries.f_256876_;
    public static final IForgeRegistry<net.minecraft.world.level.block.entity.BlockEntityType<?>> BLOCK_ENTITY_TYPES = BuiltInRegistries.f_257049_;
    public static final IForgeRegistry<net.minecraft.core.particles.ParticleType<?>> PARTICLE_TYPES = BuiltInRegistries.f_257034_;
    public static final IForgeRegistry<net.minecraft.world.inventory.MenuType<?>> MENU_TYPES = BuiltInRegistries.f_256818_;
    public static final IForgeRegistry<net.minecraft.world.level.levelgen.feature.Feature<?>> FEATURES = BuiltInRegistries.f_256810_;

    public static final class Keys {
        public static final ResourceKey<Registry<net.minecraftforge.fluids.FluidType>> FLUID_TYPES = ResourceKey.m_135788_(new ResourceLocation("forge", "fluid_type"));

        private Keys() {
        }
    }

    private ForgeRegistries() {
    }
}
