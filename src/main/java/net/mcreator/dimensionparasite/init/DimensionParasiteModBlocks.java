/*
 * Registers all blocks of the dimension_parasite mod with Forge's block registry through one
 * deferred register. Each public constant pairs a registry path with a supplier that builds the
 * block. Forge runs these suppliers when it fires the block registry event, not when the class
 * loads, and only after REGISTRY has been attached to the mod event bus. Until then each
 * RegistryObject is empty, so calling get() on any constant must wait until registration has
 * finished. Static initialisation runs the register calls in field order, so every entry is queued
 * as soon as the class is first touched.
 */
package net.mcreator.dimensionparasite.init;

import net.mcreator.dimensionparasite.block.CarpetBlock;
import net.mcreator.dimensionparasite.block.CorruptedAmethystBlock2Block;
import net.mcreator.dimensionparasite.block.CorruptedAmethystBlockBlock;
import net.mcreator.dimensionparasite.block.CorruptedAmethystClusterBlock;
import net.mcreator.dimensionparasite.block.CorruptedBlockBlock;
import net.mcreator.dimensionparasite.block.CorruptedBrainCoral2Block;
import net.mcreator.dimensionparasite.block.CorruptedBrainCoralBlock;
import net.mcreator.dimensionparasite.block.CorruptedGrass2Block;
import net.mcreator.dimensionparasite.block.CorruptedGrassBlock;
import net.mcreator.dimensionparasite.block.CorruptedLargeAmethystBudBlock;
import net.mcreator.dimensionparasite.block.CorruptedMediumAmethystBudBlock;
import net.mcreator.dimensionparasite.block.CorruptedSmallAmethystBudBlock;
import net.mcreator.dimensionparasite.block.CorruptedSproutsBlock;
import net.mcreator.dimensionparasite.block.CorruptedWartBlock;
import net.mcreator.dimensionparasite.block.CorruptedamethystdiamondoreBlock;
import net.mcreator.dimensionparasite.block.CorruptedamethystgoldoreBlock;
import net.mcreator.dimensionparasite.block.CorruptedancientdebrisBlock;
import net.mcreator.dimensionparasite.block.CorruptedgrassdiwuBlock;
import net.mcreator.dimensionparasite.block.CorruptionCoreBlock;
import net.mcreator.dimensionparasite.block.CorruptionCoreBlockBlock;
import net.mcreator.dimensionparasite.block.CorruptionWaterBlock;
import net.mcreator.dimensionparasite.block.EnergyHarvesterBlock;
import net.mcreator.dimensionparasite.block.ErrorBlockBlock;
import net.mcreator.dimensionparasite.block.EternalPurificatioBlockBlock;
import net.mcreator.dimensionparasite.block.FullyCorruptedBlockBlock;
import net.mcreator.dimensionparasite.block.FullyCorruptedBubbleCoralBlock;
import net.mcreator.dimensionparasite.block.FullyCorruptedCarpetBlock;
import net.mcreator.dimensionparasite.block.FullyCorruptedDirtBlock;
import net.mcreator.dimensionparasite.block.FullyCorruptedGrassBlock;
import net.mcreator.dimensionparasite.block.FullyCorruptedGrassDiwu2Block;
import net.mcreator.dimensionparasite.block.FullyCorruptedGrassdiwuBlock;
import net.mcreator.dimensionparasite.block.InvertedInvertedblockBlock;
import net.mcreator.dimensionparasite.block.InvertedblockBlock;
import net.mcreator.dimensionparasite.block.PurificationBlock2Block;
import net.mcreator.dimensionparasite.block.PurificationBlockBlock;
import net.mcreator.dimensionparasite.block.PurificationOreBlock;
import net.mcreator.dimensionparasite.block.PurificationcraftingtableBlock;
import net.mcreator.dimensionparasite.block.RedFireBlock;
import net.mcreator.dimensionparasite.block.RedStoneBricksBlock;
import net.mcreator.dimensionparasite.block.RedStoneSlabBlock;
import net.mcreator.dimensionparasite.block.RedStoneStairsBlock;
import net.mcreator.dimensionparasite.block.RedStoneWallBlock;
import net.mcreator.dimensionparasite.block.RedTorchBlock;
import net.mcreator.dimensionparasite.block.SanguineAmalgamatorBlock;
import net.mcreator.dimensionparasite.block.SanguineAnalyzerBlock;
import net.mcreator.dimensionparasite.block.SeedBlock;
import net.mcreator.dimensionparasite.block.SemiCorruptedBlockBlock;
import net.mcreator.dimensionparasite.block.SemiCorruptedGrassBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state: the shared REGISTRY and one handle per block, all created during class
 * initialisation.
 */
public class DimensionParasiteModBlocks
{
	/**
	 * The namespace string becomes the first half of every id below, so corrupted_grass_block is
	 * stored as dimension_parasite:corrupted_grass_block. Changing it renames every block, which
	 * breaks saved worlds and asset lookups keyed on the old ids.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS,
			"dimension_parasite");
	/**
	 * Each register call only queues the path and the supplier, and the lambda runs once during
	 * the registry event. Registering the same path twice in this register throws an
	 * IllegalArgumentException, so every path string here must stay unique.
	 */
	public static final RegistryObject<Block> CORRUPTED_GRASS_BLOCK = REGISTRY.register("corrupted_grass_block",
			() -> new CorruptedGrassBlock());
	public static final RegistryObject<Block> ENERGY_HARVESTER = REGISTRY.register("energy_harvester",
			() -> new EnergyHarvesterBlock());
	public static final RegistryObject<Block> FULLY_CORRUPTED_GRASS = REGISTRY.register("fully_corrupted_grass",
			() -> new FullyCorruptedGrassBlock());
	public static final RegistryObject<Block> FULLY_CORRUPTED_DIRT = REGISTRY.register("fully_corrupted_dirt",
			() -> new FullyCorruptedDirtBlock());
	public static final RegistryObject<Block> CORRUPTED_AMETHYST_BLOCK = REGISTRY.register("corrupted_amethyst_block",
			() -> new CorruptedAmethystBlockBlock());
	public static final RegistryObject<Block> SEMI_CORRUPTED_GRASS = REGISTRY.register("semi_corrupted_grass",
			() -> new SemiCorruptedGrassBlock());
	public static final RegistryObject<Block> CORRUPTED_AMETHYST_CLUSTER = REGISTRY
			.register("corrupted_amethyst_cluster", () -> new CorruptedAmethystClusterBlock());
	public static final RegistryObject<Block> CORRUPTED_GRASS_2 = REGISTRY.register("corrupted_grass_2",
			() -> new CorruptedGrass2Block());
	public static final RegistryObject<Block> INVERTEDBLOCK = REGISTRY.register("invertedblock",
			() -> new InvertedblockBlock());
	public static final RegistryObject<Block> CORRUPTEDGRASSDIWU = REGISTRY.register("corruptedgrassdiwu",
			() -> new CorruptedgrassdiwuBlock());
	public static final RegistryObject<Block> PURIFICATION_BLOCK = REGISTRY.register("purification_block",
			() -> new PurificationBlockBlock());
	public static final RegistryObject<Block> PURIFICATIONCRAFTINGTABLE = REGISTRY.register(
			"purificationcraftingtable", () -> new PurificationcraftingtableBlock());
	public static final RegistryObject<Block> CORRUPTED_BLOCK = REGISTRY.register("corrupted_block",
			() -> new CorruptedBlockBlock());
	public static final RegistryObject<Block> FULLY_CORRUPTED_BLOCK = REGISTRY.register("fully_corrupted_block",
			() -> new FullyCorruptedBlockBlock());
	/**
	 * The path keeps the spelling eternal_purificatio_block. Changing the path string changes the
	 * stored id, even if the field name stays the same.
	 */
	public static final RegistryObject<Block> ETERNAL_PURIFICATIO_BLOCK = REGISTRY.register(
			"eternal_purificatio_block", () -> new EternalPurificatioBlockBlock());
	public static final RegistryObject<Block> CORRUPTEDAMETHYSTGOLDORE = REGISTRY.register("corruptedamethystgoldore",
			() -> new CorruptedamethystgoldoreBlock());
	public static final RegistryObject<Block> CORRUPTEDAMETHYSTDIAMONDORE = REGISTRY
			.register("corruptedamethystdiamondore", () -> new CorruptedamethystdiamondoreBlock());
	/**
	 * corruption_core_block and corruption_core, two entries below, are two separate ids built
	 * from different classes, CorruptionCoreBlockBlock and CorruptionCoreBlock, so the similar
	 * names refer to distinct blocks.
	 */
	public static final RegistryObject<Block> CORRUPTION_CORE_BLOCK = REGISTRY.register("corruption_core_block",
			() -> new CorruptionCoreBlockBlock());
	public static final RegistryObject<Block> CORRUPTEDANCIENTDEBRIS = REGISTRY.register("corruptedancientdebris",
			() -> new CorruptedancientdebrisBlock());
	public static final RegistryObject<Block> CORRUPTION_CORE = REGISTRY.register("corruption_core",
			() -> new CorruptionCoreBlock());
	public static final RegistryObject<Block> FULLY_CORRUPTED_GRASSDIWU = REGISTRY.register(
			"fully_corrupted_grassdiwu", () -> new FullyCorruptedGrassdiwuBlock());
	public static final RegistryObject<Block> FULLY_CORRUPTED_GRASS_DIWU_2 = REGISTRY.register(
			"fully_corrupted_grass_diwu_2", () -> new FullyCorruptedGrassDiwu2Block());
	public static final RegistryObject<Block> CORRUPTION_WATER = REGISTRY.register("corruption_water",
			() -> new CorruptionWaterBlock());
	public static final RegistryObject<Block> ERROR_BLOCK = REGISTRY.register("error_block",
			() -> new ErrorBlockBlock());
	public static final RegistryObject<Block> INVERTED_INVERTEDBLOCK = REGISTRY.register("inverted_invertedblock",
			() -> new InvertedInvertedblockBlock());
	/**
	 * purification_block_2 and corrupted_amethyst_block_2 are independent ids. The suffix does not
	 * link them in the registry to purification_block or corrupted_amethyst_block.
	 */
	public static final RegistryObject<Block> PURIFICATION_BLOCK_2 = REGISTRY.register("purification_block_2",
			() -> new PurificationBlock2Block());
	public static final RegistryObject<Block> CORRUPTED_AMETHYST_BLOCK_2 = REGISTRY.register(
			"corrupted_amethyst_block_2", () -> new CorruptedAmethystBlock2Block());
	/**
	 * The four red_stone entries are separate blocks with their own ids. Each shape (bricks, slab,
	 * stairs and wall) is built by its own class rather than sharing one instance.
	 */
	public static final RegistryObject<Block> RED_STONE_BRICKS = REGISTRY.register("red_stone_bricks",
			() -> new RedStoneBricksBlock());
	public static final RegistryObject<Block> RED_STONE_SLAB = REGISTRY.register("red_stone_slab",
			() -> new RedStoneSlabBlock());
	public static final RegistryObject<Block> RED_STONE_STAIRS = REGISTRY.register("red_stone_stairs",
			() -> new RedStoneStairsBlock());
	public static final RegistryObject<Block> RED_STONE_WALL = REGISTRY.register("red_stone_wall",
			() -> new RedStoneWallBlock());
	/**
	 * The short entries sit on one line but behave the same as the rest: each supplier creates its
	 * block, here a RedTorchBlock, only when the registry event runs.
	 */
	public static final RegistryObject<Block> RED_TORCH = REGISTRY.register("red_torch", () -> new RedTorchBlock());
	public static final RegistryObject<Block> CARPET = REGISTRY.register("carpet", () -> new CarpetBlock());
	public static final RegistryObject<Block> RED_FIRE = REGISTRY.register("red_fire", () -> new RedFireBlock());
	public static final RegistryObject<Block> SEED = REGISTRY.register("seed", () -> new SeedBlock());
	/**
	 * The field and path say fully_corrupted, but the supplier builds CorruptedBrainCoralBlock.
	 * The id comes from the path string, not from the class, so the world stores
	 * dimension_parasite:fully_corrupted_brain_coral.
	 */
	public static final RegistryObject<Block> FULLY_CORRUPTED_BRAIN_CORAL = REGISTRY
			.register("fully_corrupted_brain_coral", () -> new CorruptedBrainCoralBlock());
	/**
	 * Likewise the fully_corrupted_wart id is backed by CorruptedWartBlock.
	 */
	public static final RegistryObject<Block> FULLY_CORRUPTED_WART = REGISTRY.register("fully_corrupted_wart",
			() -> new CorruptedWartBlock());
	public static final RegistryObject<Block> PURIFICATION_ORE = REGISTRY.register("purification_ore",
			() -> new PurificationOreBlock());
	public static final RegistryObject<Block> SANGUINE_AMALGAMATOR = REGISTRY.register("sanguine_amalgamator",
			() -> new SanguineAmalgamatorBlock());
	public static final RegistryObject<Block> SANGUINE_ANALYZER = REGISTRY.register("sanguine_analyzer",
			() -> new SanguineAnalyzerBlock());
	public static final RegistryObject<Block> FULLY_CORRUPTED_CARPET = REGISTRY.register("fully_corrupted_carpet",
			() -> new FullyCorruptedCarpetBlock());
	public static final RegistryObject<Block> SEMI_CORRUPTED_BLOCK = REGISTRY.register("semi_corrupted_block",
			() -> new SemiCorruptedBlockBlock());
	/**
	 * The three amethyst bud sizes, large, medium and small, are registered as separate ids, each
	 * with its own class.
	 */
	public static final RegistryObject<Block> CORRUPTED_LARGE_AMETHYST_BUD = REGISTRY
			.register("corrupted_large_amethyst_bud", () -> new CorruptedLargeAmethystBudBlock());
	public static final RegistryObject<Block> CORRUPTED_MEDIUM_AMETHYST_BUD = REGISTRY
			.register("corrupted_medium_amethyst_bud", () -> new CorruptedMediumAmethystBudBlock());
	public static final RegistryObject<Block> CORRUPTED_SMALL_AMETHYST_BUD = REGISTRY
			.register("corrupted_small_amethyst_bud", () -> new CorruptedSmallAmethystBudBlock());
	/**
	 * corrupted_brain_coral_2 is a separate id from fully_corrupted_brain_coral and is built from
	 * CorruptedBrainCoral2Block.
	 */
	public static final RegistryObject<Block> CORRUPTED_BRAIN_CORAL_2 = REGISTRY.register("corrupted_brain_coral_2",
			() -> new CorruptedBrainCoral2Block());
	public static final RegistryObject<Block> FULLY_CORRUPTED_BUBBLE_CORAL = REGISTRY
			.register("fully_corrupted_bubble_coral", () -> new FullyCorruptedBubbleCoralBlock());
	/**
	 * A new block is added by appending another constant like this one. Its position sets only its
	 * place in the registration queue, not its id.
	 */
	public static final RegistryObject<Block> CORRUPTED_SPROUTS = REGISTRY.register("corrupted_sprouts",
			() -> new CorruptedSproutsBlock());
}
