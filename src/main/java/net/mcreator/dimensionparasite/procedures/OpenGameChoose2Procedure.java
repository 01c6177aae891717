/*
 * Performs the shared starting-choice reset (Strengthen false and synced, container closed), then
 * gives the player a single purification blade.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

public class OpenGameChoose2Procedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Strengthen is world-level data read through MapVariables.get(world), not per-player, so
		// this choice changes it for the whole save.
		DimensionParasiteModVariables.MapVariables.get(world).Strengthen = false;
		DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
		if (entity instanceof Player _player)
			_player.m_6915_();
		if (entity instanceof Player _player) {
			ItemStack _setstack = new ItemStack(DimensionParasiteModItems.BLADEOF_PURIFICATION.get()).m_41777_();
			_setstack.m_41764_(1);
			// If the inventory is full, the blade is dropped at the player rather than lost.
			ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
		}
	}
}
