/*
 * Registers the mod's eleven container menu types in a deferred Forge registry under the
 * dimension_parasite namespace. Each entry wraps a menu class constructor with
 * IForgeMenuType.create. This lets the client build the matching menu when the server opens one,
 * using extra data sent in a buffer. The registry holds only suppliers until Forge fills the menu
 * registry.
 */
package net.mcreator.dimensionparasite.init;

import net.mcreator.dimensionparasite.world.inventory.AsimovGUIMenu;
import net.mcreator.dimensionparasite.world.inventory.BluelightGUIMenu;
import net.mcreator.dimensionparasite.world.inventory.DimensionSelectionMenu;
import net.mcreator.dimensionparasite.world.inventory.EnergyHarvesterUIMenu;
import net.mcreator.dimensionparasite.world.inventory.GravityChangeMenu;
import net.mcreator.dimensionparasite.world.inventory.InfectedTerminalGuiMenu;
import net.mcreator.dimensionparasite.world.inventory.PurificationcraftingtableUIMenu;
import net.mcreator.dimensionparasite.world.inventory.SanguineAmalgamatorGUIMenu;
import net.mcreator.dimensionparasite.world.inventory.SanguineAnalyzerGUIMenu;
import net.mcreator.dimensionparasite.world.inventory.StrengthenGUIMenu;
import net.mcreator.dimensionparasite.world.inventory.TerminalGuiMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DimensionParasiteModMenus {
	/**
	 * Must be attached to the mod event bus for any of these entries to resolve; calling .get() on
	 * an entry before registration throws.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "dimension_parasite");
	/**
	 * IForgeMenuType.create expects a factory taking the window id, the player inventory and a
	 * FriendlyByteBuf, so each menu class needs a constructor of that shape for the ::new
	 * reference to compile.
	 */
	public static final RegistryObject<MenuType<EnergyHarvesterUIMenu>> ENERGY_HARVESTER_UI = REGISTRY.register("energy_harvester_ui", () -> IForgeMenuType.create(EnergyHarvesterUIMenu::new));
	public static final RegistryObject<MenuType<PurificationcraftingtableUIMenu>> PURIFICATIONCRAFTINGTABLE_UI = REGISTRY.register("purificationcraftingtable_ui", () -> IForgeMenuType.create(PurificationcraftingtableUIMenu::new));
	/**
	 * Registry names are the ids that other code and data use for these menus. Each name must be
	 * unique in the namespace, since DeferredRegister rejects a duplicate name.
	 */
	public static final RegistryObject<MenuType<DimensionSelectionMenu>> DIMENSION_SELECTION = REGISTRY.register("dimension_selection", () -> IForgeMenuType.create(DimensionSelectionMenu::new));
	public static final RegistryObject<MenuType<AsimovGUIMenu>> ASIMOV_GUI = REGISTRY.register("asimov_gui", () -> IForgeMenuType.create(AsimovGUIMenu::new));
	public static final RegistryObject<MenuType<TerminalGuiMenu>> TERMINAL_GUI = REGISTRY.register("terminal_gui", () -> IForgeMenuType.create(TerminalGuiMenu::new));
	public static final RegistryObject<MenuType<InfectedTerminalGuiMenu>> INFECTED_TERMINAL_GUI = REGISTRY.register("infected_terminal_gui", () -> IForgeMenuType.create(InfectedTerminalGuiMenu::new));
	public static final RegistryObject<MenuType<BluelightGUIMenu>> BLUELIGHT_GUI = REGISTRY.register("bluelight_gui", () -> IForgeMenuType.create(BluelightGUIMenu::new));
	public static final RegistryObject<MenuType<StrengthenGUIMenu>> STRENGTHEN_GUI = REGISTRY.register("strengthen_gui", () -> IForgeMenuType.create(StrengthenGUIMenu::new));
	public static final RegistryObject<MenuType<GravityChangeMenu>> GRAVITY_CHANGE = REGISTRY.register("gravity_change", () -> IForgeMenuType.create(GravityChangeMenu::new));
	public static final RegistryObject<MenuType<SanguineAmalgamatorGUIMenu>> SANGUINE_AMALGAMATOR_GUI = REGISTRY.register("sanguine_amalgamator_gui", () -> IForgeMenuType.create(SanguineAmalgamatorGUIMenu::new));
	public static final RegistryObject<MenuType<SanguineAnalyzerGUIMenu>> SANGUINE_ANALYZER_GUI = REGISTRY.register("sanguine_analyzer_gui", () -> IForgeMenuType.create(SanguineAnalyzerGUIMenu::new));
}
