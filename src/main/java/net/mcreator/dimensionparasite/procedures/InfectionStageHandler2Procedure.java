/*
 * Server tick hook that drives block corruption in one dimension. onOverworld2ServerTick picks the
 * level whose key matches OVERWORLD2_DIM_ID and passes it to handleOverworld2Infection. That
 * method checks the map variables and the shared static timer, then for each player runs
 * replaceSemiCorruptedGrass before spreadErrorBlock. Both scan a box of 65 by 65 columns and up to
 * 65 rows around the player through getBlockPositionsInRange. Every block write goes through
 * setBlock, which resolves the block by registry name on each call.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.dimensionparasite.ProtectedBlocks;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 仅在overworld_2维度、蔓延开启且感染阶段不低于2时运行，每20tick执行一次：
 * 将每名玩家周围的semi_corrupted_grass替换为error_block，
 * 并让范围内的error_block向周围7x3x7区域扩散（跳过空气、受保护方块和error_block）。
 */
@Mod.EventBusSubscriber(modid = "dimension_parasite")
public class InfectionStageHandler2Procedure {
	// 维度配置
	private static final String OVERWORLD2_DIM_ID = "dimension_parasite:overworld_2";
	private static final String ERROR_BLOCK = "dimension_parasite:error_block"; // 只使用字符串ID
	private static final String SEMI_CORRUPTED_GRASS = "dimension_parasite:semi_corrupted_grass";
	
	// 计时与范围配置
	private static final int INFECT_TICKS = 20; // 每20tick感染一次
	private static final int SEARCH_RADIUS = 32; // 水平搜索半径32
	private static final int SPREAD_RANGE = 3; // 水平扩散半径3
	private static final int Y_RANGE = 32; // Y轴搜索范围32
	/**
	 * Static and shared by all calls, and never reset when the flags change. It only advances on
	 * ticks where both map-variable checks pass, so pausing spreading keeps the partial count.
	 */
	private static int infectTimer = 0;
	
	@SubscribeEvent
	public static void onOverworld2ServerTick(TickEvent.ServerTickEvent event) {
		// 仅在服务器端结束阶段执行
		if (event.phase != TickEvent.Phase.END)
			return;
		
		// 获取所有维度并检查目标维度
		for (ServerLevel level : event.getServer().m_129785_()) {
			// The break stops after the first matching level, so at most one level is processed
			// per tick.
			if (isOverworld2(level)) {
				handleOverworld2Infection(level);
				break;
			}
		}
	}
	
	private static void handleOverworld2Infection(ServerLevel level) {
		// 检查区域是否激活
		DimensionParasiteModVariables.MapVariables mapVars = DimensionParasiteModVariables.MapVariables.get(level);
		// If either check fails the timer does not advance. infection_stage is cast to int below,
		// so 1.9 returns here and 2.7 becomes stage 2.
		if (!mapVars.manyan || mapVars.infection_stage < 2) {
			return;
		}
		
		// 获取当前感染阶段 (2-5)
		int currentStage = Math.max(2, Math.min(5, (int) mapVars.infection_stage));
		
		// 每20tick执行一次感染
		infectTimer++;
		// Example: the counter takes values 1 to 19 on the first nineteen passing ticks and
		// returns each time. On the twentieth it reaches 20, is reset to 0, and infection runs.
		if (infectTimer < INFECT_TICKS) {
			return;
		}
		infectTimer = 0;
		
		// 遍历所有玩家位置进行感染
		for (ServerPlayer player : level.m_6907_()) {
			// The player's block position is the center of both scans. Nearby players get
			// overlapping boxes, and each box is scanned and infected once per player.
			BlockPos playerPos = player.m_20183_();
			// 替换semi_corrupted_grass为error_block
			replaceSemiCorruptedGrass(level, playerPos);
			// 扩散error_block
			spreadErrorBlock(level, playerPos, currentStage);
		}
	}
	
	// 识别并替换semi_corrupted_grass
	private static void replaceSemiCorruptedGrass(ServerLevel level, BlockPos playerPos) {
		// All matching grass in range is converted in one pass before spreading. The rescan in
		// spreadErrorBlock for the same player then finds these new error blocks as spread
		// sources.
		List<BlockPos> semiGrassPos = getBlockPositionsInRange(level, playerPos, SEMI_CORRUPTED_GRASS, SEARCH_RADIUS, Y_RANGE);
		
		for (BlockPos pos : semiGrassPos) {
			setBlock(level, pos, ERROR_BLOCK);
		}
	}
	
	// 扩散error_block
	private static void spreadErrorBlock(ServerLevel level, BlockPos playerPos, int currentStage) {
		// 获取当前区域的所有error_block坐标
		List<BlockPos> errorBlockPos = getBlockPositionsInRange(level, playerPos, ERROR_BLOCK, SEARCH_RADIUS, Y_RANGE);
		
		// Nothing spreads until at least one error block exists inside the scanned box.
		if (errorBlockPos.isEmpty()) {
			return;
		}
		
		level.m_213780_();
		// Targets more than 32 blocks from the player on X or Z are dropped. There is no vertical
		// check, so a target can sit one row outside the scanned band.
		int maxSpreadDist = SEARCH_RADIUS;
		// 遍历所有error_block，进行扩散
		for (BlockPos infectPos : errorBlockPos) {
			// 7x3x7范围扩散
			for (int dx = -SPREAD_RANGE; dx <= SPREAD_RANGE; dx++) {
				for (int dy = -1; dy <= 1; dy++) { // Y轴只扩散上下各1格
					for (int dz = -SPREAD_RANGE; dz <= SPREAD_RANGE; dz++) {
						if (dx == 0 && dy == 0 && dz == 0)
							continue;
						
						// The source list was collected before any writes, so blocks converted in
						// this loop do not spread until the next run. Each run therefore grows a
						// region by at most 3 blocks horizontally and 1 vertically.
						BlockPos targetPos = infectPos.m_7918_(dx, dy, dz);
						
						// 确保在玩家水平范围内
						if (Math.abs(targetPos.m_123341_() - playerPos.m_123341_()) > maxSpreadDist || Math.abs(targetPos.m_123343_() - playerPos.m_123343_()) > maxSpreadDist) {
							continue;
						}
						
						// 检查目标方块是否可以被感染
						Block targetBlock = level.m_8055_(targetPos).m_60734_();
						// Targets equal to Blocks.f_50016_, accepted by
						// ProtectedBlocks.isProtected, or already error blocks are skipped;
						// anything else is overwritten. The registry lookup here runs again for
						// every target.
						if (targetBlock != Blocks.f_50016_ && !ProtectedBlocks.isProtected(targetBlock) && targetBlock != getBlockByRegistryName(ERROR_BLOCK)) {
							// 替换为error_block
							setBlock(level, targetPos, ERROR_BLOCK);
						}
					}
				}
			}
		}
	}
	
	// 获取指定范围内所有匹配方块的坐标
	private static List<BlockPos> getBlockPositionsInRange(ServerLevel level, BlockPos centerPos, String blockName, int xzRadius, int yRange) {
		List<BlockPos> positions = new ArrayList<>();
		Block targetBlock = getBlockByRegistryName(blockName);
		
		// An unresolved name comes back as Blocks.f_50016_. Returning an empty list then keeps the
		// scan from collecting every such block in range.
		if (targetBlock == Blocks.f_50016_) {
			return positions;
		}
		
		// 计算搜索范围
		int minX = centerPos.m_123341_() - xzRadius;
		int maxX = centerPos.m_123341_() + xzRadius;
		// The Y band is clipped to m_141937_ and m_151558_ minus one, so near the level's limits
		// it shrinks instead of reading past them.
		int minY = Math.max(level.m_141937_(), centerPos.m_123342_() - yRange);
		int maxY = Math.min(level.m_151558_() - 1, centerPos.m_123342_() + yRange);
		int minZ = centerPos.m_123343_() - xzRadius;
		int maxZ = centerPos.m_123343_() + xzRadius;
		
		// 按列遍历
		for (int x = minX; x <= maxX; x++) {
			for (int z = minZ; z <= maxZ; z++) {
				// 获取所在区块
				LevelChunk chunk = level.m_46745_(new BlockPos(x, 0, z));
				if (chunk == null)
					continue;
				
				// 遍历该列的Y轴
				for (int y = minY; y <= maxY; y++) {
					// At full height a call reads about 65*65*65 = 274625 blocks, and each player
					// triggers two such scans per run.
					BlockPos pos = new BlockPos(x, y, z);
					if (level.m_8055_(pos).m_60734_() == targetBlock) {
						positions.add(pos.m_7949_()); // 添加不可变坐标
					}
				}
			}
		}
		
		return positions;
	}
	
	// 判断是否为第二维度
	private static boolean isOverworld2(ServerLevel level) {
		// The level key's location is compared as a string, so it must equal OVERWORLD2_DIM_ID
		// exactly, namespace included.
		return level.m_46472_().m_135782_().toString().equals(OVERWORLD2_DIM_ID);
	}
	
	private static Block getBlockByRegistryName(String blockName) {
		try {
			ResourceLocation loc = new ResourceLocation(blockName);
			// An exception here, such as from a malformed name in the ResourceLocation
			// constructor, becomes Blocks.f_50016_, which callers treat as not found.
			return ForgeRegistries.BLOCKS.getValue(loc);
		} catch (Exception e) {
			return Blocks.f_50016_;
		}
	}
	
	private static String getBlockName(Block block) {
		try {
			ResourceLocation loc = ForgeRegistries.BLOCKS.getKey(block);
			return loc != null ? loc.toString() : "";
		} catch (Exception e) {
			return "";
		}
	}
	
	private static void setBlock(ServerLevel level, BlockPos pos, String blockName) {
		Block block = getBlockByRegistryName(blockName);
		// When the name resolves to Blocks.f_50016_ nothing is written, so a bad ID never places
		// that block.
		if (block != Blocks.f_50016_) {
			level.m_46597_(pos, block.m_49966_());
		}
	}
}
