/*
 * Clears the BloodGui flag in the entity's player-variables capability and syncs it.
 * BloodEffectStartProcedure sets the flag and BloodGuiXianshiProcedure reads it.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.entity.Entity;

public class BloodEffectEndProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			boolean _setval = false;
			// If the entity lacks the capability, ifPresent skips both the write and the sync.
			entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.BloodGui = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
