package net.mcreator.dimensionparasite.world.inventory;

import java.util.HashMap;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the corruption radar (InfectedTerminalGuiScreen), drawn on the client only; no slots.
 */
public class InfectedTerminalGuiMenu extends DimensionParasiteMenu {
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public InfectedTerminalGuiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(DimensionParasiteModMenus.INFECTED_TERMINAL_GUI.get(), id, inv, extraData, 0, 0);
	}
}
