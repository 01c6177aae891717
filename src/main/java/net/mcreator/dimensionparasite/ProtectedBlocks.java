/*
 * Decides whether the infection system may replace a block by checking one block tag in the mod's
 * namespace, and turns a block into its registry-name string. Both protection checks treat null
 * input and one special block or state as protected, so callers skip them. If reading the tag
 * throws, the block counts as unprotected, so replacement goes ahead. The name lookup returns an
 * empty string instead of throwing an Exception.
 */
package net.mcreator.dimensionparasite;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 感染保护方块系统
 * 
 * <p>定义受保护的方块标签，方块感染系统不会替换这些方块</p>
 */
public final class ProtectedBlocks {
    /**
     * Only static members are used, so no instance is ever needed.
     */
    private ProtectedBlocks() {}
    
    /**
     * 受保护的方块标签
     */
    public static final TagKey<Block> PROTECTED_INFECTED_BLOCKS = BlockTags.create(new ResourceLocation("dimension_parasite", "protected_infected_blocks"));
    
    /**
     * 检查指定方块是否受保护（空方块与空气视为受保护）
     */
    public static boolean isProtected(Block block) {
        // Null and the Blocks constant compared here return true without reading any tag.
        if (block == null || block == Blocks.f_50016_) {
            return true;
        }
        
        try {
            // 检查方块是否在标签中
            return block.m_49966_().m_204336_(PROTECTED_INFECTED_BLOCKS);
        } catch (Exception e) {
            // A failed tag read gives false, which is the opposite of the null case: an error lets
            // the block be replaced.
            return false;
        }
    }
    
    /**
     * 检查方块状态是否受保护（空状态与空气视为受保护）
     */
    public static boolean isProtected(BlockState state) {
        // Same rule as the Block overload. The state's own check stands in for the constant
        // comparison, and the tag is read from this state directly.
        if (state == null || state.m_60795_()) {
            return true;
        }
        
        try {
            // 检查方块是否在标签中
            return state.m_204336_(PROTECTED_INFECTED_BLOCKS);
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * 获取方块注册名，失败时返回空字符串
     */
    public static String registryName(Block block) {
        if (block == null) {
            return "";
        }
        try {
            ResourceLocation loc = ForgeRegistries.BLOCKS.getKey(block);
            // A null key also yields an empty string, so callers cannot tell an unregistered block
            // from null input or an error.
            return loc != null ? loc.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
