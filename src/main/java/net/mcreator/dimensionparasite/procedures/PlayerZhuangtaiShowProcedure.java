/*
 * Builds the display text for a player's corruption: a translated label, then the current and
 * maximum values, each rounded to a whole number, so 12.6 of 100 shows as 13/100.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class PlayerZhuangtaiShowProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Both values come from the player-variables capability; if it is absent, a fresh default
		// object supplies them.
		return Component.m_237115_("gui.dimension_parasite:player.corruption.show").getString()
				+ Math.round(((DimensionParasiteModVariables.PlayerVariables) entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new DimensionParasiteModVariables.PlayerVariables())).corruption)
				+ "/" + Math.round(((DimensionParasiteModVariables.PlayerVariables) entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new DimensionParasiteModVariables.PlayerVariables())).max_corruption);
	}
}
