/*
 * Returns true only when the entity's purifierstage is at least 2. A null entity gives false, and
 * a missing capability falls back to default variables.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.entity.Entity;

public class SkillLogic1Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).purifierstage >= 2) {
			return true;
		}
		return false;
	}
}
