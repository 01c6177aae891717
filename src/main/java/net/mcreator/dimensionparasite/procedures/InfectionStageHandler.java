/*
 * Spreads a staged corruption through the overworld on every server tick. A saved stage value,
 * clamped to 1–5, picks which rows of INFECTION_BLOCKS_CONFIG are active, and a counter for each
 * row decides on which ticks that row runs. When a row fires, the blocks it names are collected in
 * a box around each player and passed to spreadInfection, which converts neighbours, the
 * vegetation above them and sometimes the source block itself. The tables, the stage-to-row map
 * and the timer array are static and shared by all players, while the saved map variables supply
 * the stage, the day count and the one-time core flag that generateErosionCore sets. All block
 * lookups and writes go through the registry-name helpers at the end.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.mcreator.dimensionparasite.init.DimensionParasiteModBlocks;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registered for Forge events under the mod id, so the event bus invokes the static onServerTick
 * below; the class keeps no instance state.
 */
@Mod.EventBusSubscriber(modid = "dimension_parasite")
public class InfectionStageHandler {
	// 阶段定义
	public static final int STAGE_1 = 1; // 常规世界（无侵染）
	public static final int STAGE_2 = 2; // 初期侵染
	public static final int STAGE_3 = 3; // 中期侵染
	public static final int STAGE_4 = 4; // 强化侵染
	/**
	 * Stages 1 and 5 both map to empty block lists, and onServerTick returns before any spreading
	 * at either.
	 */
	public static final int STAGE_5 = 5; // 完全侵染（机制停止）

	// 基础侵染时间
	private static final int BASE_INFECT_TICKS = 200;
	// 4阶段专用侵染速度
	private static final int STAGE4_INFECT_TICKS = 100;

	// 机制保护列表
	private static final Set<String> PROTECTED_INFECTED_BLOCKS = new HashSet<>();
	static {
		// Blocks named here are kept from being rewritten by the semi-corrupted grass row, by the
		// unconfigured-block branch, by structure placement and by vegetation conversion. Matching
		// uses the full registry name, so a block whose name lookup yields an empty string is
		// never treated as protected.
		PROTECTED_INFECTED_BLOCKS.add("dimension_parasite:corrupted_grass_block");
		PROTECTED_INFECTED_BLOCKS.add("dimension_parasite:fully_corrupted_grass");
		PROTECTED_INFECTED_BLOCKS.add("dimension_parasite:corruptedgrassdiwu");
		PROTECTED_INFECTED_BLOCKS.add("dimension_parasite:fully_corrupted_dirt");
		PROTECTED_INFECTED_BLOCKS.add("dimension_parasite:corrupted_amethyst_block");
		PROTECTED_INFECTED_BLOCKS.add("dimension_parasite:fully_corrupted_block");
		PROTECTED_INFECTED_BLOCKS.add("dimension_parasite:corruptedamethystdiamondore");
		PROTECTED_INFECTED_BLOCKS.add("dimension_parasite:corruptedamethystgoldore");
		PROTECTED_INFECTED_BLOCKS.add("dimension_parasite:corruption_core_block");
		PROTECTED_INFECTED_BLOCKS.add("dimension_parasite:invertedblock");
	}

	// Object数组：[方块注册名, 升级概率, 升级目标, 转化目标列表, 固定替换, 依赖方块, 起始阶段, 结束阶段]
	private static final Object[][] INFECTION_BLOCKS_CONFIG = {
			{"dimension_parasite:semi_corrupted_grass", 0.2, "dimension_parasite:corrupted_grass_block",
					new Block[]{Blocks.f_50440_, Blocks.f_50493_}, "dimension_parasite:semi_corrupted_grass", new String[]{}, 2, 4},
			{"dimension_parasite:corrupted_grass_block", 0.15, "dimension_parasite:fully_corrupted_grass",
					new Block[]{Blocks.f_50440_, Blocks.f_50493_}, "dimension_parasite:corrupted_grass_block",
					new String[]{"dimension_parasite:semi_corrupted_grass"}, 3, 4},
			{"dimension_parasite:fully_corrupted_grass", 0.0, "",
					new Block[]{Blocks.f_50440_, Blocks.f_50493_}, "dimension_parasite:fully_corrupted_grass",
					new String[]{"dimension_parasite:corrupted_grass_block"}, 4, 4},
			{"dimension_parasite:fully_corrupted_dirt", 0.0, "",
					new Block[]{Blocks.f_50493_}, "dimension_parasite:fully_corrupted_dirt",
					new String[]{"dimension_parasite:fully_corrupted_grass"}, 4, 4},
			{"dimension_parasite:corrupted_amethyst_block", 0.0, "",
					new Block[]{Blocks.f_50069_, Blocks.f_49996_, Blocks.f_49997_},
					"dimension_parasite:corrupted_amethyst_block", new String[]{}, 3, 4},
			{"dimension_parasite:fully_corrupted_block", 0.0, "",
					new Block[]{Blocks.f_50652_, Blocks.f_49994_, Blocks.f_49992_},
					"dimension_parasite:fully_corrupted_block", new String[]{}, 4, 4},
			{"dimension_parasite:corruptedamethystdiamondore", 0.0, "",
					new Block[]{Blocks.f_50089_}, "dimension_parasite:corruptedamethystdiamondore", new String[]{}, 4, 4},
			{"dimension_parasite:corruptedamethystgoldore", 0.0, "",
					new Block[]{Blocks.f_49995_}, "dimension_parasite:corruptedamethystgoldore", new String[]{}, 3, 4},
			{"dimension_parasite:corruption_core_block", 0.0, "",
					new Block[]{Blocks.f_50440_, Blocks.f_50493_, Blocks.f_50069_, Blocks.f_49999_, Blocks.f_50652_},
					"dimension_parasite:fully_corrupted_block", new String[]{}, 4, 4}
	};

	// 阶段启用的侵染方块
	private static final Map<Integer, List<String>> STAGE_TO_BLOCKS = new HashMap<>();
	static {
		// Each list gates which config rows may run at that stage, and spreadInfection checks it
		// again before upgrading. At stage 2, for example, semi-corrupted grass cannot upgrade,
		// because corrupted_grass_block is first listed at stage 3.
		STAGE_TO_BLOCKS.put(STAGE_1, new ArrayList<>());
		STAGE_TO_BLOCKS.put(STAGE_2, new ArrayList<String>() {{
			add("dimension_parasite:semi_corrupted_grass");
		}});
		STAGE_TO_BLOCKS.put(STAGE_3, new ArrayList<String>() {{
			add("dimension_parasite:semi_corrupted_grass");
			add("dimension_parasite:corrupted_grass_block");
			add("dimension_parasite:corrupted_amethyst_block");
			add("dimension_parasite:corruptedamethystgoldore");
		}});
		STAGE_TO_BLOCKS.put(STAGE_4, new ArrayList<String>() {{
			add("dimension_parasite:semi_corrupted_grass");
			add("dimension_parasite:corrupted_grass_block");
			add("dimension_parasite:fully_corrupted_grass");
			add("dimension_parasite:fully_corrupted_dirt");
			add("dimension_parasite:corrupted_amethyst_block");
			add("dimension_parasite:fully_corrupted_block");
			add("dimension_parasite:corruptedamethystdiamondore");
			add("dimension_parasite:corruptedamethystgoldore");
			add("dimension_parasite:corruption_core_block");
		}});
		STAGE_TO_BLOCKS.put(STAGE_5, new ArrayList<>());
	}

	/**
	 * One counter per config row, indexed like INFECTION_BLOCKS_CONFIG, so rows added to the table
	 * get a timer automatically.
	 */
	private static final int[] INFECTION_TIMERS = new int[INFECTION_BLOCKS_CONFIG.length];

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Only the END phase is handled, so the work runs once per server tick instead of once per
		// phase.
		if (event.phase != TickEvent.Phase.END) {
			return;
		}

		// 使用Overworld作为主世界
		ServerLevel overworld = event.getServer().m_129783_();
		if (overworld == null) {
			return;
		}

		DimensionParasiteModVariables.MapVariables mapVars = DimensionParasiteModVariables.MapVariables.get(overworld);
		// The map variables are cast to int here, which truncates any fraction.
		int currentStage = (int) mapVars.infection_stage;
		int currentDays = (int) mapVars.days;

		// Out-of-range values snap to the nearest bound, so 7 becomes 5. With the check below,
		// only stages 2 to 4 spread, and nothing spreads once the day count reaches 6000.
		currentStage = Math.max(STAGE_1, Math.min(STAGE_5, currentStage));

		// 仅在侵染阶段执行扩散
		if (currentStage >= STAGE_5 || currentStage < STAGE_2 || currentDays >= 6000) {
			return;
		}

		List<String> activeBlocks = STAGE_TO_BLOCKS.get(currentStage);
		if (activeBlocks == null || activeBlocks.isEmpty()) {
			return;
		}

		// 遍历所有玩家位置
		boolean[] timerFired = new boolean[INFECTION_BLOCKS_CONFIG.length];
		// Cleared after the first player's pass, so the shared timers advance once per tick
		// however many players are online; with no player in the overworld, the timers do not
		// advance at all.
		boolean firstPlayer = true;
		for (ServerPlayer player : overworld.m_6907_()) {
			BlockPos playerPos = player.m_20183_();

			int searchRadius = getSearchRadiusByStage(currentStage);
			int ySearchRange = 32;

			for (int i = 0; i < INFECTION_BLOCKS_CONFIG.length; i++) {
				// Column 0 names the block that is searched for and spread from; the other columns
				// are read only after the row has fired.
				String infectBlockName = (String) INFECTION_BLOCKS_CONFIG[i][0];
				// Rows not listed for the current stage are skipped before their timer is touched,
				// so their counters keep their value until the stage enables them.
				if (!activeBlocks.contains(infectBlockName)) {
					continue;
				}

				// 4阶段使用更快的侵染速度
				int infectInterval = currentStage == STAGE_4 ? STAGE4_INFECT_TICKS : BASE_INFECT_TICKS;
				// Grass and dirt rows fire 20% more often: 200 becomes 160 ticks at stages 2–3,
				// and 100 becomes 80 at stage 4. Other rows use the plain 200 or 100.
				if (infectBlockName.contains("grass") || infectBlockName.contains("dirt")) {
					infectInterval = (int)(infectInterval * 0.8);
				}

				// Each row's timer is shared by all players and advances once per server tick;
				// when it elapses, the row runs for every online player in that tick.
				// Timers live only in memory and restart at zero with the server.
				if (firstPlayer) {
					INFECTION_TIMERS[i]++;
					if (INFECTION_TIMERS[i] >= infectInterval) {
						INFECTION_TIMERS[i] = 0;
						timerFired[i] = true;
					}
				}
				if (!timerFired[i]) {
					continue;
				}

				double upgradeChance = (double) INFECTION_BLOCKS_CONFIG[i][1];
				String upgradeTarget = (String) INFECTION_BLOCKS_CONFIG[i][2];
				Object[] targetBlocks = (Object[]) INFECTION_BLOCKS_CONFIG[i][3];
				Object replaceBlock = (String) INFECTION_BLOCKS_CONFIG[i][4];
				String[] dependBlocks = (String[]) INFECTION_BLOCKS_CONFIG[i][5];
				int minStage = (int) INFECTION_BLOCKS_CONFIG[i][6];
				int maxStage = (int) INFECTION_BLOCKS_CONFIG[i][7];

				// The row's own start and end stages form a second gate; by this point the row's
				// timer has already advanced and reset.
				if (currentStage < minStage || currentStage > maxStage) {
					continue;
				}

				// At stage 4 the scan covers a 41 by 41 square of columns with up to 65 layers
				// each, about 109,000 block reads per fired row per player.
				List<BlockPos> infectPosList = getBlockPositionsInPlayerChunk(
						overworld, playerPos, infectBlockName, searchRadius, ySearchRange);

				if (!infectPosList.isEmpty()) {
					int spreadRange = getSpreadRangeByStage(currentStage, infectBlockName);
					// The search radius is passed on as the spread limit, so neither the source
					// nor a converted neighbour may lie outside the square scanned around this
					// player.
					spreadInfection(overworld, playerPos, infectPosList, targetBlocks,
							replaceBlock, upgradeChance, upgradeTarget, currentStage,
							infectBlockName, dependBlocks, spreadRange, searchRadius);
				}
			}
			firstPlayer = false;
		}

		// 生成侵染核心（只在4阶段生成一次）
		if (currentStage == STAGE_4 && !mapVars.coreGenerated) {
			// Called on every tick while the flag is unset. generateErosionCore sets the flag only
			// after finding an infected block, so with none nearby it tries again on later ticks.
			generateErosionCore(overworld);
		}

		// 结构生成（每帧检查一次，但概率很低）
		if (currentStage >= STAGE_2) {
			// Structure placement is tied to players but not to the row timers;
			// spawnStageStructuresInPlayerChunk applies its own tick interval.
			for (ServerPlayer player : overworld.m_6907_()) {
				spawnStageStructuresInPlayerChunk(overworld, player.m_20183_(),
						getSearchRadiusByStage(currentStage), currentStage);
			}
		}
	}

	/**
	 * Half-width of the square scanned around a player: 10 at stage 2, 15 at stage 3, 20 at stage
	 * 4, and 10 for any other value.
	 */
	private static int getSearchRadiusByStage(int stage) {
		return switch (stage) {
			case STAGE_2 -> 10;
			case STAGE_3 -> 15;
			case STAGE_4 -> 20;
			default -> 10;
		};
	}

	/**
	 * Neighbour radius in x and z: grass and dirt rows start at 1 and other rows at 0, plus one
	 * for each stage above 2. corrupted_amethyst_block at stage 3 gives 1, a 3 by 3 footprint;
	 * corrupted_grass_block at stage 4 gives 3, a 7 by 7 footprint. A range of 0 leaves only the
	 * blocks directly above and below.
	 */
	private static int getSpreadRangeByStage(int stage, String blockName) {
		int baseRange = (blockName.contains("grass") || blockName.contains("dirt")) ? 1 : 0;
		int stageBonus = stage - STAGE_2;
		return baseRange + stageBonus;
	}

	/**
	 * Collects positions that hold the named block, in a box centred on playerPos reaching
	 * xzRadius each way and yRange up and down. An unresolvable name returns an empty list, and
	 * invertedblock is never searched.
	 */
	private static List<BlockPos> getBlockPositionsInPlayerChunk(
			ServerLevel level, BlockPos playerPos, String blockName,
			int xzRadius, int yRange) {
		if (blockName.equals("dimension_parasite:invertedblock")) {
			return new ArrayList<>();
		}

		List<BlockPos> positions = new ArrayList<>();
		Block targetBlock = getBlockByRegistryName(blockName);
		// getBlockByRegistryName returns this block when parsing fails, so an invalid name yields
		// no positions.
		if (targetBlock == Blocks.f_50016_) {
			return positions;
		}

		int minX = playerPos.m_123341_() - xzRadius;
		int maxX = playerPos.m_123341_() + xzRadius;
		// Y bounds are clamped to two limits read from the level; the upper one is exclusive,
		// hence the minus one.
		int minY = Math.max(level.m_141937_(), playerPos.m_123342_() - yRange);
		int maxY = Math.min(level.m_151558_() - 1, playerPos.m_123342_() + yRange);
		int minZ = playerPos.m_123343_() - xzRadius;
		int maxZ = playerPos.m_123343_() + xzRadius;

		for (int x = minX; x <= maxX; x++) {
			for (int z = minZ; z <= maxZ; z++) {
				// The chunk is looked up by column only, and columns whose chunk comes back null
				// are skipped.
				LevelChunk chunk = level.m_46745_(new BlockPos(x, 0, z));
				if (chunk == null) continue;

				for (int y = minY; y <= maxY; y++) {
					BlockPos pos = new BlockPos(x, y, z);
					if (level.m_8055_(pos).m_60734_() == targetBlock) {
						positions.add(pos.m_7949_());
					}
				}
			}
		}

		return positions;
	}

	/**
	 * Handles one fired row for one player. For each source position it visits a box of
	 * neighbours, applies protection checks in a fixed order, and converts the neighbour through
	 * one of three branches: a listed target block after a dependency check, an ore near corrupted
	 * amethyst, or any other block, which becomes semi-corrupted grass. Afterwards the source
	 * itself may upgrade.
	 */
	private static void spreadInfection(ServerLevel level, BlockPos playerPos,
										List<BlockPos> infectPosList,
										Object[] targetBlocks, Object replaceBlock,
										double upgradeChance, String upgradeTarget,
										int currentStage, String currentBlockName,
										String[] dependBlocks, int spreadRange,
										int playerChunkRadius) {
		RandomSource randomSource = level.m_213780_();
		// Each call creates a new Random seeded from the level's random source, and every roll in
		// the call draws from it.
		Random random = new Random(randomSource.m_188505_());
		int maxSpreadDistance = playerChunkRadius;

		// At stage 3 this gives 0.3 for ordinary targets, 0.24 for ore-named targets and minerals,
		// and 0.21 for unconfigured blocks.
		double baseInfectionChance = (currentStage == STAGE_4) ? 0.6 : 0.3;

		for (BlockPos infectPos : infectPosList) {
			// Distance is measured separately on x and z, which gives a square rather than a
			// circle; y is not limited here.
			if (Math.abs(infectPos.m_123341_() - playerPos.m_123341_()) > maxSpreadDistance ||
					Math.abs(infectPos.m_123343_() - playerPos.m_123343_()) > maxSpreadDistance) {
				continue;
			}

			for (int dx = -spreadRange; dx <= spreadRange; dx++) {
				for (int dy = -1; dy <= 1; dy++) {
					for (int dz = -spreadRange; dz <= spreadRange; dz++) {
						// The source itself is excluded, which leaves 26 neighbours at spreadRange
						// 1 and 74 at spreadRange 2.
						if (dx == 0 && dy == 0 && dz == 0) {
							continue;
						}

						BlockPos targetPos = infectPos.m_7918_(dx, dy, dz);

						if (Math.abs(targetPos.m_123341_() - playerPos.m_123341_()) > maxSpreadDistance ||
								Math.abs(targetPos.m_123343_() - playerPos.m_123343_()) > maxSpreadDistance) {
							continue;
						}

						Block targetBlock = level.m_8055_(targetPos).m_60734_();
						String targetBlockName = getBlockName(targetBlock);

						// 跳过受保护的方块
						if (currentBlockName.equals("dimension_parasite:semi_corrupted_grass") &&
								PROTECTED_INFECTED_BLOCKS.contains(targetBlockName)) {
							// The semi-corrupted row skips protected targets here. Other rows
							// reach the same result through the unconfigured-block check further
							// down, because no protected name is a configured target.
							continue;
						}
						if (currentBlockName.equals("dimension_parasite:corrupted_grass_block") &&
								(targetBlockName.equals("dimension_parasite:fully_corrupted_grass") ||
										targetBlockName.equals("dimension_parasite:fully_corrupted_dirt") ||
										targetBlockName.equals("dimension_parasite:corruptedgrassdiwu"))) {
							continue;
						}

						// Positions holding the lookup-failure block are never converted.
						if (targetBlock == Blocks.f_50016_) {
							continue;
						}

						// 永恒净化方块保护
						if (targetBlock == DimensionParasiteModBlocks.ETERNAL_PURIFICATIO_BLOCK.get()) {
							continue;
						}

						// 净化方块覆盖
						if (targetBlock == DimensionParasiteModBlocks.PURIFICATION_BLOCK.get()) {
							// Only the fully corrupted grass and dirt rows, both active only at
							// stage 4, rewrite purification blocks, turning them into
							// fully_corrupted_block. Every other row leaves them untouched and
							// also skips vegetation work for them.
							if (currentBlockName.equals("dimension_parasite:fully_corrupted_grass") ||
									currentBlockName.equals("dimension_parasite:fully_corrupted_dirt")) {
								setBlock(level, targetPos, "dimension_parasite:fully_corrupted_block");
							}
							continue;
						}

						// 逆向方块保护
						if (targetBlock == DimensionParasiteModBlocks.INVERTEDBLOCK.get()) {
							continue;
						}

						boolean isTargetBlock = false;
						for (Object obj : targetBlocks) {
							if (targetBlock == (Block) obj) {
								isTargetBlock = true;
								break;
							}
						}

						// Ore conversion applies only to the corrupted amethyst row and only to
						// neighbours whose registry name contains ore, quartz, emerald or mineral.
						// The two blocks that the diamond-ore and gold-ore rows convert are
						// excluded and left to those rows.
						boolean isMineralBlock = currentBlockName.equals("dimension_parasite:corrupted_amethyst_block") &&
								isOre(getBlockName(targetBlock)) &&
								!PROTECTED_INFECTED_BLOCKS.contains(targetBlockName) &&
								targetBlock != Blocks.f_50089_ &&
								targetBlock != Blocks.f_49995_;

						// Every block that is neither a listed target nor a mineral ends up here,
						// including the target blocks of other rows. Both purification blocks have
						// already been skipped above, so the last two tests always hold at this
						// point.
						boolean isUnconfiguredBlock = !isTargetBlock && !isMineralBlock &&
								targetBlock != DimensionParasiteModBlocks.ETERNAL_PURIFICATIO_BLOCK.get() &&
								targetBlock != DimensionParasiteModBlocks.PURIFICATION_BLOCK.get();

						if (isUnconfiguredBlock && PROTECTED_INFECTED_BLOCKS.contains(targetBlockName)) {
							continue;
						}

						// 检查依赖方块
						if (isTargetBlock) {
							boolean hasDependBlock = true;

							// An empty dependency list lets the target convert without a neighbour
							// check. Otherwise at least one of the 26 positions around the target,
							// diagonals included, must hold a listed block; targets of the
							// corrupted_grass_block row, for example, must touch semi-corrupted
							// grass.
							if (dependBlocks != null && dependBlocks.length > 0) {
								hasDependBlock = false;

								for (int ddx = -1; ddx <= 1; ddx++) {
									for (int ddy = -1; ddy <= 1; ddy++) {
										for (int ddz = -1; ddz <= 1; ddz++) {
											if (ddx == 0 && ddy == 0 && ddz == 0) {
												continue;
											}

											BlockPos dependPos = targetPos.m_7918_(ddx, ddy, ddz);
											Block dependBlock = level.m_8055_(dependPos).m_60734_();
											String dependBlockName = getBlockName(dependBlock);

											for (String needDepend : dependBlocks) {
												if (needDepend.equals(dependBlockName)) {
													hasDependBlock = true;
													break;
												}
											}

											// These breaks stop all three loops as soon as one
											// match is found.
											if (hasDependBlock) {
												break;
											}
										}
										if (hasDependBlock) {
											break;
										}
									}
									if (hasDependBlock) {
										break;
									}
								}
							}

							if (!hasDependBlock) {
								continue;
							}

							// 转化植被
							BlockPos abovePos = targetPos.m_7494_();
							Block aboveBlock = level.m_8055_(abovePos).m_60734_();
							String finalReplaceBlock = (String) replaceBlock;

							boolean isFlower = isFlower(aboveBlock);
							boolean isGrassOrVegetation = isGrassOrVegetation(aboveBlock);

							// Vegetation directly above the target is converted before the
							// probability roll, so plants can change even when the block beneath
							// them does not.
							if (aboveBlock != Blocks.f_50016_) {
								if (isFlower || isGrassOrVegetation) {
									String aboveBlockName = getBlockName(aboveBlock);
									if (!PROTECTED_INFECTED_BLOCKS.contains(aboveBlockName)) {
										setBlock(level, abovePos, "dimension_parasite:corruptedgrassdiwu");
									}
								}
							}

							// 转化概率
							boolean shouldInfect = (currentStage >= STAGE_4) ?
									true :
									(random.nextDouble() < (isOre(getBlockName(targetBlock)) ?
											baseInfectionChance * 0.8 : baseInfectionChance));

							// Below stage 4, ore-named targets use 80% of the base chance, 0.24
							// against 0.3 at stage 3. From stage 4 up, every target that gets this
							// far converts.
							if (shouldInfect) {
								setBlock(level, targetPos, finalReplaceBlock);
							}

						} else if (isMineralBlock) {
							boolean shouldInfect = (currentStage >= STAGE_4) ?
									true : random.nextDouble() < (baseInfectionChance * 0.8);

							if (shouldInfect) {
								// Minerals become corrupted amethyst, so this row spreads its own
								// block through ore.
								setBlock(level, targetPos, "dimension_parasite:corrupted_amethyst_block");
							}
						} else if (isUnconfiguredBlock) {
							boolean shouldInfect = (currentStage >= STAGE_4) ?
									true : random.nextDouble() < (baseInfectionChance * 0.7);

							// Unconfigured blocks become semi-corrupted grass whatever the source
							// row, at 70% of the base chance, which is 0.21 at stage 3.
							// Semi-corrupted grass is not protected, so existing patches can be
							// rewritten with the same block.
							if (shouldInfect) {
								setBlock(level, targetPos, "dimension_parasite:semi_corrupted_grass");
							}
						}
					}
				}
			}

			// 方块升级
			if (upgradeChance > 0 && !upgradeTarget.isEmpty() &&
					STAGE_TO_BLOCKS.get(currentStage).contains(upgradeTarget)) {

				// The upgrade check runs once per source, after its neighbours, and only when the
				// upgrade target is enabled at this stage. At stage 4 the chance is scaled by 1.5,
				// so corrupted_grass_block upgrades with 0.225.
				double adjustedUpgradeChance = upgradeChance * (currentStage == STAGE_4 ? 1.5 : 1.0);
				if (random.nextDouble() < adjustedUpgradeChance) {
					setBlock(level, infectPos, upgradeTarget);
				}
			}
		}
	}

	/**
	 * Collects corruption near a player: semi-corrupted grass at stage 2, and fully corrupted
	 * grass plus corrupted amethyst at later stages. On interval ticks it may place
	 * corruptedgrassdiwu on one of those positions.
	 */
	private static void spawnStageStructuresInPlayerChunk(ServerLevel level, BlockPos playerPos,
														  int radius, int currentStage) {
		List<BlockPos> infectPos = new ArrayList<>();

		if (currentStage == STAGE_2) {
			infectPos.addAll(getBlockPositionsInPlayerChunk(level, playerPos,
					"dimension_parasite:semi_corrupted_grass", radius, 32));
		} else {
			infectPos.addAll(getBlockPositionsInPlayerChunk(level, playerPos,
					"dimension_parasite:fully_corrupted_grass", radius, 32));
			infectPos.addAll(getBlockPositionsInPlayerChunk(level, playerPos,
					"dimension_parasite:corrupted_amethyst_block", radius, 32));
		}

		if (infectPos.isEmpty()) {
			return;
		}

		Random random = new Random(level.m_213780_().m_188505_());
		// 0.05 at stage 2, rising by 0.03 for each stage after that.
		double spawnChance = 0.05 + (currentStage - STAGE_2) * 0.03;

		int structureInterval = (currentStage == STAGE_4) ? 100 : 200;
		// Proceeds only when the value read from the level is a multiple of the interval, which is
		// 100 at stage 4 and 200 otherwise.
		if (level.m_46467_() % structureInterval != 0) {
			return;
		}

		// Placement happens only at stage 2. The chosen position held semi-corrupted grass, which
		// is not protected, so the check passes unless spreading earlier in the same tick changed
		// that block.
		if (currentStage == STAGE_2 && random.nextDouble() < spawnChance && !infectPos.isEmpty()) {
			BlockPos spawnPos = infectPos.get(random.nextInt(infectPos.size()));
			String existingBlockName = getBlockName(level.m_8055_(spawnPos).m_60734_());
			if (!PROTECTED_INFECTED_BLOCKS.contains(existingBlockName)) {
				setBlock(level, spawnPos, "dimension_parasite:corruptedgrassdiwu");
			}
		}
	}

	/**
	 * Matches twelve fixed vanilla blocks by identity.
	 */
	private static boolean isFlower(Block block) {
		return block == Blocks.f_50111_ ||
				block == Blocks.f_50112_ ||
				block == Blocks.f_50113_ ||
				block == Blocks.f_50114_ ||
				block == Blocks.f_50115_ ||
				block == Blocks.f_50116_ ||
				block == Blocks.f_50117_ ||
				block == Blocks.f_50118_ ||
				block == Blocks.f_50119_ ||
				block == Blocks.f_50120_ ||
				block == Blocks.f_50121_ ||
				block == Blocks.f_50071_;
	}

	/**
	 * Flowers are excluded first, so this and isFlower never both hold. Otherwise ten fixed blocks
	 * match, as does any block whose full registry name, namespace included, contains mushroom,
	 * plant or weed.
	 */
	private static boolean isGrassOrVegetation(Block block) {
		if (isFlower(block)) {
			return false;
		}

		return block == Blocks.f_50034_ ||
				block == Blocks.f_50359_ ||
				block == Blocks.f_50035_ ||
				block == Blocks.f_50360_ ||
				block == Blocks.f_50050_ ||
				block == Blocks.f_50051_ ||
				block == Blocks.f_50052_ ||
				block == Blocks.f_50053_ ||
				block == Blocks.f_50054_ ||
				block == Blocks.f_50055_ ||
				blockNameContains(block, "mushroom") ||
				blockNameContains(block, "plant") ||
				blockNameContains(block, "weed");
	}

	private static boolean blockNameContains(Block block, String substring) {
		String blockName = getBlockName(block);
		// An unregistered block has an empty name and never matches.
		return !blockName.isEmpty() && blockName.contains(substring);
	}

	/**
	 * Gathers every configured infected block within 20 blocks horizontally and 32 vertically of
	 * each player; every row in the table includes stage 4, so all rows are searched. Players
	 * whose boxes overlap add duplicate positions, which weights the random pick toward those
	 * areas. The flag is then saved and synced, so onServerTick stops calling this method.
	 */
	private static void generateErosionCore(ServerLevel level) {
		List<BlockPos> allInfectPos = new ArrayList<>();

		for (ServerPlayer player : level.m_6907_()) {
			for (Object[] config : INFECTION_BLOCKS_CONFIG) {
				String infectBlockName = (String) config[0];
				int minStage = (int) config[6];
				int maxStage = (int) config[7];

				if (minStage <= STAGE_4 && maxStage >= STAGE_4) {
					allInfectPos.addAll(getBlockPositionsInPlayerChunk(
							level, player.m_20183_(), infectBlockName, 20, 32));
				}
			}
		}

		if (allInfectPos.isEmpty()) {
			return;
		}

		// Unlike the other rolls in this class, this Random is unseeded and does not draw from the
		// level's random source.
		Random random = new Random();
		BlockPos basePos = allInfectPos.get(random.nextInt(allInfectPos.size()));
		// 20 + nextInt(21) gives an offset from 20 to 40 inclusive.
		BlockPos corePos = basePos.m_6625_(20 + random.nextInt(21));

		String coreBlockName = "dimension_parasite:corruption_core_block";
		setBlock(level, corePos, coreBlockName);
		DimensionParasiteModVariables.MapVariables mapVars = DimensionParasiteModVariables.MapVariables.get(level);
		mapVars.coreGenerated = true;
		mapVars.syncData(level);
	}

	private static boolean isOre(String blockName) {
		// A substring test on the full name, so any id containing these fragments counts and an
		// empty name never does.
		return blockName.contains("ore") ||
				blockName.contains("quartz") ||
				blockName.contains("emerald") ||
				blockName.contains("mineral");
	}

	/**
	 * Resolves a namespaced id through the Forge block registry. A malformed string makes the
	 * ResourceLocation constructor throw, and that case returns the failure block.
	 */
	private static Block getBlockByRegistryName(String blockName) {
		try {
			ResourceLocation loc = new ResourceLocation(blockName);
			return ForgeRegistries.BLOCKS.getValue(loc);
		} catch (Exception e) {
			return Blocks.f_50016_;
		}
	}

	/**
	 * Reverse lookup: a block with no key, or any exception, yields an empty string, which matches
	 * no protected name and no ore fragment.
	 */
	private static String getBlockName(Block block) {
		try {
			ResourceLocation loc = ForgeRegistries.BLOCKS.getKey(block);
			return loc != null ? loc.toString() : "";
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Every block write in this class goes through here. Names that resolve to the failure block
	 * are ignored, so this path can never place that block.
	 */
	private static void setBlock(ServerLevel level, BlockPos pos, String blockName) {
		Block block = getBlockByRegistryName(blockName);
		if (block != Blocks.f_50016_) {
			level.m_46597_(pos, block.m_49966_());
		}
	}
}
