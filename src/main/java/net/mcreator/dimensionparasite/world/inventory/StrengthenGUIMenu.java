/*
 * Opens the one-time starter-kit choice as a menu of the strengthen type on the shared base menu;
 * its static guistate map is one for all instances, and the screen stores its widgets there under
 * keys such as button names.
 */
package net.mcreator.dimensionparasite.world.inventory;

import java.util.HashMap;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the one-time starter kit choice: four buttons, no slots.
 */
public class StrengthenGUIMenu extends DimensionParasiteMenu {
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public StrengthenGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(DimensionParasiteModMenus.STRENGTHEN_GUI.get(), id, inv, extraData, 0, 0);
	}
}
