/*
 * Builds the favorability line for the Asimov screen: a translated label followed by the player's
 * favorability rounded to a whole number, or "" for a null entity.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class Asimovzhuangtaishow2Procedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Math.round on the double gives a long, so 0.75 shows as 1 and 0.25 as 0. If the
		// capability is absent, a fresh PlayerVariables supplies its default.
		return "" + Component.m_237115_("gui.dimension_parasite:asimov.favorability.show").getString() + Math.round((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new DimensionParasiteModVariables.PlayerVariables())).asimovFavorability);
	}
}
