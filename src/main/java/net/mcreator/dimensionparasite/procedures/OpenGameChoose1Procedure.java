/*
 * Resets like the other starting choices: Strengthen is set to false and synced, and the player's
 * container is closed. Then one purification helmet and one purification chestplate are handed
 * over.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

public class OpenGameChoose1Procedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		DimensionParasiteModVariables.MapVariables.get(world).Strengthen = false;
		// The flag is written before syncData so that clients receive the new false value.
		DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
		if (entity instanceof Player _player)
			_player.m_6915_();
		if (entity instanceof Player _player) {
			// Copying a fresh stack and setting its count to 1 leaves exactly one item to give.
			ItemStack _setstack = new ItemStack(DimensionParasiteModItems.PURIFICATIONARMOR_HELMET.get()).m_41777_();
			_setstack.m_41764_(1);
			// giveItemToPlayer puts the stack in the inventory and drops at the player whatever
			// does not fit, so a full inventory does not lose the item.
			ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
		}
		if (entity instanceof Player _player) {
			ItemStack _setstack = new ItemStack(DimensionParasiteModItems.PURIFICATIONARMOR_CHESTPLATE.get()).m_41777_();
			_setstack.m_41764_(1);
			ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
		}
	}
}
