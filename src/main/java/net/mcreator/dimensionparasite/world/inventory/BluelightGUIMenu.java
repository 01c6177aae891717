/*
 * Opens a menu of type BLUELIGHT_GUI that keeps only what the base class reads: the opener's
 * level, player and block position taken from extraData when present.
 */
package net.mcreator.dimensionparasite.world.inventory;

import java.util.HashMap;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the purifier skill panel (BluelightGUIScreen): buttons only, no slots.
 */
public class BluelightGUIMenu extends DimensionParasiteMenu {
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public BluelightGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// Size 0 and returned 0, so no custom slot exists and closing gives nothing back.
		super(DimensionParasiteModMenus.BLUELIGHT_GUI.get(), id, inv, extraData, 0, 0);
	}
}
