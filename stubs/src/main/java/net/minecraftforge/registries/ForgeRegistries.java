// Stand-in for net.minecraftforge.registries.ForgeRegistries (Forge): Forge's names for the game registries.
package net.minecraftforge.registries;

import net.minecraft.core.registries.BuiltInRegistries;

public final class ForgeRegistries {
    public static final IForgeRegistry<net.minecraft.world.level.block.Block> BLOCKS = BuiltInRegistries.f_256975_;
    public static final IForgeRegistry<net.minecraft.world.item.Item> ITEMS = BuiltInRegistries.f_257033_;
    public static final IForgeRegistry<net.minecraft.world.entity.EntityType<?>> ENTITY_TYPES = BuiltInRegistries.f_256780_;
    public static final IForgeRegistry<net.minecraft.sounds.SoundEvent> SOUND_EVENTS = BuiltInRegistries.f_256894_;
    public static final IForgeRegistry<net.minecraft.world.effect.MobEffect> MOB_EFFECTS = BuiltInRegistries.f_256974_;
    public static final IForgeRegistry<net.minecraft.world.entity.decoration.PaintingVariant> PAINTING_VARIANTS = BuiltInRegistries.f_256950_;

    private ForgeRegistries() {
    }
}
