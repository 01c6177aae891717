package net.mcreator.dimensionparasite.world.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.mcreator.dimensionparasite.init.DimensionParasiteModMenus;
import net.mcreator.dimensionparasite.jei.PurificationCraftingRecipes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

/**
 * Menu of the purification crafting table (176 x 166): slots 0..15 the 4 x 4 grid, row by row as
 * the JEI recipes list them, slot 16 the result, which the player can only take from. The grid goes
 * back to the player on close; the result is only a preview of it.
 */
public class PurificationcraftingtableUIMenu extends DimensionParasiteMenu {
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public PurificationcraftingtableUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(DimensionParasiteModMenus.PURIFICATIONCRAFTINGTABLE_UI.get(), id, inv, extraData, 17, 16);
		for (int i = 0; i < 16; ++i)
			this.addCustomSlot(i, 30 + (i % 4) * 18, 8 + (i / 4) * 18, false);
		this.addCustomSlot(16, 124, 35, true);
		this.addPlayerInventory(inv, 176, 166);
	}

	/** A grid change shows the matching recipe's result (or nothing); taking the result uses up one item of each grid slot. */
	@Override
	protected void slotChanged(int slotid, int ctype) {
		if (slotid == 16 && ctype == 0)
			return;
		if (slotid == 16)
			for (int i = 0; i < 16; ++i)
				internal.extractItem(i, 1, false);
		List<ItemStack> grid = new ArrayList<>();
		for (int i = 0; i < 16; ++i)
			grid.add(internal.getStackInSlot(i));
		((IItemHandlerModifiable) internal).setStackInSlot(16, PurificationCraftingRecipes.match(grid));
	}
}
