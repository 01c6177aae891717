/*
 * Builds the display text for a player's corruption-kill progress: a translated label followed by
 * the kill count and the count needed for the next purifier stage.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class PlayerCKillsShowProcedure {
	/**
	 * Both numbers are rounded to whole values, so 12.6 kills shows as 13. If the capability is
	 * absent, a fresh default PlayerVariables supplies both values.
	 */
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Shows "kills/target" with the target at purifierstage squared times 50, the threshold
		// PlayerCkillsJinhuaProcedure checks, so stage 2 shows "/200".
		return Component.m_237115_("gui.dimension_parasite:player.corruptionkills.show").getString()
				+ Math.round(((DimensionParasiteModVariables.PlayerVariables) entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new DimensionParasiteModVariables.PlayerVariables())).corruptionkills)
				+ "/" + Math.round(Math.pow(((DimensionParasiteModVariables.PlayerVariables) entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new DimensionParasiteModVariables.PlayerVariables())).purifierstage, 2) * 50);
	}
}
