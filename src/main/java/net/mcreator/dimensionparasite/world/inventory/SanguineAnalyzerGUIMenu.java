package net.mcreator.dimensionparasite.world.inventory;

import java.util.HashMap;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the sanguine analyzer (176 x 166), as SanguineAnalyzerGUIAnalyzerProcedure reads it:
 * slot 0 the slurry, slot 1 the item to analyze, slot 2 the result, which the player can only take
 * from. All three go back to the player on close, since the block keeps nothing.
 */
public class SanguineAnalyzerGUIMenu extends DimensionParasiteMenu {
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public SanguineAnalyzerGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(DimensionParasiteModMenus.SANGUINE_ANALYZER_GUI.get(), id, inv, extraData, 3, 3);
		this.addCustomSlot(0, 30, 35, false);
		this.addCustomSlot(1, 56, 35, false);
		this.addCustomSlot(2, 124, 35, true);
		this.addPlayerInventory(inv, 176, 166);
	}
}
