/*
 * Opens a menu of type DIMENSION_SELECTION that holds only the opener's level, player and block
 * position from the base class.
 */
package net.mcreator.dimensionparasite.world.inventory;

import java.util.HashMap;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the dimension travel screen (DimensionSelectionScreen): buttons only, no slots.
 */
public class DimensionSelectionMenu extends DimensionParasiteMenu {
	/**
	 * Static, so all instances of this menu on one side share the same entries.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public DimensionSelectionMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// With zero custom slots and zero returned, closing the menu moves no items.
		super(DimensionParasiteModMenus.DIMENSION_SELECTION.get(), id, inv, extraData, 0, 0);
	}
}
