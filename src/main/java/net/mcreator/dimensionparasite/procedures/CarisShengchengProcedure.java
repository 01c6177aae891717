/*
 * Decides whether spawning is allowed: true only on a server level that has at least one player
 * and whose world-wide DP flag is false.
 */
package net.mcreator.dimensionparasite.procedures;

import java.util.ArrayList;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class CarisShengchengProcedure {
	public static boolean execute(LevelAccessor world) {
		boolean spawn = false;
		spawn = false;
		// Client-side levels never allow spawning.
		if (!(world instanceof ServerLevel))
			return false;
		// The player list is copied before looping. The loop stops at the first player, since DP
		// is world-wide and the result does not depend on which player is found.
		for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
			if (entityiterator instanceof Player) {
				if (DimensionParasiteModVariables.MapVariables.get(world).DP == false) {
					if (DimensionParasiteModVariables.MapVariables.get(world) != null) {
						spawn = true;
						break;
					}
				}
			}
		}
		return spawn;
	}
}
