/*
 * Performs the shared starting-choice reset (Strengthen false and synced, container closed), then
 * gives three single items: a corrupted core, an enhanced needle and a luminary azure chain.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

public class OpenGameChoose3Procedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		DimensionParasiteModVariables.MapVariables.get(world).Strengthen = false;
		DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
		// The container is closed before any item is granted, so the grants do not depend on an
		// open menu.
		if (entity instanceof Player _player)
			_player.m_6915_();
		// Each grant builds its own one-item stack, so the three items arrive separately, in the
		// order core, needle, chain.
		if (entity instanceof Player _player) {
			ItemStack _setstack = new ItemStack(DimensionParasiteModItems.CORRUPTED_CORE.get()).m_41777_();
			_setstack.m_41764_(1);
			ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
		}
		if (entity instanceof Player _player) {
			ItemStack _setstack = new ItemStack(DimensionParasiteModItems.ENHANCED_NEEDLE.get()).m_41777_();
			_setstack.m_41764_(1);
			ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
		}
		if (entity instanceof Player _player) {
			ItemStack _setstack = new ItemStack(DimensionParasiteModItems.LUMINARY_AZURE_CHAIN.get()).m_41777_();
			_setstack.m_41764_(1);
			ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
		}
	}
}
