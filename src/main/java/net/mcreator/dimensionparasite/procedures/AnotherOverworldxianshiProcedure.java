/*
 * Returns true when the world's infection_stage map variable is at least 4, or when the entity's
 * player-variables capability has gongsheng set; a null entity gives false.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class AnotherOverworldxianshiProcedure {
	public static boolean execute(LevelAccessor world, Entity entity) {
		if (entity == null) return false;
		// If the capability is missing, a fresh PlayerVariables is used, so gongsheng takes that
		// object's default value.
		return (DimensionParasiteModVariables.MapVariables.get(world).infection_stage >= 4.0 || ((entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new DimensionParasiteModVariables.PlayerVariables())).gongsheng));
	}
}
