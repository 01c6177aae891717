// Stand-in for net.minecraft.tags.BlockTags (Minecraft; create is Forge's addition): block tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Holds only the ore tags listed here; the game's class defines many more block tags.
 */
public final class BlockTags {
    public static final TagKey<Block> f_13043_ = create(new ResourceLocation("minecraft", "gold_ores"));
    public static final TagKey<Block> f_144258_ = create(new ResourceLocation("minecraft", "iron_ores"));
    public static final TagKey<Block> f_144259_ = create(new ResourceLocation("minecraft", "diamond_ores"));
    public static final TagKey<Block> f_144260_ = create(new ResourceLocation("minecraft", "redstone_ores"));
    public static final TagKey<Block> f_144261_ = create(new ResourceLocation("minecraft", "lapis_ores"));
    public static final TagKey<Block> f_144262_ = create(new ResourceLocation("minecraft", "coal_ores"));
    public static final TagKey<Block> f_144263_ = create(new ResourceLocation("minecraft", "emerald_ores"));

    private BlockTags() {
    }

    public static TagKey<Block> create(ResourceLocation id) {
        return TagKey.m_203882_(Registries.f_256747_, id);
    }
}
