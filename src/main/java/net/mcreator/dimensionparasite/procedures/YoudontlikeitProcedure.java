/*
 * Returns the translated text for info.dimenison_parasite.youcannot when the entity's gongsheng
 * player variable is true. It returns an empty string otherwise, or for a null entity.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class YoudontlikeitProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// When the capability is absent, a newly built PlayerVariables is read instead.
		if ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new DimensionParasiteModVariables.PlayerVariables())).gongsheng) {
			return Component.m_237115_("info.dimenison_parasite.youcannot").getString();
		}
		return "";
	}
}
