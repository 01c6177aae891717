package net.mcreator.dimensionparasite.world.inventory;

import java.util.HashMap;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the Asimov screen (285 x 200): slot 0 holds the gift AsimovDoActionProcedure takes from,
 * left of the "present all" checkbox. x, y, z are the opening player's block position (AsimovEntity
 * writes it first; the entity id after it is not needed here).
 */
public class AsimovGUIMenu extends DimensionParasiteMenu {
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public AsimovGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(DimensionParasiteModMenus.ASIMOV_GUI.get(), id, inv, extraData, 1, 1);
		this.addCustomSlot(0, 174, 30, false);
		this.addPlayerInventory(inv, 285, 200);
	}
}
