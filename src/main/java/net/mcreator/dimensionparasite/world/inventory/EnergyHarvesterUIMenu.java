package net.mcreator.dimensionparasite.world.inventory;

import java.util.HashMap;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the energy harvester (176 x 177), as UIzhuanhuaProcedure reads it: slot 0 the input,
 * slot 1 the purification core (under the screen's core icon), slot 2 the thunder nugget output
 * (under the nugget icon), which the player can only take from. All three go back to the player on
 * close, since the block keeps nothing.
 */
public class EnergyHarvesterUIMenu extends DimensionParasiteMenu {
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public EnergyHarvesterUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(DimensionParasiteModMenus.ENERGY_HARVESTER_UI.get(), id, inv, extraData, 3, 3);
		this.addCustomSlot(0, 79, 40, false);
		this.addCustomSlot(1, 115, 40, false);
		this.addCustomSlot(2, 43, 40, true);
		this.addPlayerInventory(inv, 176, 177);
	}
}
