package net.mcreator.dimensionparasite.world.inventory;

import java.util.HashMap;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the sanguine amalgamator block. Nothing in the mod reads or fills a slot of it, so it has none.
 */
public class SanguineAmalgamatorGUIMenu extends DimensionParasiteMenu {
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public SanguineAmalgamatorGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(DimensionParasiteModMenus.SANGUINE_AMALGAMATOR_GUI.get(), id, inv, extraData, 0, 0);
	}
}
