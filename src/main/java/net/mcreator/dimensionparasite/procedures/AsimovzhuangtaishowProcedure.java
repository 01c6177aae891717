/*
 * Builds the health line for the Asimov screen from the values AsimovGuiOpenProcedure saved: a
 * translated label, the current health, a slash and the max health, or "" for a null entity.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class AsimovzhuangtaishowProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Both numbers are rounded separately, so a health of 37.6 out of 50 prints as "38/50".
		// The values come from the player's capability, not from the entity itself.
		return "" + Component.m_237115_("gui.dimension_parasite:asimov.health.show").getString() + Math.round((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovHealth) + "/"
				+ Math.round((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovMaxHealth);
	}
}
