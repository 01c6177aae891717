/*
 * Returns the entity's xianshirift player flag, or false for a null entity. An entity without the
 * capability is read from a default PlayerVariables.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.entity.Entity;

public class XianshiriftProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if (((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).xianshirift)) {
			return (true);
		}
		return (false);
	}
}
