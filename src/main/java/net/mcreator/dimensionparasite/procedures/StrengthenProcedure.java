/*
 * Returns the Strengthen flag from the map variables for the given world, without the ServerLevel
 * check the stage checks make.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.level.LevelAccessor;

public class StrengthenProcedure {
	public static boolean execute(LevelAccessor world) {
		return (DimensionParasiteModVariables.MapVariables.get(world).Strengthen);
	}
}
