/*
 * Places a small fixed column of mod blocks at a randomly chosen infected position. The public
 * entry point checks its arguments and rolls against the chance. It then picks one base position
 * and one of five structure names, each with equal odds, and passes them to spawnSingleStructure.
 * That method maps the name to a column of blocks placed through setBlock. Block names are looked
 * up in the Forge block registry on every placement.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

// 结构生成工具类
public class StructureSpawnTool {
    // 可生成的结构ID（等概率随机选择）
    
    private static final String[] STRUCTURE_NAMES = {
        "lava_swamptree",          // 熔岩沼泽结构
        "sky_islandcrystal",       // 天空岛水晶结构
        "contaminatedarea_tree",   // 污染区树结构
        "corrupted_sky_island_tree",// 腐化天空岛树结构
        "entropic_cagebiome_tree"  // 熵境笼生态树结构
    };

    // 核心方法：在感染区域生成随机结构
    /**
     * 在感染区域中随机生成一个结构
     * @param level 世界实例
     * @param infectedPosList 感染区域的方块位置列表
     * @param spawnChance 生成概率（0~1）
     * @param random 随机数生成器
     */
    public static void spawnRandomStructureInInfectedArea(ServerLevel level, List<BlockPos> infectedPosList, double spawnChance, Random random) {
        // 基础校验
        if (level == null || infectedPosList.isEmpty() || random == null || spawnChance <= 0 || spawnChance > 1) return;
        // 概率控制
        if (random.nextDouble() > spawnChance) return;

        // 随机选择感染位置作为生成坐标
        BlockPos basePos = infectedPosList.get(random.nextInt(infectedPosList.size()));
        // 坐标上移一格，避免卡入方块
        BlockPos spawnPos = basePos.m_7494_();

        // 随机选择结构
        String targetStructure = STRUCTURE_NAMES[random.nextInt(STRUCTURE_NAMES.length)];
        // The roll passes when nextDouble() (in [0,1)) is at most spawnChance, so 1.0 always
        // passes and 0.25 passes about one call in four. Nothing is placed when spawnChance is 0
        // or above 1.
        spawnSingleStructure(level, spawnPos, targetStructure);
    }

    // 单个结构生成逻辑
    private static void spawnSingleStructure(ServerLevel level, BlockPos spawnPos, String structureName) {
        switch (structureName) {
            // Builds the same four-block column as the tree cases: grass at spawnPos, the tree
            // block 1 and 2 above it, and grass again 3 above.
            case "lava_swamptree":
                // 熔岩沼泽结构
                setBlock(level, spawnPos, "dimension_parasite:corrupted_grass_block");
                setBlock(level, spawnPos.m_6630_(1), "dimension_parasite:corrupted_sky_island_tree");
                setBlock(level, spawnPos.m_6630_(2), "dimension_parasite:corrupted_sky_island_tree");
                setBlock(level, spawnPos.m_6630_(3), "dimension_parasite:corrupted_grass_block");
                break;
            // Only three blocks tall: an amethyst base with two crystal blocks above it, and
            // nothing 3 above.
            case "sky_islandcrystal":
                // 天空岛水晶结构
                setBlock(level, spawnPos, "dimension_parasite:corrupted_amethyst_block");
                setBlock(level, spawnPos.m_6630_(1), "dimension_parasite:sky_islandcrystal");
                setBlock(level, spawnPos.m_6630_(2), "dimension_parasite:sky_islandcrystal");
                break;
            // All three tree names fall through to one shared column, so picking any of them gives
            // the same blocks.
            case "contaminatedarea_tree":
            case "corrupted_sky_island_tree":
            case "entropic_cagebiome_tree":
                // 树类结构通用逻辑
                setBlock(level, spawnPos, "dimension_parasite:corrupted_grass_block");
                setBlock(level, spawnPos.m_6630_(1), "dimension_parasite:corrupted_sky_island_tree");
                setBlock(level, spawnPos.m_6630_(2), "dimension_parasite:corrupted_sky_island_tree");
                setBlock(level, spawnPos.m_6630_(3), "dimension_parasite:corrupted_grass_block");
                break;
            default:
                // 默认结构：单个红色羊毛
                setBlock(level, spawnPos, "minecraft:red_wool");
                break;
        }
    }

    // 方块设置工具方法（方块不存在或为空气时跳过）
    private static void setBlock(ServerLevel level, BlockPos pos, String blockRegistryName) {
        // The name must be a full namespace:path id, and each call builds a new ResourceLocation
        // and does a fresh registry lookup.
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(blockRegistryName));
        if (block != null && block != Blocks.f_50016_) {
            // Places the block's default state, overwriting whatever already occupies pos.
            level.m_46597_(pos, block.m_49966_());
        }
    }
}
