/*
 * Clears the world-level Strengthen flag, syncs the map variables and closes the player's open
 * container. It grants no items, unlike the numbered choices that follow.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class OpenGameChoose0Procedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		DimensionParasiteModVariables.MapVariables.get(world).Strengthen = false;
		DimensionParasiteModVariables.MapVariables.get(world).syncData(world);
		if (entity instanceof Player _player)
			_player.m_6915_();
	}
}
