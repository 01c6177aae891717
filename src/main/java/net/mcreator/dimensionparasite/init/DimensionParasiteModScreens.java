/*
 * Attaches a client screen constructor to each of the mod's menu types during client setup. The
 * menu types come from DimensionParasiteModMenus. When the server opens one of those menus, the
 * client builds the matching screen class from the constructor paired with it here.
 */
package net.mcreator.dimensionparasite.init;

import net.mcreator.dimensionparasite.client.gui.AsimovGUIScreen;
import net.mcreator.dimensionparasite.client.gui.BluelightGUIScreen;
import net.mcreator.dimensionparasite.client.gui.DimensionSelectionScreen;
import net.mcreator.dimensionparasite.client.gui.EnergyHarvesterUIScreen;
import net.mcreator.dimensionparasite.client.gui.GravityChangeScreen;
import net.mcreator.dimensionparasite.client.gui.InfectedTerminalGuiScreen;
import net.mcreator.dimensionparasite.client.gui.PurificationcraftingtableUIScreen;
import net.mcreator.dimensionparasite.client.gui.SanguineAmalgamatorGUIScreen;
import net.mcreator.dimensionparasite.client.gui.SanguineAnalyzerGUIScreen;
import net.mcreator.dimensionparasite.client.gui.StrengthenGUIScreen;
import net.mcreator.dimensionparasite.client.gui.TerminalGuiScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Registered for the client only, because the screen classes reference rendering code that a
 * dedicated server lacks.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class DimensionParasiteModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// FMLClientSetupEvent handlers may run off the main thread in parallel with other mods.
		// enqueueWork defers these calls to the main thread, where writes to the shared
		// menu-to-screen map do not race.
		event.enqueueWork(() -> {
			// Each call pairs one menu type handle with a screen constructor reference. A menu
			// type left out of this list has no screen to open on the client.
			MenuScreens.m_96206_(DimensionParasiteModMenus.ENERGY_HARVESTER_UI.get(), EnergyHarvesterUIScreen::new);
			MenuScreens.m_96206_(DimensionParasiteModMenus.PURIFICATIONCRAFTINGTABLE_UI.get(), PurificationcraftingtableUIScreen::new);
			MenuScreens.m_96206_(DimensionParasiteModMenus.DIMENSION_SELECTION.get(), DimensionSelectionScreen::new);
			MenuScreens.m_96206_(DimensionParasiteModMenus.ASIMOV_GUI.get(), AsimovGUIScreen::new);
			MenuScreens.m_96206_(DimensionParasiteModMenus.TERMINAL_GUI.get(), TerminalGuiScreen::new);
			MenuScreens.m_96206_(DimensionParasiteModMenus.INFECTED_TERMINAL_GUI.get(), InfectedTerminalGuiScreen::new);
			MenuScreens.m_96206_(DimensionParasiteModMenus.BLUELIGHT_GUI.get(), BluelightGUIScreen::new);
			MenuScreens.m_96206_(DimensionParasiteModMenus.STRENGTHEN_GUI.get(), StrengthenGUIScreen::new);
			MenuScreens.m_96206_(DimensionParasiteModMenus.GRAVITY_CHANGE.get(), GravityChangeScreen::new);
			MenuScreens.m_96206_(DimensionParasiteModMenus.SANGUINE_AMALGAMATOR_GUI.get(), SanguineAmalgamatorGUIScreen::new);
			MenuScreens.m_96206_(DimensionParasiteModMenus.SANGUINE_ANALYZER_GUI.get(), SanguineAnalyzerGUIScreen::new);
		});
	}
}
