/*
 * Declares every item the dimension_parasite mod adds and queues each one with Forge's item
 * registry, then, on the client only, attaches two model properties. Each public field is a
 * RegistryObject handle made by registering a name and a supplier with the shared
 * DeferredRegister. The suppliers run later, when Forge fires item registration, and only then do
 * the handles resolve. Plain items build their own classes, spawn eggs wrap ForgeSpawnEggItem
 * around an entity-type handle from DimensionParasiteModEntities, and block items go through the
 * block helper, which takes its name from a handle in DimensionParasiteModBlocks. After setup,
 * clientLoad ties how two items render to values from SetpullProcedure and Setpull2Procedure.
 */
package net.mcreator.dimensionparasite.init;

import net.mcreator.dimensionparasite.block.display.SanguineAmalgamatorDisplayItem;
import net.mcreator.dimensionparasite.block.display.SanguineAnalyzerDisplayItem;
import net.mcreator.dimensionparasite.item.AbyssalSeepTubeItem;
import net.mcreator.dimensionparasite.item.AsimovsThunderPurifierItem;
import net.mcreator.dimensionparasite.item.BedrockBreakerItem;
import net.mcreator.dimensionparasite.item.BedrockShardItem;
import net.mcreator.dimensionparasite.item.BladeofInfection1Item;
import net.mcreator.dimensionparasite.item.BladeofInfection2Item;
import net.mcreator.dimensionparasite.item.BladeofInfection3Item;
import net.mcreator.dimensionparasite.item.BladeofInfectionLvmaxItem;
import net.mcreator.dimensionparasite.item.BladeofPureThunderItem;
import net.mcreator.dimensionparasite.item.BladeofPurification3Item;
import net.mcreator.dimensionparasite.item.BladeofPurificationItem;
import net.mcreator.dimensionparasite.item.BladeofPurificationLvmaxItem;
import net.mcreator.dimensionparasite.item.Bladeofpurification2Item;
import net.mcreator.dimensionparasite.item.Blood2Item;
import net.mcreator.dimensionparasite.item.BloodItem;
import net.mcreator.dimensionparasite.item.BrokenAsimovsThunderPurifierItem;
import net.mcreator.dimensionparasite.item.CorrosionDetectorItem;
import net.mcreator.dimensionparasite.item.CorrosiveDropletitemItem;
import net.mcreator.dimensionparasite.item.CorruptedAmethystShardItem;
import net.mcreator.dimensionparasite.item.CorruptedCore2Item;
import net.mcreator.dimensionparasite.item.CorruptedCoreItem;
import net.mcreator.dimensionparasite.item.CorrupteddiamondItem;
import net.mcreator.dimensionparasite.item.CorruptedgoldingotItem;
import net.mcreator.dimensionparasite.item.CorruptedironingotItem;
import net.mcreator.dimensionparasite.item.CorruptednetheriteingotItem;
import net.mcreator.dimensionparasite.item.CorruptednetheritescrapItem;
import net.mcreator.dimensionparasite.item.CorruptedrawgoldItem;
import net.mcreator.dimensionparasite.item.CorruptionWaterItem;
import net.mcreator.dimensionparasite.item.DimensionBreakerItem;
import net.mcreator.dimensionparasite.item.DimensionEssenceItem;
import net.mcreator.dimensionparasite.item.DimensionalRiftGItem;
import net.mcreator.dimensionparasite.item.DimensionalRiftItem;
import net.mcreator.dimensionparasite.item.DimensionalRiftonetimeItem;
import net.mcreator.dimensionparasite.item.DimensionparasiteguideItem;
import net.mcreator.dimensionparasite.item.EndCityDetectorItem;
import net.mcreator.dimensionparasite.item.EnhancedNeedle2Item;
import net.mcreator.dimensionparasite.item.EnhancedNeedle3Item;
import net.mcreator.dimensionparasite.item.EnhancedNeedleItem;
import net.mcreator.dimensionparasite.item.EternalPurificationCoreItem;
import net.mcreator.dimensionparasite.item.EternalPurificationCoreMaxItem;
import net.mcreator.dimensionparasite.item.FlashThunderPurificationItem;
import net.mcreator.dimensionparasite.item.GodKillItemItem;
import net.mcreator.dimensionparasite.item.GravityControllerItem;
import net.mcreator.dimensionparasite.item.GunAsimovItem;
import net.mcreator.dimensionparasite.item.GunSoldierItem;
import net.mcreator.dimensionparasite.item.HardenedInfectedStickItem;
import net.mcreator.dimensionparasite.item.IconItem;
import net.mcreator.dimensionparasite.item.IconasimovItem;
import net.mcreator.dimensionparasite.item.IconsoldierItem;
import net.mcreator.dimensionparasite.item.InfectedBoneItem;
import net.mcreator.dimensionparasite.item.InfectedStickItem;
import net.mcreator.dimensionparasite.item.InfectedTerminalItem;
import net.mcreator.dimensionparasite.item.InfectedbeefItem;
import net.mcreator.dimensionparasite.item.InfectedchickenItem;
import net.mcreator.dimensionparasite.item.InfectedcookedbeefItem;
import net.mcreator.dimensionparasite.item.InfectedcookedchickenItem;
import net.mcreator.dimensionparasite.item.InfectedcookedmuttonItem;
import net.mcreator.dimensionparasite.item.InfectedcookedporkchopItem;
import net.mcreator.dimensionparasite.item.InfecteddiamondswordItem;
import net.mcreator.dimensionparasite.item.Infectedgoldensword2Item;
import net.mcreator.dimensionparasite.item.InfectedgoldenswordItem;
import net.mcreator.dimensionparasite.item.InfectedironswordItem;
import net.mcreator.dimensionparasite.item.InfectedmuttonItem;
import net.mcreator.dimensionparasite.item.InfectednetheriteswordItem;
import net.mcreator.dimensionparasite.item.InfectedporkchopItem;
import net.mcreator.dimensionparasite.item.InfectedrottenfleshItem;
import net.mcreator.dimensionparasite.item.InfectedstoneswordItem;
import net.mcreator.dimensionparasite.item.InfectedwoodenswordItem;
import net.mcreator.dimensionparasite.item.InfectionEssenceItem;
import net.mcreator.dimensionparasite.item.InvertedCoreItem;
import net.mcreator.dimensionparasite.item.InvertedParasiteItem;
import net.mcreator.dimensionparasite.item.LightningingotItem;
import net.mcreator.dimensionparasite.item.LuminaryAzureChainItem;
import net.mcreator.dimensionparasite.item.MistPiercingEyeItem;
import net.mcreator.dimensionparasite.item.ParasiteBigItem;
import net.mcreator.dimensionparasite.item.ParasitesItem;
import net.mcreator.dimensionparasite.item.PlagueMutatedSlurryItem;
import net.mcreator.dimensionparasite.item.PurificationAmethystshard2Item;
import net.mcreator.dimensionparasite.item.PurificationAmethystshardItem;
import net.mcreator.dimensionparasite.item.PurificationCoreItem;
import net.mcreator.dimensionparasite.item.PurificationIngotItem;
import net.mcreator.dimensionparasite.item.PurificationNuggetItem;
import net.mcreator.dimensionparasite.item.PurificationStoneItem;
import net.mcreator.dimensionparasite.item.Purificationarmor2Item;
import net.mcreator.dimensionparasite.item.Purificationarmor3Item;
import net.mcreator.dimensionparasite.item.PurificationarmorItem;
import net.mcreator.dimensionparasite.item.PurificationarmormaxItem;
import net.mcreator.dimensionparasite.item.PurifiersBowArrowItem;
import net.mcreator.dimensionparasite.item.PurifiersBowItem;
import net.mcreator.dimensionparasite.item.TerminalItem;
import net.mcreator.dimensionparasite.item.ThunderArrow1Item;
import net.mcreator.dimensionparasite.item.ThunderArrowPlusItem;
import net.mcreator.dimensionparasite.item.ThundernuggetItem;
import net.mcreator.dimensionparasite.item.ThundersRadianceUnfoldingItem;
import net.mcreator.dimensionparasite.item.WeirdParasiteItem;
import net.mcreator.dimensionparasite.procedures.Setpull2Procedure;
import net.mcreator.dimensionparasite.procedures.SetpullProcedure;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class DimensionParasiteModItems {
	/**
	 * Shared deferred register for the ITEMS registry in the dimension_parasite namespace, and
	 * every field below registers through it. It must stay the first field. Static fields
	 * initialise in textual order, so a register call placed above it would see null and throw
	 * while the class loads. Nothing queued here reaches the game until this register is attached
	 * to the mod event bus. Each name must be unique within the namespace, because
	 * DeferredRegister rejects a duplicate name.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "dimension_parasite");
	/**
	 * The string is the registry path, so the full id becomes dimension_parasite:icon. Saves,
	 * recipes, loot tables and models refer to the item by that id, not by the field or class
	 * name, so changing the string orphans those references while renaming the field is harmless.
	 * The lambda delays building IconItem until registration runs, so the item object is never
	 * created while this class initialises.
	 */
	public static final RegistryObject<Item> ICON = REGISTRY.register("icon", () -> new IconItem());
	/**
	 * Block items do not spell out a name here. The block helper derives it from the id of the
	 * matching handle in DimensionParasiteModBlocks, so the item is listed under whatever name
	 * that block handle was given.
	 */
	public static final RegistryObject<Item> CORRUPTED_GRASS_BLOCK = block(DimensionParasiteModBlocks.CORRUPTED_GRASS_BLOCK);
	/**
	 * ForgeSpawnEggItem receives the entity-type handle itself rather than its value. The entity
	 * type is therefore looked up only when the egg is used or coloured, which lets the item be
	 * built before the entity registry is filled; calling get on the handle here would throw. The
	 * two ints are the egg's base and spot colours as packed RGB. They print as negative because
	 * the top byte is set: -1, for example, is 0xFFFFFFFF, with all low 24 bits set.
	 */
	public static final RegistryObject<Item> VOID_PARASITE_SPAWN_EGG = REGISTRY.register("void_parasite_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.VOID_PARASITE, -13434829, -10027162, new Item.Properties()));
	public static final RegistryObject<Item> PARASITES = REGISTRY.register("parasites", () -> new ParasitesItem());
	/**
	 * An egg's registry name is a literal string, independent of the entity handle it wraps.
	 * Renaming the entity therefore does not rename the egg, and the egg's model and language keys
	 * keep following this string.
	 */
	public static final RegistryObject<Item> LAVASWAMP_ZOMBIE_SPAWN_EGG = REGISTRY.register("lavaswamp_zombie_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.LAVASWAMP_ZOMBIE, -13382656, -3407668, new Item.Properties()));
	/**
	 * Item classes here are built with no arguments, so each subclass must supply its own
	 * Item.Properties, such as stack size or durability, to the Item constructor. This file only
	 * chooses the name and the moment of construction.
	 */
	public static final RegistryObject<Item> BEDROCK_BREAKER = REGISTRY.register("bedrock_breaker", () -> new BedrockBreakerItem());
	public static final RegistryObject<Item> BEDROCK_SHARD = REGISTRY.register("bedrock_shard", () -> new BedrockShardItem());
	public static final RegistryObject<Item> DIMENSION_ESSENCE = REGISTRY.register("dimension_essence", () -> new DimensionEssenceItem());
	public static final RegistryObject<Item> CORRUPTED_CORE = REGISTRY.register("corrupted_core", () -> new CorruptedCoreItem());
	public static final RegistryObject<Item> LAVA_SWAMP_ZOMBIE_GIANT_SPAWN_EGG = REGISTRY.register("lava_swamp_zombie_giant_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.LAVA_SWAMP_ZOMBIE_GIANT, -13395712, -10092442, new Item.Properties()));
	public static final RegistryObject<Item> SEMICORRUPTED_ZOMBIE_SPAWN_EGG = REGISTRY.register("semicorrupted_zombie_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.SEMICORRUPTED_ZOMBIE, -16751104, -10092442, new Item.Properties()));
	public static final RegistryObject<Item> BLOOD = REGISTRY.register("blood", () -> new BloodItem());
	public static final RegistryObject<Item> END_CITY_DETECTOR = REGISTRY.register("end_city_detector", () -> new EndCityDetectorItem());
	public static final RegistryObject<Item> BLOOD_2 = REGISTRY.register("blood_2", () -> new Blood2Item());
	/**
	 * Raw and cooked variants are separate registrations with separate classes and ids. Nothing in
	 * this registry connects one to the other.
	 */
	public static final RegistryObject<Item> INFECTEDBEEF = REGISTRY.register("infectedbeef", () -> new InfectedbeefItem());
	public static final RegistryObject<Item> INFECTEDCOW_SPAWN_EGG = REGISTRY.register("infectedcow_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.INFECTEDCOW, -10066330, -13434778, new Item.Properties()));
	public static final RegistryObject<Item> INFECTEDCOOKEDBEEF = REGISTRY.register("infectedcookedbeef", () -> new InfectedcookedbeefItem());
	public static final RegistryObject<Item> INFECTEDCHICKEN = REGISTRY.register("infectedchicken", () -> new InfectedchickenItem());
	public static final RegistryObject<Item> INFECTEDCOOKEDCHICKEN = REGISTRY.register("infectedcookedchicken", () -> new InfectedcookedchickenItem());
	public static final RegistryObject<Item> INFECTEDMUTTON = REGISTRY.register("infectedmutton", () -> new InfectedmuttonItem());
	public static final RegistryObject<Item> INFECTEDCOOKEDMUTTON = REGISTRY.register("infectedcookedmutton", () -> new InfectedcookedmuttonItem());
	public static final RegistryObject<Item> INFECTEDCOOKEDPORKCHOP = REGISTRY.register("infectedcookedporkchop", () -> new InfectedcookedporkchopItem());
	public static final RegistryObject<Item> INFECTEDPORKCHOP = REGISTRY.register("infectedporkchop", () -> new InfectedporkchopItem());
	public static final RegistryObject<Item> INFECTEDPIG_SPAWN_EGG = REGISTRY.register("infectedpig_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.INFECTEDPIG, -26164, -13434778, new Item.Properties()));
	/**
	 * A base colour of -1 sets every RGB bit in the low 24 bits, so this egg's base is white. Only
	 * the spot colour differs from the other infected-animal eggs, which share -13434778.
	 */
	public static final RegistryObject<Item> INFECTEDCHICKENMOB_SPAWN_EGG = REGISTRY.register("infectedchickenmob_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.INFECTEDCHICKENMOB, -1, -13434778, new Item.Properties()));
	/**
	 * PURIFICATION_CORE, ETERNAL_PURIFICATION_CORE and ETERNAL_PURIFICATION_CORE_MAX are three
	 * independent registrations. Nothing in this file ranks them or turns one into another.
	 */
	public static final RegistryObject<Item> PURIFICATION_CORE = REGISTRY.register("purification_core", () -> new PurificationCoreItem());
	public static final RegistryObject<Item> GRAVITY_CONTROLLER = REGISTRY.register("gravity_controller", () -> new GravityControllerItem());
	public static final RegistryObject<Item> CORRUPTED_ZOMBIE_SPAWN_EGG = REGISTRY.register("corrupted_zombie_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.CORRUPTED_ZOMBIE, -16751104, -13434829, new Item.Properties()));
	public static final RegistryObject<Item> CULT_SPAWN_EGG = REGISTRY.register("cult_spawn_egg", () -> new ForgeSpawnEggItem(DimensionParasiteModEntities.CULT, -3407872, -10092442, new Item.Properties()));
	public static final RegistryObject<Item> INFECTEDROTTENFLESH = REGISTRY.register("infectedrottenflesh", () -> new InfectedrottenfleshItem());
	public static final RegistryObject<Item> PLAGUE_MUTATED_SLURRY = REGISTRY.register("plague_mutated_slurry", () -> new PlagueMutatedSlurryItem());
	public static final RegistryObject<Item> THUNDERS_RADIANCE_UNFOLDING = REGISTRY.register("thunders_radiance_unfolding", () -> new ThundersRadianceUnfoldingItem());
	/**
	 * Registered as lightning_arrow_1 but built from ThunderArrow1Item. The registry string, not
	 * the class or field name, is the item's identity in saves and data.
	 */
	public static final RegistryObject<Item> LIGHTNING_ARROW_1 = REGISTRY.register("lightning_arrow_1", () -> new ThunderArrow1Item());
	/**
	 * Entries are queued in declaration order. The block helper reads the block handle's id while
	 * this class initialises, and a RegistryObject knows its id from creation, well before the
	 * block it names has been registered.
	 */
	public static final RegistryObject<Item> ENERGY_HARVESTER = block(DimensionParasiteModBlocks.ENERGY_HARVESTER);
	public static final RegistryObject<Item> THUNDERNUGGET = REGISTRY.register("thundernugget", () -> new ThundernuggetItem());
	public static final RegistryObject<Item> FULLY_CORRUPTED_GRASS = block(DimensionParasiteModBlocks.FULLY_CORRUPTED_GRASS);
	public static final RegistryObject<Item> FULLY_CORRUPTED_DIRT = block(DimensionParasiteModBlocks.FULLY_CORRUPTED_DIRT);
	public static final RegistryObject<Item> LIGHTNINGINGOT = REGISTRY.register("lightningingot", () -> new LightningingotItem());
	public static final RegistryObject<Item> FULLY_CORRUPTED_ZOMBIE_SPAWN_EGG = REGISTRY.register("fully_corrupted_zombie_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.FULLY_CORRUPTED_ZOMBIE, -16751104, -13434880, new Item.Properties()));
	public static final RegistryObject<Item> CORRUPTED_PHANTOM_SPAWN_EGG = REGISTRY.register("corrupted_phantom_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.CORRUPTED_PHANTOM, -16765953, -13434829, new Item.Properties()));
	public static final RegistryObject<Item> CORROSIVE_DROPLETITEM = REGISTRY.register("corrosive_dropletitem", () -> new CorrosiveDropletitemItem());
	public static final RegistryObject<Item> DIMENSIONAL_RIFT = REGISTRY.register("dimensional_rift", () -> new DimensionalRiftItem());
	public static final RegistryObject<Item> INVERTED_ZOMBIE_SPAWN_EGG = REGISTRY.register("inverted_zombie_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.INVERTED_ZOMBIE, -13108, -1, new Item.Properties()));
	/**
	 * The purification blade tiers, including BLADEOF_PURIFICATION_LVMAX further down, are
	 * unrelated entries with their own classes. Any progression between tiers is not encoded by
	 * this registry.
	 */
	public static final RegistryObject<Item> BLADEOF_PURIFICATION = REGISTRY.register("bladeof_purification", () -> new BladeofPurificationItem());
	public static final RegistryObject<Item> BLADEOFPURIFICATION_2 = REGISTRY.register("bladeofpurification_2", () -> new Bladeofpurification2Item());
	public static final RegistryObject<Item> BLADEOF_PURIFICATION_3 = REGISTRY.register("bladeof_purification_3", () -> new BladeofPurification3Item());
	public static final RegistryObject<Item> CORRUPTED_AMETHYST_BLOCK = block(DimensionParasiteModBlocks.CORRUPTED_AMETHYST_BLOCK);
	public static final RegistryObject<Item> SEMI_CORRUPTED_GRASS = block(DimensionParasiteModBlocks.SEMI_CORRUPTED_GRASS);
	public static final RegistryObject<Item> CORRUPTED_AMETHYST_SHARD = REGISTRY.register("corrupted_amethyst_shard", () -> new CorruptedAmethystShardItem());
	public static final RegistryObject<Item> CORRUPTED_AMETHYST_CLUSTER = block(DimensionParasiteModBlocks.CORRUPTED_AMETHYST_CLUSTER);
	public static final RegistryObject<Item> CORRUPTED_GRASS_2 = block(DimensionParasiteModBlocks.CORRUPTED_GRASS_2);
	public static final RegistryObject<Item> INVERTEDBLOCK = block(DimensionParasiteModBlocks.INVERTEDBLOCK);
	public static final RegistryObject<Item> INVERTED_ZOMBIE_BOSS_SPAWN_EGG = REGISTRY.register("inverted_zombie_boss_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.INVERTED_ZOMBIE_BOSS, -3355444, -1, new Item.Properties()));
	public static final RegistryObject<Item> INVERTED_CORE = REGISTRY.register("inverted_core", () -> new InvertedCoreItem());
	public static final RegistryObject<Item> BLADEOF_PURIFICATION_LVMAX = REGISTRY.register("bladeof_purification_lvmax", () -> new BladeofPurificationLvmaxItem());
	public static final RegistryObject<Item> CORRUPTEDGRASSDIWU = block(DimensionParasiteModBlocks.CORRUPTEDGRASSDIWU);
	public static final RegistryObject<Item> FLASH_THUNDER_PURIFICATION = REGISTRY.register("flash_thunder_purification", () -> new FlashThunderPurificationItem());
	public static final RegistryObject<Item> PURIFICATION_BLOCK = block(DimensionParasiteModBlocks.PURIFICATION_BLOCK);
	public static final RegistryObject<Item> PURIFICATIONCRAFTINGTABLE = block(DimensionParasiteModBlocks.PURIFICATIONCRAFTINGTABLE);
	public static final RegistryObject<Item> DIMENSION_PARASITE_GUIDE = REGISTRY.register("dimension_parasite_guide", () -> new DimensionparasiteguideItem());
	public static final RegistryObject<Item> CORRUPTED_BLOCK = block(DimensionParasiteModBlocks.CORRUPTED_BLOCK);
	public static final RegistryObject<Item> FULLY_CORRUPTED_BLOCK = block(DimensionParasiteModBlocks.FULLY_CORRUPTED_BLOCK);
	/**
	 * The item's registry name comes from the block handle, not from this field. Renaming the
	 * field alone changes nothing in game, while renaming the block's id changes the item's id
	 * with it.
	 */
	public static final RegistryObject<Item> ETERNAL_PURIFICATIO_BLOCK = block(DimensionParasiteModBlocks.ETERNAL_PURIFICATIO_BLOCK);
	public static final RegistryObject<Item> CORROSION_DETECTOR = REGISTRY.register("corrosion_detector", () -> new CorrosionDetectorItem());
	public static final RegistryObject<Item> CORRUPTEDAMETHYSTGOLDORE = block(DimensionParasiteModBlocks.CORRUPTEDAMETHYSTGOLDORE);
	public static final RegistryObject<Item> CORRUPTEDRAWGOLD = REGISTRY.register("corruptedrawgold", () -> new CorruptedrawgoldItem());
	public static final RegistryObject<Item> ETERNAL_PURIFICATION_CORE = REGISTRY.register("eternal_purification_core", () -> new EternalPurificationCoreItem());
	public static final RegistryObject<Item> CORRUPTEDAMETHYSTDIAMONDORE = block(DimensionParasiteModBlocks.CORRUPTEDAMETHYSTDIAMONDORE);
	public static final RegistryObject<Item> CORRUPTEDDIAMOND = REGISTRY.register("corrupteddiamond", () -> new CorrupteddiamondItem());
	/**
	 * Both salmon eggs share the base colour -16711681 and differ only in spot colour, so the spot
	 * is what tells them apart in the inventory.
	 */
	public static final RegistryObject<Item> CORRUPTED_SALMON_SPAWN_EGG = REGISTRY.register("corrupted_salmon_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.CORRUPTED_SALMON, -16711681, -10092442, new Item.Properties()));
	public static final RegistryObject<Item> CORRUPTED_SALMON_2_SPAWN_EGG = REGISTRY.register("corrupted_salmon_2_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.CORRUPTED_SALMON_2, -16711681, -26113, new Item.Properties()));
	/**
	 * Each armour set takes four registrations, one per slot, and each one builds a nested type of
	 * the set's class. Every slot needs its own registry name because each piece is a separate
	 * item, so adding a set means four new fields with four distinct names.
	 */
	public static final RegistryObject<Item> PURIFICATIONARMOR_HELMET = REGISTRY.register("purificationarmor_helmet", () -> new PurificationarmorItem.Helmet());
	public static final RegistryObject<Item> PURIFICATIONARMOR_CHESTPLATE = REGISTRY.register("purificationarmor_chestplate", () -> new PurificationarmorItem.Chestplate());
	public static final RegistryObject<Item> PURIFICATIONARMOR_LEGGINGS = REGISTRY.register("purificationarmor_leggings", () -> new PurificationarmorItem.Leggings());
	public static final RegistryObject<Item> PURIFICATIONARMOR_BOOTS = REGISTRY.register("purificationarmor_boots", () -> new PurificationarmorItem.Boots());
	public static final RegistryObject<Item> PURIFICATIONARMOR_2_HELMET = REGISTRY.register("purificationarmor_2_helmet", () -> new Purificationarmor2Item.Helmet());
	public static final RegistryObject<Item> PURIFICATIONARMOR_2_CHESTPLATE = REGISTRY.register("purificationarmor_2_chestplate", () -> new Purificationarmor2Item.Chestplate());
	public static final RegistryObject<Item> PURIFICATIONARMOR_2_LEGGINGS = REGISTRY.register("purificationarmor_2_leggings", () -> new Purificationarmor2Item.Leggings());
	public static final RegistryObject<Item> PURIFICATIONARMOR_2_BOOTS = REGISTRY.register("purificationarmor_2_boots", () -> new Purificationarmor2Item.Boots());
	public static final RegistryObject<Item> PURIFICATIONARMOR_3_HELMET = REGISTRY.register("purificationarmor_3_helmet", () -> new Purificationarmor3Item.Helmet());
	public static final RegistryObject<Item> PURIFICATIONARMOR_3_CHESTPLATE = REGISTRY.register("purificationarmor_3_chestplate", () -> new Purificationarmor3Item.Chestplate());
	public static final RegistryObject<Item> PURIFICATIONARMOR_3_LEGGINGS = REGISTRY.register("purificationarmor_3_leggings", () -> new Purificationarmor3Item.Leggings());
	public static final RegistryObject<Item> PURIFICATIONARMOR_3_BOOTS = REGISTRY.register("purificationarmor_3_boots", () -> new Purificationarmor3Item.Boots());
	public static final RegistryObject<Item> PURIFICATIONARMORMAX_HELMET = REGISTRY.register("purificationarmormax_helmet", () -> new PurificationarmormaxItem.Helmet());
	public static final RegistryObject<Item> PURIFICATIONARMORMAX_CHESTPLATE = REGISTRY.register("purificationarmormax_chestplate", () -> new PurificationarmormaxItem.Chestplate());
	public static final RegistryObject<Item> PURIFICATIONARMORMAX_LEGGINGS = REGISTRY.register("purificationarmormax_leggings", () -> new PurificationarmormaxItem.Leggings());
	public static final RegistryObject<Item> PURIFICATIONARMORMAX_BOOTS = REGISTRY.register("purificationarmormax_boots", () -> new PurificationarmormaxItem.Boots());
	public static final RegistryObject<Item> PURIFICATION_NUGGET = REGISTRY.register("purification_nugget", () -> new PurificationNuggetItem());
	public static final RegistryObject<Item> PURIFICATION_INGOT = REGISTRY.register("purification_ingot", () -> new PurificationIngotItem());
	public static final RegistryObject<Item> CORRUPTED_PHANTOM_S_SPAWN_EGG = REGISTRY.register("corrupted_phantom_s_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.CORRUPTED_PHANTOM_S, -16765953, -13434829, new Item.Properties()));
	public static final RegistryObject<Item> CORRUPTION_CORE_BLOCK = block(DimensionParasiteModBlocks.CORRUPTION_CORE_BLOCK);
	public static final RegistryObject<Item> CORRUPTED_CREEPER_SPAWN_EGG = REGISTRY.register("corrupted_creeper_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.CORRUPTED_CREEPER, -65281, -3407668, new Item.Properties()));
	public static final RegistryObject<Item> VOID_PARASITE_B_SPAWN_EGG = REGISTRY.register("void_parasite_b_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.VOID_PARASITE_B, -13434829, -13369549, new Item.Properties()));
	public static final RegistryObject<Item> INFECTEDWOODENSWORD = REGISTRY.register("infectedwoodensword", () -> new InfectedwoodenswordItem());
	public static final RegistryObject<Item> INFECTEDSTONESWORD = REGISTRY.register("infectedstonesword", () -> new InfectedstoneswordItem());
	public static final RegistryObject<Item> INFECTEDIRONSWORD = REGISTRY.register("infectedironsword", () -> new InfectedironswordItem());
	public static final RegistryObject<Item> INFECTEDDIAMONDSWORD = REGISTRY.register("infecteddiamondsword", () -> new InfecteddiamondswordItem());
	public static final RegistryObject<Item> INFECTEDNETHERITESWORD = REGISTRY.register("infectednetheritesword", () -> new InfectednetheriteswordItem());
	public static final RegistryObject<Item> INFECTEDGOLDENSWORD = REGISTRY.register("infectedgoldensword", () -> new InfectedgoldenswordItem());
	public static final RegistryObject<Item> CORRUPTEDGOLDINGOT = REGISTRY.register("corruptedgoldingot", () -> new CorruptedgoldingotItem());
	public static final RegistryObject<Item> CORRUPTEDIRONINGOT = REGISTRY.register("corruptedironingot", () -> new CorruptedironingotItem());
	public static final RegistryObject<Item> CORRUPTEDNETHERITEINGOT = REGISTRY.register("corruptednetheriteingot", () -> new CorruptednetheriteingotItem());
	public static final RegistryObject<Item> CORRUPTEDANCIENTDEBRIS = block(DimensionParasiteModBlocks.CORRUPTEDANCIENTDEBRIS);
	public static final RegistryObject<Item> CORRUPTEDNETHERITESCRAP = REGISTRY.register("corruptednetheritescrap", () -> new CorruptednetheritescrapItem());
	/**
	 * CORRUPTION_CORE_BLOCK and CORRUPTION_CORE are distinct block handles, and each gets its own
	 * block item. Because the helper takes names from the handles, two block items can only
	 * collide if their block handles share a name, and that collision would make registration
	 * fail.
	 */
	public static final RegistryObject<Item> CORRUPTION_CORE = block(DimensionParasiteModBlocks.CORRUPTION_CORE);
	public static final RegistryObject<Item> ABYSSAL_SEEP_TUBE = REGISTRY.register("abyssal_seep_tube", () -> new AbyssalSeepTubeItem());
	public static final RegistryObject<Item> FULLY_CORRUPTED_GRASSDIWU = block(DimensionParasiteModBlocks.FULLY_CORRUPTED_GRASSDIWU);
	public static final RegistryObject<Item> FULLY_CORRUPTED_GRASS_DIWU_2 = block(DimensionParasiteModBlocks.FULLY_CORRUPTED_GRASS_DIWU_2);
	public static final RegistryObject<Item> BLADEOF_INFECTION_1 = REGISTRY.register("bladeof_infection_1", () -> new BladeofInfection1Item());
	public static final RegistryObject<Item> BLADEOF_INFECTION_2 = REGISTRY.register("bladeof_infection_2", () -> new BladeofInfection2Item());
	public static final RegistryObject<Item> BLADEOF_INFECTION_3 = REGISTRY.register("bladeof_infection_3", () -> new BladeofInfection3Item());
	public static final RegistryObject<Item> BLADEOF_INFECTION_LVMAX = REGISTRY.register("bladeof_infection_lvmax", () -> new BladeofInfectionLvmaxItem());
	public static final RegistryObject<Item> WEIRD_PARASITE = REGISTRY.register("weird_parasite", () -> new WeirdParasiteItem());
	public static final RegistryObject<Item> INFECTED_STICK = REGISTRY.register("infected_stick", () -> new InfectedStickItem());
	public static final RegistryObject<Item> HARDENED_INFECTED_STICK = REGISTRY.register("hardened_infected_stick", () -> new HardenedInfectedStickItem());
	public static final RegistryObject<Item> INFECTED_BONE = REGISTRY.register("infected_bone", () -> new InfectedBoneItem());
	public static final RegistryObject<Item> CORRUPTION_WATER_BUCKET = REGISTRY.register("corruption_water_bucket", () -> new CorruptionWaterItem());
	public static final RegistryObject<Item> ETERNAL_PURIFICATION_CORE_MAX = REGISTRY.register("eternal_purification_core_max", () -> new EternalPurificationCoreMaxItem());
	public static final RegistryObject<Item> CORRUPTED_CORE_2 = REGISTRY.register("corrupted_core_2", () -> new CorruptedCore2Item());
	public static final RegistryObject<Item> INFECTEDGOLDENSWORD_2 = REGISTRY.register("infectedgoldensword_2", () -> new Infectedgoldensword2Item());
	public static final RegistryObject<Item> ERROR_BLOCK = block(DimensionParasiteModBlocks.ERROR_BLOCK);
	public static final RegistryObject<Item> DIMENSIONAL_RIFTONETIME = REGISTRY.register("dimensional_riftonetime", () -> new DimensionalRiftonetimeItem());
	public static final RegistryObject<Item> INVERTED_INVERTEDBLOCK = block(DimensionParasiteModBlocks.INVERTED_INVERTEDBLOCK);
	public static final RegistryObject<Item> PURIFICATION_BLOCK_2 = block(DimensionParasiteModBlocks.PURIFICATION_BLOCK_2);
	/**
	 * Shares its base colour -3407872 with CULT_SPAWN_EGG, so only the spot colour distinguishes
	 * the two cult eggs.
	 */
	public static final RegistryObject<Item> CULT_2_SPAWN_EGG = REGISTRY.register("cult_2_spawn_egg", () -> new ForgeSpawnEggItem(DimensionParasiteModEntities.CULT_2, -3407872, -13108, new Item.Properties()));
	public static final RegistryObject<Item> DIMENSIONAL_RIFT_ENTITY_SPAWN_EGG = REGISTRY.register("dimensional_rift_entity_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.DIMENSIONAL_RIFT_ENTITY, -16738048, -10092391, new Item.Properties()));
	public static final RegistryObject<Item> PARASITE_BIG = REGISTRY.register("parasite_big", () -> new ParasiteBigItem());
	public static final RegistryObject<Item> ENHANCED_NEEDLE = REGISTRY.register("enhanced_needle", () -> new EnhancedNeedleItem());
	public static final RegistryObject<Item> ENHANCED_NEEDLE_2 = REGISTRY.register("enhanced_needle_2", () -> new EnhancedNeedle2Item());
	public static final RegistryObject<Item> ENHANCED_NEEDLE_3 = REGISTRY.register("enhanced_needle_3", () -> new EnhancedNeedle3Item());
	/**
	 * SOLDIER_SPAWN_EGG, SOLDIER_2_SPAWN_EGG and SOLDIER_3_SPAWN_EGG all pass the same pair,
	 * -10027009 and -13382656. The three eggs therefore render identically and differ only in name
	 * and in the entity they spawn.
	 */
	public static final RegistryObject<Item> SOLDIER_SPAWN_EGG = REGISTRY.register("soldier_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.SOLDIER, -10027009, -13382656, new Item.Properties()));
	public static final RegistryObject<Item> PURIFIERS_BOW = REGISTRY.register("purifiers_bow", () -> new PurifiersBowItem());
	public static final RegistryObject<Item> PURIFIERS_BOW_ARROW = REGISTRY.register("purifiers_bow_arrow", () -> new PurifiersBowArrowItem());
	public static final RegistryObject<Item> LUMINARY_AZURE_CHAIN = REGISTRY.register("luminary_azure_chain", () -> new LuminaryAzureChainItem());
	public static final RegistryObject<Item> SOLDIER_2_SPAWN_EGG = REGISTRY.register("soldier_2_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.SOLDIER_2, -10027009, -13382656, new Item.Properties()));
	public static final RegistryObject<Item> PURIFICATION_AMETHYSTSHARD = REGISTRY.register("purification_amethystshard", () -> new PurificationAmethystshardItem());
	public static final RegistryObject<Item> PURIFICATION_AMETHYSTSHARD_2 = REGISTRY.register("purification_amethystshard_2", () -> new PurificationAmethystshard2Item());
	public static final RegistryObject<Item> ASIMOV_CALM_SPAWN_EGG = REGISTRY.register("asimov_calm_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.ASIMOV_CALM, -1, -16711681, new Item.Properties()));
	public static final RegistryObject<Item> THUNDER_ARROW_PLUS = REGISTRY.register("thunder_arrow_plus", () -> new ThunderArrowPlusItem());
	public static final RegistryObject<Item> ASIMOV_BATTLE_SPAWN_EGG = REGISTRY.register("asimov_battle_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.ASIMOV_BATTLE, -1, -16763905, new Item.Properties()));
	/**
	 * The broken and working purifier are two separate items with separate classes. Any way of
	 * turning one into the other is outside this registry.
	 */
	public static final RegistryObject<Item> BROKEN_ASIMOVS_THUNDER_PURIFIER = REGISTRY.register("broken_asimovs_thunder_purifier", () -> new BrokenAsimovsThunderPurifierItem());
	public static final RegistryObject<Item> ASIMOVS_THUNDER_PURIFIER = REGISTRY.register("asimovs_thunder_purifier", () -> new AsimovsThunderPurifierItem());
	public static final RegistryObject<Item> BLADEOF_PURE_THUNDER = REGISTRY.register("bladeof_pure_thunder", () -> new BladeofPureThunderItem());
	public static final RegistryObject<Item> GUN_SOLDIER = REGISTRY.register("gun_soldier", () -> new GunSoldierItem());
	public static final RegistryObject<Item> GUN_ASIMOV = REGISTRY.register("gun_asimov", () -> new GunAsimovItem());
	public static final RegistryObject<Item> TERMINAL = REGISTRY.register("terminal", () -> new TerminalItem());
	public static final RegistryObject<Item> INFECTED_TERMINAL = REGISTRY.register("infected_terminal", () -> new InfectedTerminalItem());
	public static final RegistryObject<Item> CORRUPTED_AMETHYST_BLOCK_2 = block(DimensionParasiteModBlocks.CORRUPTED_AMETHYST_BLOCK_2);
	public static final RegistryObject<Item> INFECTION_ESSENCE = REGISTRY.register("infection_essence", () -> new InfectionEssenceItem());
	/**
	 * -16777216 is 0xFF000000: the low 24 RGB bits are zero, so this egg's base is black.
	 */
	public static final RegistryObject<Item> SYMBIONT_I_SPAWN_EGG = REGISTRY.register("symbiont_i_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.SYMBIONT_I, -16777216, -10092340, new Item.Properties()));
	public static final RegistryObject<Item> ICONSOLDIER = REGISTRY.register("iconsoldier", () -> new IconsoldierItem());
	public static final RegistryObject<Item> ICONASIMOV = REGISTRY.register("iconasimov", () -> new IconasimovItem());
	public static final RegistryObject<Item> SOLDIER_3_SPAWN_EGG = REGISTRY.register("soldier_3_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.SOLDIER_3, -10027009, -13382656, new Item.Properties()));
	public static final RegistryObject<Item> INVERTED_PARASITE = REGISTRY.register("inverted_parasite", () -> new InvertedParasiteItem());
	/**
	 * Both colours are -1, so base and spots are the same white and the egg shows as one flat
	 * colour. RED_MONSTER_4_LASER_ENTITY_SPAWN_EGG uses the same pair.
	 */
	public static final RegistryObject<Item> BEAM_SPAWN_EGG = REGISTRY.register("beam_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.BEAM, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> CARIS_SPAWN_EGG = REGISTRY.register("caris_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.CARIS, -16724737, -6750157, new Item.Properties()));
	/**
	 * Passing -10092544 as both base and spot gives a single uniform colour. The red monster eggs
	 * and DIMENSION_PARASITE_11_SPAWN_EGG all use this same value, so they look alike.
	 */
	public static final RegistryObject<Item> RED_MONSTER_1_SPAWN_EGG = REGISTRY.register("red_monster_1_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.RED_MONSTER_1, -10092544, -10092544, new Item.Properties()));
	public static final RegistryObject<Item> RED_MONSTER_2_SPAWN_EGG = REGISTRY.register("red_monster_2_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.RED_MONSTER_2, -10092544, -10092544, new Item.Properties()));
	public static final RegistryObject<Item> RED_MONSTER_3_SPAWN_EGG = REGISTRY.register("red_monster_3_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.RED_MONSTER_3, -10092544, -10092544, new Item.Properties()));
	public static final RegistryObject<Item> DIMENSION_BREAKER = REGISTRY.register("dimension_breaker", () -> new DimensionBreakerItem());
	public static final RegistryObject<Item> DIMENSION_PARASITE_1_SPAWN_EGG = REGISTRY.register("dimension_parasite_1_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.DIMENSION_PARASITE_1, -10092442, -10092544, new Item.Properties()));
	public static final RegistryObject<Item> DIMENSIONAL_RIFT_G = REGISTRY.register("dimensional_rift_g", () -> new DimensionalRiftGItem());
	public static final RegistryObject<Item> DIMENSION_PARASITE_2_SPAWN_EGG = REGISTRY.register("dimension_parasite_2_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.DIMENSION_PARASITE_2, -3355444, -1, new Item.Properties()));
	/**
	 * Slab, stairs and wall use the same plain BlockItem helper as full blocks. BlockItem asks the
	 * block for its placement state, so half-slab, facing or connection behaviour must come from
	 * the block classes, not from this item.
	 */
	public static final RegistryObject<Item> RED_STONE_BRICKS = block(DimensionParasiteModBlocks.RED_STONE_BRICKS);
	public static final RegistryObject<Item> RED_STONE_SLAB = block(DimensionParasiteModBlocks.RED_STONE_SLAB);
	public static final RegistryObject<Item> RED_STONE_STAIRS = block(DimensionParasiteModBlocks.RED_STONE_STAIRS);
	public static final RegistryObject<Item> RED_STONE_WALL = block(DimensionParasiteModBlocks.RED_STONE_WALL);
	public static final RegistryObject<Item> RED_TORCH = block(DimensionParasiteModBlocks.RED_TORCH);
	public static final RegistryObject<Item> ZERO_LIGHT_SPAWN_EGG = REGISTRY.register("zero_light_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.ZERO_LIGHT, -1, -3342337, new Item.Properties()));
	public static final RegistryObject<Item> ZERO_LIGHT_HIDE_SPAWN_EGG = REGISTRY.register("zero_light_hide_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.ZERO_LIGHT_HIDE, -3355444, -3342337, new Item.Properties()));
	public static final RegistryObject<Item> CARPET = block(DimensionParasiteModBlocks.CARPET);
	public static final RegistryObject<Item> ZERO_LIGHT_WHITE_SPAWN_EGG = REGISTRY.register("zero_light_white_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.ZERO_LIGHT_WHITE, -1, -3342337, new Item.Properties()));
	public static final RegistryObject<Item> RED_FIRE = block(DimensionParasiteModBlocks.RED_FIRE);
	public static final RegistryObject<Item> DIMENSION_PARASITE_11_SPAWN_EGG = REGISTRY.register("dimension_parasite_11_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.DIMENSION_PARASITE_11, -10092544, -10092544, new Item.Properties()));
	public static final RegistryObject<Item> GOD_KILL_ITEM = REGISTRY.register("god_kill_item", () -> new GodKillItemItem());
	public static final RegistryObject<Item> SEED = block(DimensionParasiteModBlocks.SEED);
	public static final RegistryObject<Item> PURIFICATION_STONE = REGISTRY.register("purification_stone", () -> new PurificationStoneItem());
	public static final RegistryObject<Item> FULLY_CORRUPTED_BRAIN_CORAL = block(DimensionParasiteModBlocks.FULLY_CORRUPTED_BRAIN_CORAL);
	public static final RegistryObject<Item> FULLY_CORRUPTED_WART = block(DimensionParasiteModBlocks.FULLY_CORRUPTED_WART);
	/**
	 * Only the helmet slot of MistPiercingEyeItem is registered, so this class contributes a
	 * single item rather than a four-piece set.
	 */
	public static final RegistryObject<Item> MIST_PIERCING_EYE_HELMET = REGISTRY.register("mist_piercing_eye_helmet", () -> new MistPiercingEyeItem.Helmet());
	public static final RegistryObject<Item> PURIFICATION_ORE = block(DimensionParasiteModBlocks.PURIFICATION_ORE);
	/**
	 * Registered by hand instead of through the block helper because it needs its own display item
	 * class rather than a plain BlockItem. It still takes its name from the block handle's id the
	 * same way the helper does, and it reads block.get() only inside the supplier, after blocks
	 * exist.
	 */
	public static final RegistryObject<Item> SANGUINE_AMALGAMATOR = REGISTRY.register(DimensionParasiteModBlocks.SANGUINE_AMALGAMATOR.getId().m_135815_(),
			() -> new SanguineAmalgamatorDisplayItem(DimensionParasiteModBlocks.SANGUINE_AMALGAMATOR.get(), new Item.Properties()));
	/**
	 * Same pattern as SANGUINE_AMALGAMATOR: a custom display item under the block's own name. The
	 * get call stays inside the lambda so it runs only during item registration.
	 */
	public static final RegistryObject<Item> SANGUINE_ANALYZER = REGISTRY.register(DimensionParasiteModBlocks.SANGUINE_ANALYZER.getId().m_135815_(),
			() -> new SanguineAnalyzerDisplayItem(DimensionParasiteModBlocks.SANGUINE_ANALYZER.get(), new Item.Properties()));
	public static final RegistryObject<Item> RED_MONSTER_4_SPAWN_EGG = REGISTRY.register("red_monster_4_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.RED_MONSTER_4, -10092544, -10092544, new Item.Properties()));
	public static final RegistryObject<Item> RED_MONSTER_4_LASER_ENTITY_SPAWN_EGG = REGISTRY.register("red_monster_4_laser_entity_spawn_egg",
			() -> new ForgeSpawnEggItem(DimensionParasiteModEntities.RED_MONSTER_4_LASER_ENTITY, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> FULLY_CORRUPTED_CARPET = block(DimensionParasiteModBlocks.FULLY_CORRUPTED_CARPET);
	public static final RegistryObject<Item> SEMI_CORRUPTED_BLOCK = block(DimensionParasiteModBlocks.SEMI_CORRUPTED_BLOCK);
	public static final RegistryObject<Item> CORRUPTED_LARGE_AMETHYST_BUD = block(DimensionParasiteModBlocks.CORRUPTED_LARGE_AMETHYST_BUD);
	public static final RegistryObject<Item> CORRUPTED_MEDIUM_AMETHYST_BUD = block(DimensionParasiteModBlocks.CORRUPTED_MEDIUM_AMETHYST_BUD);
	public static final RegistryObject<Item> CORRUPTED_SMALL_AMETHYST_BUD = block(DimensionParasiteModBlocks.CORRUPTED_SMALL_AMETHYST_BUD);
	public static final RegistryObject<Item> CORRUPTED_BRAIN_CORAL_2 = block(DimensionParasiteModBlocks.CORRUPTED_BRAIN_CORAL_2);
	public static final RegistryObject<Item> FULLY_CORRUPTED_BUBBLE_CORAL = block(DimensionParasiteModBlocks.FULLY_CORRUPTED_BUBBLE_CORAL);
	/**
	 * Adding an item needs only one more static field that calls REGISTRY or the block helper.
	 * Initialising the field is what queues the entry, so no separate list has to be updated. The
	 * field must still sit below REGISTRY.
	 */
	public static final RegistryObject<Item> CORRUPTED_SPROUTS = block(DimensionParasiteModBlocks.CORRUPTED_SPROUTS);

	/**
	 * Wraps a block handle in a plain BlockItem with default properties and registers it under the
	 * string m_135815_ returns for the block's id. The id is read at once, while block.get() waits
	 * inside the supplier. Forge fills the block registry before the item registry, so the block
	 * exists by the time the supplier runs. Calling get while this class initialises would throw
	 * because the handle is not yet bound. The resulting item gets no extra behaviour beyond what
	 * BlockItem and the block provide.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}

	/**
	 * Forge calls this once on the mod bus during client setup. The handler does no work directly
	 * and only queues the property registrations. Setup events fire after registry events, so the
	 * get calls on the item handles inside the queued task resolve instead of throwing.
	 */
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// Setup handlers may run on worker threads in parallel, and ItemProperties keeps its table
		// in an unsynchronised map. The registrations are therefore handed to enqueueWork, which
		// runs them on the main thread after the parallel phase.
		event.enqueueWork(() -> {
			// Binds the property dimension_parasite:thunders_radiance_unfolding_pull on
			// THUNDERS_RADIANCE_UNFOLDING to a value computed on each render. Item model overrides
			// pick the last override whose predicate value this number meets or exceeds. The
			// lambda ignores the stack, level and int arguments and forwards only the entity,
			// which is null when no living entity holds the stack, such as a dropped item. The
			// cast narrows the procedure's numeric result to the float the property function
			// returns.
			ItemProperties.register(THUNDERS_RADIANCE_UNFOLDING.get(), new ResourceLocation("dimension_parasite:thunders_radiance_unfolding_pull"),
					(itemStackToRender, clientWorld, entity, itemEntityId) -> (float) SetpullProcedure.execute(entity));
			// Same wiring for PURIFIERS_BOW under its own id, purifiers_bow_pull2, with the value
			// taken from Setpull2Procedure. The overrides in the bow's model must name this exact
			// id to react to it, because a property registered under one item does not apply to
			// another.
			ItemProperties.register(PURIFIERS_BOW.get(), new ResourceLocation("dimension_parasite:purifiers_bow_pull2"),
					(itemStackToRender, clientWorld, entity, itemEntityId) -> (float) Setpull2Procedure.execute(entity));
		});
	}
}
