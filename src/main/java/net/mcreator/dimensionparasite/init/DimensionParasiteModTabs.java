/*
 * Registers three creative inventory tabs under the "dimension_parasite" namespace through one
 * deferred register: one for the mod's blocks, one for its general items, and one for its spawn
 * eggs. Each tab is a supplier that builds a CreativeModeTab in one chain: a component made from a
 * translation key, a lazily created icon stack, and a lambda that hands each entry to tabData in a
 * fixed order. The item tab and the mob tab each name the tab before them through withTabsBefore,
 * which chains the three tabs into a set order. No block or item registry object is looked up when
 * the class loads, because every get() call sits inside a lambda that runs later.
 */
package net.mcreator.dimensionparasite.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registration fields and has no methods of its own; the field initializers run
 * in textual order when the class is first loaded, but they only create suppliers.
 */
public class DimensionParasiteModTabs {
	/**
	 * Collects the three tab suppliers below. The deferred register only builds and registers them
	 * once it is attached to the mod event bus, so declaring a supplier here does not create a tab
	 * by itself. Every tab id takes its namespace from this call, so "dimension_parasite_block"
	 * becomes dimension_parasite:dimension_parasite_block.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister
			.create(Registries.f_279569_, "dimension_parasite");
	/**
	 * Block tab, registered as dimension_parasite:dimension_parasite_block. Its chain builds a
	 * component from the key item_group.dimension_parasite.dimension_parasite_block and uses the
	 * energy harvester block as its icon. It is the first tab in the chain, so it has no
	 * withTabsBefore call of its own.
	 */
	public static final RegistryObject<CreativeModeTab> DIMENSION_PARASITE_BLOCK = REGISTRY.register(
			"dimension_parasite_block",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.dimension_parasite.dimension_parasite_block")).m_257737_(() -> new ItemStack((ItemLike) DimensionParasiteModBlocks.ENERGY_HARVESTER.get())).m_257501_((parameters, tabData) -> {
				// Block entries are fetched from their registry objects, cast to Block, and passed
				// through m_5456_ before tabData receives them. Item entries in the later tabs are
				// instead cast straight to ItemLike. The calls here run in this order, so moving a
				// line moves that entry in the sequence tabData receives.
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.ENERGY_HARVESTER.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.SEMI_CORRUPTED_GRASS.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CORRUPTED_GRASS_BLOCK.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.FULLY_CORRUPTED_DIRT.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.FULLY_CORRUPTED_GRASS.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.RED_STONE_BRICKS.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.RED_STONE_SLAB.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.RED_STONE_STAIRS.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.RED_STONE_WALL.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.RED_TORCH.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CORRUPTED_AMETHYST_BLOCK.get()).m_5456_());
				// Every get() in this lambda runs only when the lambda is invoked, not when the
				// class loads, so each block registry object must already be filled by the time
				// the tab contents are built.
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CORRUPTEDAMETHYSTGOLDORE.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CORRUPTEDAMETHYSTDIAMONDORE.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CORRUPTEDANCIENTDEBRIS.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CORRUPTION_CORE.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CORRUPTION_CORE_BLOCK.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.PURIFICATION_ORE.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.PURIFICATION_BLOCK.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.ETERNAL_PURIFICATIO_BLOCK.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.PURIFICATION_BLOCK_2.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.PURIFICATIONCRAFTINGTABLE.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.SEMI_CORRUPTED_BLOCK.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CORRUPTED_BLOCK.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.FULLY_CORRUPTED_BLOCK.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.INVERTEDBLOCK.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.INVERTED_INVERTEDBLOCK.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.ERROR_BLOCK.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CARPET.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.RED_FIRE.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.SANGUINE_AMALGAMATOR.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.SANGUINE_ANALYZER.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.FULLY_CORRUPTED_CARPET.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.FULLY_CORRUPTED_GRASS_DIWU_2.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CORRUPTEDGRASSDIWU.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.FULLY_CORRUPTED_BRAIN_CORAL.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.FULLY_CORRUPTED_WART.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CORRUPTED_BRAIN_CORAL_2.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.FULLY_CORRUPTED_BUBBLE_CORAL.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CORRUPTED_SPROUTS.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CORRUPTED_AMETHYST_CLUSTER.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CORRUPTED_LARGE_AMETHYST_BUD.get()).m_5456_());
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CORRUPTED_MEDIUM_AMETHYST_BUD.get()).m_5456_());
				// Last block entry. A new block for this tab goes before the lambda closes, after
				// which the final m_257652_ call turns the builder into the CreativeModeTab that
				// the supplier returns.
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.CORRUPTED_SMALL_AMETHYST_BUD.get()).m_5456_());
			}).m_257652_());
	/**
	 * General item tab, dimension_parasite:dimension_parasite. The ICON item is both its icon and
	 * its first entry. The icon supplier creates a new one-item stack each time it is called
	 * rather than keeping a single stack.
	 */
	public static final RegistryObject<CreativeModeTab> DIMENSION_PARASITE = REGISTRY.register(
			"dimension_parasite",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.dimension_parasite.dimension_parasite")).m_257737_(() -> new ItemStack((ItemLike) DimensionParasiteModItems.ICON.get())).m_257501_((parameters, tabData) -> {
				// Nearly every entry here comes from DimensionParasiteModItems and is cast to
				// ItemLike. The one block entry further down has to take the Block cast and
				// m_5456_ path instead, because it comes from the block registry.
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.ICON.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.DIMENSION_PARASITE_GUIDE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.BEDROCK_SHARD.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.DIMENSION_ESSENCE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTION_ESSENCE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTED_CORE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATION_CORE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.ETERNAL_PURIFICATION_CORE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.ETERNAL_PURIFICATION_CORE_MAX.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INVERTED_CORE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTED_CORE_2.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.DIMENSIONAL_RIFTONETIME.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.DIMENSIONAL_RIFT_G.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.GRAVITY_CONTROLLER.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.END_CITY_DETECTOR.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORROSION_DETECTOR.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.TERMINAL.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTED_TERMINAL.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.ENHANCED_NEEDLE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.ENHANCED_NEEDLE_2.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.ENHANCED_NEEDLE_3.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.LUMINARY_AZURE_CHAIN.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.BLOOD.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.BLOOD_2.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PARASITES.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PARASITE_BIG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.WEIRD_PARASITE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INVERTED_PARASITE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDBEEF.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDCOOKEDBEEF.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDCHICKEN.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDCOOKEDCHICKEN.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDMUTTON.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDCOOKEDMUTTON.get());
				// The cooked porkchop is passed before the raw one here, while the beef, chicken
				// and mutton pairs pass the raw item first. The tab keeps whatever order these
				// lines give.
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDCOOKEDPORKCHOP.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDPORKCHOP.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDROTTENFLESH.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PLAGUE_MUTATED_SLURRY.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTED_AMETHYST_SHARD.get());
				// SEED comes from DimensionParasiteModBlocks even though it sits among the items,
				// so it is converted the same way as the block-tab entries. It is listed in this
				// tab only, not in the block tab.
				tabData.m_246326_(((Block) DimensionParasiteModBlocks.SEED.get()).m_5456_());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTION_WATER_BUCKET.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTED_STICK.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.HARDENED_INFECTED_STICK.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTED_BONE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTEDIRONINGOT.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTEDGOLDINGOT.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTEDRAWGOLD.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTEDDIAMOND.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTEDNETHERITESCRAP.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTEDNETHERITEINGOT.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.THUNDERNUGGET.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.LIGHTNINGINGOT.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATION_STONE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATION_NUGGET.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATION_INGOT.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATION_AMETHYSTSHARD.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATION_AMETHYSTSHARD_2.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.MIST_PIERCING_EYE_HELMET.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMOR_HELMET.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMOR_CHESTPLATE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMOR_LEGGINGS.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMOR_BOOTS.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMOR_2_HELMET.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMOR_2_CHESTPLATE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMOR_2_LEGGINGS.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMOR_2_BOOTS.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMOR_3_HELMET.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMOR_3_CHESTPLATE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMOR_3_LEGGINGS.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMOR_3_BOOTS.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMORMAX_HELMET.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMORMAX_CHESTPLATE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMORMAX_LEGGINGS.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFICATIONARMORMAX_BOOTS.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDWOODENSWORD.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDSTONESWORD.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDIRONSWORD.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDGOLDENSWORD.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDGOLDENSWORD_2.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDDIAMONDSWORD.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDNETHERITESWORD.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.BLADEOF_INFECTION_1.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.BLADEOF_INFECTION_2.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.BLADEOF_INFECTION_3.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.BLADEOF_INFECTION_LVMAX.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.GUN_SOLDIER.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.GUN_ASIMOV.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.BLADEOF_PURIFICATION.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.BLADEOFPURIFICATION_2.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.BLADEOF_PURIFICATION_3.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.BLADEOF_PURIFICATION_LVMAX.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.BLADEOF_PURE_THUNDER.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.BROKEN_ASIMOVS_THUNDER_PURIFIER.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.ASIMOVS_THUNDER_PURIFIER.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.FLASH_THUNDER_PURIFICATION.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.THUNDERS_RADIANCE_UNFOLDING.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFIERS_BOW.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.ABYSSAL_SEEP_TUBE.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.BEDROCK_BREAKER.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.DIMENSION_BREAKER.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.LIGHTNING_ARROW_1.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.THUNDER_ARROW_PLUS.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.PURIFIERS_BOW_ARROW.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORROSIVE_DROPLETITEM.get());
				// Last item entry. The withTabsBefore call after this lambda takes the block tab's
				// id, dimension_parasite:dimension_parasite_block. That call also runs inside the
				// supplier, so the DIMENSION_PARASITE_BLOCK field is already assigned when it is
				// read.
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.GOD_KILL_ITEM.get());
			})

					.withTabsBefore(DIMENSION_PARASITE_BLOCK.getId()).m_257652_());
	/**
	 * Mob tab, dimension_parasite:d_pmob. Its component comes from the key
	 * item_group.dimension_parasite.d_pmob, and its icon is the ICONASIMOV item, which is not
	 * itself one of the entries passed to tabData.
	 */
	public static final RegistryObject<CreativeModeTab> D_PMOB = REGISTRY.register("d_pmob",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.dimension_parasite.d_pmob")).m_257737_(() -> new ItemStack((ItemLike) DimensionParasiteModItems.ICONASIMOV.get())).m_257501_((parameters, tabData) -> {
				// This tab holds only spawn-egg items, each fetched through
				// DimensionParasiteModItems and cast to ItemLike. As in the other tabs, each get()
				// runs only when the lambda is invoked, so these registry objects must be filled
				// by then.
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.VOID_PARASITE_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.VOID_PARASITE_B_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTED_CREEPER_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CULT_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CULT_2_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CARIS_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDCOW_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDPIG_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INFECTEDCHICKENMOB_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTED_PHANTOM_S_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTED_PHANTOM_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTED_SALMON_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTED_SALMON_2_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.LAVASWAMP_ZOMBIE_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.LAVA_SWAMP_ZOMBIE_GIANT_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.SEMICORRUPTED_ZOMBIE_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.CORRUPTED_ZOMBIE_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.FULLY_CORRUPTED_ZOMBIE_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INVERTED_ZOMBIE_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.INVERTED_ZOMBIE_BOSS_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.DIMENSIONAL_RIFT_ENTITY_SPAWN_EGG.get());
				// Entries are passed exactly in listed order, so SOLDIER_3 comes ahead of
				// SOLDIER_2 here. Reordering these lines is the only way to change that sequence,
				// since nothing sorts the entries.
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.SOLDIER_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.SOLDIER_3_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.SOLDIER_2_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.ASIMOV_CALM_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.ASIMOV_BATTLE_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.SYMBIONT_I_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.BEAM_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.RED_MONSTER_1_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.RED_MONSTER_2_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.RED_MONSTER_3_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.RED_MONSTER_4_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.DIMENSION_PARASITE_1_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.DIMENSION_PARASITE_2_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.ZERO_LIGHT_SPAWN_EGG.get());
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.ZERO_LIGHT_HIDE_SPAWN_EGG.get());
				// Last mob entry. The withTabsBefore call below names the item tab, so the chain
				// runs block tab, item tab, then this tab. A further tab placed after this one
				// would pass D_PMOB.getId() in the same way.
				tabData.m_246326_((ItemLike) DimensionParasiteModItems.ZERO_LIGHT_WHITE_SPAWN_EGG.get());
			})

					.withTabsBefore(DIMENSION_PARASITE.getId()).m_257652_());
}
