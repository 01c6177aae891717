/*
 * Reads the TheOldGodSpeak flag from the entity's player-variables capability. Without that
 * capability it returns the flag of a newly built PlayerVariables, and a null entity gives false.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.entity.Entity;

public class TheOldGodSpeakLogicProcedure {
	public static boolean execute(Entity entity) {
	    if (entity == null)
	        return false;
	    return (entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
	            .orElse(new DimensionParasiteModVariables.PlayerVariables())).TheOldGodSpeak;
	}
}
