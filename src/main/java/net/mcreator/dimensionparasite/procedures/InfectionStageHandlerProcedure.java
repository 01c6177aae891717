/*
 * Runs a staged block-infection process on the server. At the end of each server tick, when the
 * map flag manyan is set and the stored stage is 2 or more, each player listed by the level gets
 * one timer per INFECTION_BLOCKS_CONFIG row. A timer that reaches its interval scans a box around
 * that player for the row's source block and passes the hits to spreadInfection. spreadInfection
 * rewrites nearby blocks through an ordered chain of checks and may upgrade each source to a later
 * id. STAGE_TO_BLOCKS decides which rows run and which upgrades are allowed at each stage. A
 * one-time core placement and random growth on corrupted grass follow the spread pass, and every
 * write goes through setBlock by registry id.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.mcreator.dimensionparasite.ProtectedBlocks;
import net.mcreator.dimensionparasite.init.DimensionParasiteModBlocks;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "dimension_parasite")
public class InfectionStageHandlerProcedure {

	public static final int STAGE_1 = 1;
	public static final int STAGE_2 = 2;
	public static final int STAGE_3 = 3;
	public static final int STAGE_4 = 4;
	public static final int STAGE_5 = 5;

	/**
	 * Ticks between firings of a row at stages 2 and 3; STAGE4_INFECT_TICKS replaces it at stages
	 * 4 and 5. Grass and dirt rows take 80% of either value, giving 160 or 80.
	 */
	private static final int BASE_INFECT_TICKS = 200;
	private static final int STAGE4_INFECT_TICKS = 100;
	/**
	 * Ids that spreading never overwrites: isBlocked tests each candidate's registry name against
	 * this set, so infected blocks and the core blocks stay as they are. Upgrades and core
	 * placement call setBlock directly and do not consult it.
	 */
	private static final Set<String> INFECTION_CHAIN_GUARD = new HashSet<>();
	static {
		INFECTION_CHAIN_GUARD.add("dimension_parasite:semi_corrupted_grass");
		INFECTION_CHAIN_GUARD.add("dimension_parasite:corrupted_grass_block");
		INFECTION_CHAIN_GUARD.add("dimension_parasite:corruptedgrassdiwu");
		INFECTION_CHAIN_GUARD.add("dimension_parasite:fully_corrupted_grass");
		INFECTION_CHAIN_GUARD.add("dimension_parasite:fully_corrupted_dirt");
		INFECTION_CHAIN_GUARD.add("dimension_parasite:corrupted_amethyst_block");
		INFECTION_CHAIN_GUARD.add("dimension_parasite:fully_corrupted_block");
		INFECTION_CHAIN_GUARD.add("dimension_parasite:corruption_core_block");
		INFECTION_CHAIN_GUARD.add("dimension_parasite:corruption_core");
		INFECTION_CHAIN_GUARD.add("dimension_parasite:invertedblock");
	}

	private static boolean isBlocked(Block block) {
		return ProtectedBlocks.isProtected(block) || INFECTION_CHAIN_GUARD.contains(getBlockName(block));
	}

	/**
	 * Columns per row: source id, upgrade chance, upgrade target ("" for none), blocks it
	 * replaces, replacement id, neighbour ids required beside a target (empty for none), min
	 * stage, max stage. Row order fixes the index into each player's timers.
	 */
	private static final Object[][] INFECTION_BLOCKS_CONFIG = {
			{"dimension_parasite:semi_corrupted_grass", 0.20, "dimension_parasite:corrupted_grass_block",
					new Block[]{Blocks.f_50440_, Blocks.f_50493_}, "dimension_parasite:semi_corrupted_grass", new String[]{}, 2, 5},
			{"dimension_parasite:corrupted_grass_block", 0.15, "dimension_parasite:fully_corrupted_grass",
					new Block[]{Blocks.f_50440_, Blocks.f_50493_}, "dimension_parasite:corrupted_grass_block", new String[]{"dimension_parasite:semi_corrupted_grass"}, 3, 5},
			{"dimension_parasite:fully_corrupted_grass", 0.0, "",
					new Block[]{Blocks.f_50440_, Blocks.f_50493_}, "dimension_parasite:fully_corrupted_grass", new String[]{"dimension_parasite:corrupted_grass_block"}, 4, 5},
			{"dimension_parasite:fully_corrupted_dirt", 0.0, "",
					new Block[]{Blocks.f_50493_}, "dimension_parasite:fully_corrupted_dirt", new String[]{"dimension_parasite:fully_corrupted_grass"}, 4, 5},
			{"dimension_parasite:corrupted_amethyst_block", 0.0, "",
					new Block[]{Blocks.f_50069_, Blocks.f_50334_, Blocks.f_50122_, Blocks.f_50228_, Blocks.f_152550_},
					"dimension_parasite:corrupted_amethyst_block", new String[]{}, 3, 5},
			{"dimension_parasite:fully_corrupted_block", 0.0, "",
					new Block[]{Blocks.f_50652_, Blocks.f_49994_, Blocks.f_49992_},
					"dimension_parasite:fully_corrupted_block", new String[]{}, 4, 5}
	};

	/**
	 * Maps each stage to the source ids active at that stage. The tick loop walks the config rows
	 * and skips any whose id is missing here, so an id without a row has no effect there.
	 * spreadInfection also checks this list to allow an upgrade: at stage 2 a semi_corrupted_grass
	 * source never upgrades, because corrupted_grass_block first appears in the stage-3 list.
	 */
	private static final Map<Integer, List<String>> STAGE_TO_BLOCKS = new HashMap<>();

	static {
		STAGE_TO_BLOCKS.put(1, new ArrayList<>());
		STAGE_TO_BLOCKS.put(2, new ArrayList<String>() {{ add("dimension_parasite:semi_corrupted_grass"); }});
		STAGE_TO_BLOCKS.put(3, new ArrayList<String>() {{
			add("dimension_parasite:semi_corrupted_grass");
			add("dimension_parasite:corrupted_grass_block");
			add("dimension_parasite:corrupted_amethyst_block");
		}});
		STAGE_TO_BLOCKS.put(4, new ArrayList<String>() {{
			add("dimension_parasite:semi_corrupted_grass");
			add("dimension_parasite:corrupted_grass_block");
			add("dimension_parasite:fully_corrupted_grass");
			add("dimension_parasite:fully_corrupted_dirt");
			add("dimension_parasite:corrupted_amethyst_block");
			add("dimension_parasite:fully_corrupted_block");
			add("dimension_parasite:corruption_core_block");
			add("dimension_parasite:corruption_core");
		}});

		// Must stay after the stage-4 put, because the initializer copies whatever stage 4 holds
		// at that moment; stage 5 therefore runs exactly the stage-4 ids.
		STAGE_TO_BLOCKS.put(5, new ArrayList<String>() {{
			addAll(STAGE_TO_BLOCKS.get(4));
		}});
	}

	/**
	 * Row timers kept separately for each player, keyed by the player's UUID: one timer per config
	 * row.
	 */
	private static final Map<UUID, int[]> PLAYER_INFECTION_TIMERS = new HashMap<>();

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Each tick fires in both phases; returning on START makes the work run once per server
		// tick.
		if (event.phase != TickEvent.Phase.END)
			return;

		ServerLevel overworld = event.getServer().m_129783_();
		if (overworld == null) {
			return;
		}

		String dimensionName = overworld.m_46472_().m_135782_().toString();
		if (!dimensionName.equals("minecraft:overworld")) {
			return;
		}

		// manyan switches the whole process on or off, infection_stage selects the stage, and
		// coreGenerated is read further down.
		DimensionParasiteModVariables.MapVariables mapVars = DimensionParasiteModVariables.MapVariables.get(overworld);
		if (!mapVars.manyan) {
			return;
		}

		// Clamps the stored stage into 1..5, so 9 acts as 5 and 0 or negatives act as 1. Stage 1
		// has no active ids, so it stops here along with everything below 2.
		int currentStage = Math.max(1, Math.min(5, (int) mapVars.infection_stage));
		if (currentStage < 2) {
			return;
		}

		List<String> activeBlocks = STAGE_TO_BLOCKS.get(currentStage);
		if (activeBlocks == null || activeBlocks.isEmpty()) {
			return;
		}

		for (ServerPlayer player : overworld.m_6907_()) {
			BlockPos playerPos = player.m_20183_();
			// The same radius bounds the source scan and, inside spreadInfection, the square in
			// which targets may be written: 16 at stage 2, 24 at stage 3, 32 at stages 4 and 5.
			int searchRadius = getSearchRadiusByStage(currentStage);
			int ySearchRange = 32;
			// Created the first time a player's UUID is seen, with one zeroed counter per config
			// row, and kept across ticks.
			int[] timers = PLAYER_INFECTION_TIMERS.computeIfAbsent(player.m_20148_(), k -> new int[INFECTION_BLOCKS_CONFIG.length]);

			for (int i = 0; i < INFECTION_BLOCKS_CONFIG.length; i++) {
				String infectBlockName = (String) INFECTION_BLOCKS_CONFIG[i][0];
				// A row whose id is absent from the stage list is skipped before its counter
				// moves, so its count holds until the stage activates it.
				if (!activeBlocks.contains(infectBlockName)) {
					continue;
				}

				// Example: the amethyst row fires every 200 ticks at stage 3. A grass row fires
				// every 160 ticks at stages 2 and 3, and every 80 ticks at stages 4 and 5.
				int infectInterval = (currentStage == 4 || currentStage == 5) ? STAGE4_INFECT_TICKS : BASE_INFECT_TICKS;
				if (infectBlockName.contains("grass") || infectBlockName.contains("dirt")) {
					infectInterval = (int)(infectInterval * 0.8);
				}

				// Timers are kept per player. Each online player advances its own active row
				// timer once per tick, so a 160 interval fires for each player every 160 ticks.
				timers[i]++;
				if (timers[i] < infectInterval) {
					continue;
				}
				// The counter resets before the stage-range check and the empty-scan check. A
				// firing that finds nothing therefore still waits a full interval before it tries
				// again.
				timers[i] = 0;

				double upgradeChance = (double) INFECTION_BLOCKS_CONFIG[i][1];
				String upgradeTarget = (String) INFECTION_BLOCKS_CONFIG[i][2];
				Object[] targetBlocks = (Object[]) INFECTION_BLOCKS_CONFIG[i][3];
				String replaceBlock = (String) INFECTION_BLOCKS_CONFIG[i][4];
				String[] dependBlocks = (String[]) INFECTION_BLOCKS_CONFIG[i][5];
				int minStage = (int) INFECTION_BLOCKS_CONFIG[i][6];
				int maxStage = (int) INFECTION_BLOCKS_CONFIG[i][7];

				if (currentStage < minStage || currentStage > maxStage) {
					continue;
				}

				// Scans the whole box. At stages 4 and 5 the radius of 32 gives 65 by 65 columns,
				// each read over up to 65 y values, about 275 thousand reads for one row of one
				// player.
				List<BlockPos> infectPosList = getBlockPositionsInPlayerChunk(overworld, playerPos, infectBlockName, searchRadius, ySearchRange);
				if (infectPosList.isEmpty()) {
					continue;
				}

				// Grass and dirt rows get one extra block of reach. A grass row reaches 1 at stage
				// 2 and 4 at stage 5; other rows reach 1 at stage 3 and 2 at stage 4.
				int spreadRange = getSpreadRangeByStage(currentStage, infectBlockName);

				spreadInfection(overworld, playerPos, infectPosList, targetBlocks, replaceBlock,
						upgradeChance, upgradeTarget, currentStage, infectBlockName, dependBlocks, spreadRange, searchRadius);
			}
		}

		// Places at most one core per world, at the first stage-4 or stage-5 tick that finds
		// infected blocks. The flag is saved with the world's map data.
		if ((currentStage == STAGE_4 || currentStage == STAGE_5) && !mapVars.coreGenerated) {
			generateErosionCore(overworld);
		}

		if (currentStage >= STAGE_2) {
			for (ServerPlayer player : overworld.m_6907_()) {
				spawnStageStructuresInPlayerChunk(overworld, player.m_20183_(), getSearchRadiusByStage(currentStage), currentStage);
			}
		}
	}

	/**
	 * 根据污染阶段计算搜索半径
	 * @param stage 污染阶段
	 * @return 搜索半径（方块数）
	 */
	private static int getSearchRadiusByStage(int stage) {
		switch (stage) {
			case 2: return 16;
			case 3: return 24;
			case 4: case 5: return 32;
			default: return 16;
		}
	}

	/**
	 * 根据污染阶段计算传播范围
	 * @param stage 污染阶段
	 * @param blockName 起源方块名称
	 * @return 传播范围（方块数）
	 */
	private static int getSpreadRangeByStage(int stage, String blockName) {
		int baseRange = 0;

		if (blockName.contains("grass") || blockName.contains("dirt")) {
			baseRange = 1;
		}

		// Stage 2 adds nothing and each later stage adds one. A non-grass row at stage 2 would get
		// 0, which leaves only the blocks straight above and below in the spread loop.
		int stageBonus = stage - 2;

		return baseRange + stageBonus;
	}

	/**
	 * Returns the position of each block equal to the named block inside a box centred on the
	 * player. The box reaches xzRadius on each horizontal side and yRange up and down, and results
	 * are listed x first, then z, then rising y. The name invertedblock, or a name that resolves
	 * to Blocks.f_50016_, returns an empty list without scanning.
	 */
	private static List<BlockPos> getBlockPositionsInPlayerChunk(ServerLevel level, BlockPos playerPos, String blockName, int xzRadius, int yRange) {
		// 跳过invertedblock方块的处理
		if (blockName.equals("dimension_parasite:invertedblock")) {
			return new ArrayList<>();
		}

		List<BlockPos> positions = new ArrayList<>();
		Block targetBlock = getBlockByRegistryName(blockName);
		if (targetBlock == Blocks.f_50016_) {
			return positions;
		}

		int minX = playerPos.m_123341_() - xzRadius;
		int maxX = playerPos.m_123341_() + xzRadius;

		// The y window is clamped on each side by values read from the level, so the loop below
		// stays between them.
		int minY = Math.max(level.m_141937_(), (int) playerPos.m_123342_() - yRange);
		int maxY = Math.min(level.m_151558_() - 1, (int) playerPos.m_123342_() + yRange);

		int minZ = playerPos.m_123343_() - xzRadius;
		int maxZ = playerPos.m_123343_() + xzRadius;

		for (int x = minX; x <= maxX; x++) {
			for (int z = minZ; z <= maxZ; z++) {
				// The chunk is looked up once per column, and a null result skips that whole
				// column.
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
	 * For each source, visits a box spreadRange wide horizontally and one block up and down,
	 * rewrites the eligible blocks in it, then makes one upgrade roll for the source itself.
	 * Writes stay inside the square of half-width playerChunkRadius around the player.
	 */
	private static void spreadInfection(ServerLevel level, BlockPos playerPos,
										List<BlockPos> infectPosList, Object[] targetBlocks,
										Object replaceBlock, double upgradeChance, String upgradeTarget,
										int currentStage, String currentBlockName, String[] dependBlocks,
										int spreadRange, int playerChunkRadius) {
		RandomSource randomSource = level.m_213780_();
		// java.util.Random seeded with a value from the level's RandomSource, used only for the
		// upgrade rolls.
		Random random = new Random(randomSource.m_188505_());

        int maxSpreadDistance = playerChunkRadius;

		for (BlockPos infectPos : infectPosList) {
			if (Math.abs(infectPos.m_123341_() - playerPos.m_123341_()) > maxSpreadDistance ||
					Math.abs(infectPos.m_123343_() - playerPos.m_123343_()) > maxSpreadDistance) {
				continue;
			}

			// dy stays within one layer up or down whatever spreadRange is. The centre is skipped,
			// so a source never rewrites itself in this loop.
			for (int dx = -spreadRange; dx <= spreadRange; dx++) {
				for (int dy = -1; dy <= 1; dy++) {
					for (int dz = -spreadRange; dz <= spreadRange; dz++) {
						if (dx == 0 && dy == 0 && dz == 0) continue;
						BlockPos targetPos = infectPos.m_7918_(dx, dy, dz);

						// Example: a player at x=100 with radius 16 allows targets from x=84 to
						// x=116, so a source at x=116 cannot write to x=117.
						if (Math.abs(targetPos.m_123341_() - playerPos.m_123341_()) > maxSpreadDistance ||
								Math.abs(targetPos.m_123343_() - playerPos.m_123343_()) > maxSpreadDistance) {
							continue;
						}
						Block targetBlock = level.m_8055_(targetPos).m_60734_();
						String targetBlockName = getBlockName(targetBlock);

						// Order matters here: guarded and protected ids are stopped first. This
						// also keeps corruption_core and corruption_core_block, whose ids contain
						// "ore", away from the ore test below.
						if (isBlocked(targetBlock)
								|| targetBlock == Blocks.f_50016_) {
							continue;
						}
						// Spreading never touches these three purification blocks.
						if (targetBlock == DimensionParasiteModBlocks.ETERNAL_PURIFICATIO_BLOCK.get() ||
								targetBlock == DimensionParasiteModBlocks.PURIFICATION_BLOCK_2.get() ||
								targetBlock == DimensionParasiteModBlocks.PURIFICATIONCRAFTINGTABLE.get()) {
							continue;
						}

						// Plain purification blocks resist every row except the fully corrupted
						// grass and dirt rows, which turn them into fully_corrupted_block.
						if (targetBlock == DimensionParasiteModBlocks.PURIFICATION_BLOCK.get()) {
							if (currentBlockName.equals("dimension_parasite:fully_corrupted_grass") ||
									currentBlockName.equals("dimension_parasite:fully_corrupted_dirt")) {
								setBlock(level, targetPos, "dimension_parasite:fully_corrupted_block");
							}
							continue;
						}
						if (targetBlock == DimensionParasiteModBlocks.INVERTEDBLOCK.get()) {
							continue;
						}

						// The ore test runs before the stone test, so an id containing both "ore"
						// and "stone" becomes fully_corrupted_block rather than corrupted
						// amethyst.
						if (isOre(targetBlock)) {
							setBlock(level, targetPos, "dimension_parasite:fully_corrupted_block");
							continue;
						}

						// Every block in the amethyst row's target list also passes isStoneBlock.
						// Such blocks become corrupted_amethyst_block here whichever row is
						// spreading, including a grass row.
						if (isStoneBlock(targetBlock)) {
							setBlock(level, targetPos, "dimension_parasite:corrupted_amethyst_block");
							continue;
						}

						boolean isTargetBlock = false;
						for (Object obj : targetBlocks) {
							if (targetBlock == (Block) obj) {
								isTargetBlock = true;
								break;
							}
						}

						// The five excluded blocks were already skipped above, so here
						// isUnconfiguredBlock is just the inverse of isTargetBlock. Any other
						// block outside the row's targets becomes semi_corrupted_grass.
						boolean isUnconfiguredBlock = !isTargetBlock &&
								targetBlock != DimensionParasiteModBlocks.ETERNAL_PURIFICATIO_BLOCK.get() &&
								targetBlock != DimensionParasiteModBlocks.PURIFICATION_BLOCK.get() &&
								targetBlock != DimensionParasiteModBlocks.PURIFICATION_BLOCK_2.get() &&
								targetBlock != DimensionParasiteModBlocks.PURIFICATIONCRAFTINGTABLE.get() &&
								targetBlock != DimensionParasiteModBlocks.INVERTEDBLOCK.get();

						if (!isTargetBlock) {
							if (isUnconfiguredBlock) {
								setBlock(level, targetPos, "dimension_parasite:semi_corrupted_grass");
							}
							continue;
						}

						// When the row lists dependencies, a target converts only if one of its 26
						// neighbours has a listed id. For example, the corrupted_grass_block row
						// needs semi_corrupted_grass beside the target. An empty list, as in the
						// semi grass and amethyst rows, lets every target through, and the chained
						// breaks stop at the first match.
						boolean hasDependBlock = true;
						if (dependBlocks != null && dependBlocks.length > 0) {
							hasDependBlock = false;
							for (int ddx = -1; ddx <= 1; ddx++) {
								for (int ddy = -1; ddy <= 1; ddy++) {
									for (int ddz = -1; ddz <= 1; ddz++) {
										if (ddx == 0 && ddy == 0 && ddz == 0) continue;
										BlockPos dependPos = targetPos.m_7918_(ddx, ddy, ddz);
										Block dependBlock = level.m_8055_(dependPos).m_60734_();
										String dependBlockName = getBlockName(dependBlock);
										for (String needDepend : dependBlocks) {
											if (needDepend.equals(dependBlockName)) {
												hasDependBlock = true;
												break;
											}
										}
										if (hasDependBlock) break;
									}
									if (hasDependBlock) break;
								}
								if (hasDependBlock) break;
							}
						}

						if (!hasDependBlock) {
							continue;
						}

						// Before the target is replaced, a flower or vegetation block directly
						// above it becomes corruptedgrassdiwu, unless that block is protected or
						// guarded.
						BlockPos abovePos = targetPos.m_7494_();
						Block aboveBlock = level.m_8055_(abovePos).m_60734_();
						String finalReplaceBlock = (String) replaceBlock;
						boolean isFlower = isFlower(aboveBlock);
						boolean isGrassOrVegetation = isGrassOrVegetation(aboveBlock);
						if ((isFlower || isGrassOrVegetation) && aboveBlock != Blocks.f_50016_) {
							String aboveBlockName = getBlockName(aboveBlock);
							if (!isBlocked(aboveBlock)) {
								setBlock(level, abovePos, "dimension_parasite:corruptedgrassdiwu");
							}
						}

						// In every config row replaceBlock equals the row's own source id. A
						// converted target therefore becomes the same block and is found as a
						// source at the row's next firing.
						setBlock(level, targetPos, finalReplaceBlock);
					}
				}
			}

			// One roll per source, made after its neighbours are handled. Stages 4 and 5 scale the
			// chance by 1.5: semi_corrupted_grass upgrades at 0.30 instead of 0.20, and
			// corrupted_grass_block at 0.225 instead of 0.15. Rows with chance 0 or no target skip
			// the roll.
			if (upgradeChance > 0.0 && !upgradeTarget.isEmpty()) {
				if (!STAGE_TO_BLOCKS.get(currentStage).contains(upgradeTarget)) {
					continue;
				}

				double adjustedUpgradeChance = upgradeChance * (currentStage == 4 || currentStage == 5 ? 1.5 : 1.0);

				if (random.nextDouble() < adjustedUpgradeChance) {
					setBlock(level, infectPos, upgradeTarget);
					// A source that becomes fully_corrupted_grass at stage 4 or 5 also turns a
					// corruptedgrassdiwu above it into fully_corrupted_grass_diwu_2.
					if ((currentStage == 4 || currentStage == 5) &&
							upgradeTarget.equals("dimension_parasite:fully_corrupted_grass")) {
						BlockPos abovePos = infectPos.m_7494_();
						Block aboveBlock = level.m_8055_(abovePos).m_60734_();
						String aboveBlockName = getBlockName(aboveBlock);
						if (aboveBlockName.equals("dimension_parasite:corruptedgrassdiwu")) {
							setBlock(level, abovePos, "dimension_parasite:fully_corrupted_grass_diwu_2");
						}
					}
				}
			}
		}
	}

	/**
	 * Counts as ore if the block's state from m_49966_() carries any of seven BlockTags, or if its
	 * registry id contains "ore" in any letter case, as an id ending in _core does. Any exception
	 * gives false.
	 */
	private static boolean isOre(Block block) {
		if (block == null || block == Blocks.f_50016_) return false;

		try {
			boolean isVanillaOre = block.m_49966_().m_204336_(BlockTags.f_144262_) ||
					block.m_49966_().m_204336_(BlockTags.f_144258_) ||
					block.m_49966_().m_204336_(BlockTags.f_13043_) ||
					block.m_49966_().m_204336_(BlockTags.f_144260_) ||
					block.m_49966_().m_204336_(BlockTags.f_144263_) ||
					block.m_49966_().m_204336_(BlockTags.f_144261_) ||
					block.m_49966_().m_204336_(BlockTags.f_144259_);

			String blockName = getBlockName(block);
			boolean isModOre = blockName != null && !blockName.isEmpty() && blockName.toLowerCase().contains("ore");

			return isVanillaOre || isModOre;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * True for seven listed blocks or for any registry id containing "stone". A block without a
	 * registry key gets "" and can match only through the listed blocks.
	 */
	private static boolean isStoneBlock(Block block) {
		return  block == Blocks.f_50069_ ||
				block == Blocks.f_50334_ ||
				block == Blocks.f_50122_ ||
				block == Blocks.f_50228_ ||
				block == Blocks.f_152550_ ||
				block == Blocks.f_152496_ ||
				block == Blocks.f_152497_ ||
				getBlockName(block).contains("stone");
	}

	/**
	 * Stage 2 seeds corruptedgrassdiwu on semi-corrupted grass. Stages 4 and 5 grow
	 * fully_corrupted_grass_diwu_2 on fully corrupted grass. Stage 3 gathers positions but places
	 * nothing.
	 */
	private static void spawnStageStructuresInPlayerChunk(ServerLevel level, BlockPos playerPos, int radius, int currentStage) {
		List<BlockPos> infectPos = new ArrayList<>();
		if (currentStage == 2) {
			infectPos.addAll(getBlockPositionsInPlayerChunk(level, playerPos, "dimension_parasite:semi_corrupted_grass", radius, 32));
		} else {
			// Positions of both ids are pooled at stages 3 to 5, but only a pick that still holds
			// fully_corrupted_grass leads to a placement.
			infectPos.addAll(getBlockPositionsInPlayerChunk(level, playerPos, "dimension_parasite:fully_corrupted_grass", radius, 32));
			infectPos.addAll(getBlockPositionsInPlayerChunk(level, playerPos, "dimension_parasite:corrupted_amethyst_block", radius, 32));
		}
		if (infectPos.isEmpty()) return;

		Random random = new Random(level.m_213780_().m_188505_());
		// Gives 0.05 at stage 2, 0.08 at stage 3, 0.11 at stage 4 and 0.14 at stage 5.
		double spawnChance = 0.05 + (currentStage - 2) * 0.03;

		int structureInterval = (currentStage == 4 || currentStage == 5) ? 100 : 200;
		// Continues only when level.m_46467_() is a multiple of 100 at stages 4 and 5, or of 200
		// otherwise. The method runs once per player, so several players can each place something
		// on the same qualifying tick.
		if (level.m_46467_() % structureInterval != 0) return;

		if (currentStage == 2) {
			if (random.nextDouble() < spawnChance && !infectPos.isEmpty()) {
				BlockPos spawnPos = infectPos.get(random.nextInt(infectPos.size()));
				BlockPos abovePos = spawnPos.m_7494_();
				Block existingBlock = level.m_8055_(abovePos).m_60734_();
				// Air counts as blocked in isBlocked, so it is let through before that check.
				if (existingBlock == Blocks.f_50016_ || !isBlocked(existingBlock) && (isFlower(existingBlock) || isGrassOrVegetation(existingBlock))) {
					setBlock(level, abovePos, "dimension_parasite:corruptedgrassdiwu");
				}
			}
		} else if (currentStage == 4 || currentStage == 5) {
			if (random.nextDouble() < spawnChance && !infectPos.isEmpty()) {
				BlockPos spawnPos = infectPos.get(random.nextInt(infectPos.size()));
				String existingBlockName = getBlockName(level.m_8055_(spawnPos).m_60734_());
				if (existingBlockName.equals("dimension_parasite:fully_corrupted_grass")) {
					BlockPos abovePos = spawnPos.m_7494_();
					String aboveBlockName = getBlockName(level.m_8055_(abovePos).m_60734_());
					if (aboveBlockName.equals("dimension_parasite:corruptedgrassdiwu")) {
						setBlock(level, abovePos, "dimension_parasite:fully_corrupted_grass_diwu_2");
					} else if (level.m_8055_(abovePos).m_60734_() == Blocks.f_50016_) {
						// Bare air above gets the plant only at a further 30%. At stage 4, once a
						// pick lands on fully corrupted grass, that is about 0.11 times 0.3, near
						// 0.033.
						if (random.nextDouble() < 0.3) {
							setBlock(level, abovePos, "dimension_parasite:fully_corrupted_grass_diwu_2");
						}
					}
				}
			}
		}
	}

	/**
	 * Identity checks against twelve fixed Blocks fields, with no name matching.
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
	 * Flowers are excluded first, so this and isFlower never both hold for the same block. Beyond
	 * ten fixed blocks, any id containing mushroom, plant or weed counts.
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

	/**
	 * A name of "", which getBlockName returns on failure, never matches.
	 */
	private static boolean blockNameContains(Block block, String substring) {
		String blockName = getBlockName(block);
		return !blockName.isEmpty() && blockName.contains(substring);
	}

	/**
	 * Collects the sources of each config row whose stage range includes 4, within radius 20 and
	 * 32 up or down of each player; all six rows qualify. When nothing is found it returns without
	 * setting the flag, so onServerTick tries again on every tick.
	 */
	private static void generateErosionCore(ServerLevel level) {
		List<BlockPos> allInfectPos = new ArrayList<>();
		for (ServerPlayer player : level.m_6907_()) {
			for (Object[] config : INFECTION_BLOCKS_CONFIG) {
				String infectBlockName = (String) config[0];
				int minStage = (int) config[6];
				int maxStage = (int) config[7];

				if (minStage <= STAGE_4 && maxStage >= STAGE_4) {
					allInfectPos.addAll(getBlockPositionsInPlayerChunk(level, player.m_20183_(), infectBlockName, 20, 32));
				}
			}
		}
		if (allInfectPos.isEmpty()) return;

		// Unseeded java.util.Random, unlike the level-seeded ones in the other methods.
		Random random = new Random();
		BlockPos basePos = allInfectPos.get(random.nextInt(allInfectPos.size()));
		int minY = Math.max(level.m_141937_(), -64);
		int maxY = 0;
		// Core height is uniform over minY to 0 inclusive. With minY at -64 this is nextInt(65)
		// minus 64, so -64 to 0. Only x and z come from the chosen infected position.
		int coreY = random.nextInt(maxY - minY + 1) + minY;
		BlockPos corePos = new BlockPos(basePos.m_123341_(), coreY, basePos.m_123343_());

		String coreBlockName = "dimension_parasite:corruption_core_block";

		// Written over whatever occupies the spot, with no isBlocked check. The flag is then set
		// and syncData is called on the map variables.
		setBlock(level, corePos, coreBlockName);
		DimensionParasiteModVariables.MapVariables mapVars = DimensionParasiteModVariables.MapVariables.get(level);
		mapVars.coreGenerated = true;
		mapVars.syncData(level);
	}

	/**
	 * Any exception while building the ResourceLocation or looking it up gives Blocks.f_50016_,
	 * which setBlock treats as "write nothing".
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
	 * Reverse lookup: returns the block's registry key as text, or "" when there is no key or the
	 * lookup throws. Callers compare the result with full ids.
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
	 * Resolves the id and writes the block's state from m_49966_() at pos. An id that resolves to
	 * Blocks.f_50016_ writes nothing, so this helper never places that block.
	 */
	private static void setBlock(ServerLevel level, BlockPos pos, String blockName) {
		Block block = getBlockByRegistryName(blockName);
		if (block != Blocks.f_50016_) {
			level.m_46597_(pos, block.m_49966_());
		}
	}
}
