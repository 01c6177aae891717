/*
 * Sets the detected player variable to true for a server-side player and syncs it; a null entity
 * or any other entity is ignored.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class DetectedStartProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof ServerPlayer) {
			boolean _setval = true;
			// If the capability is absent, nothing happens; sync is called only after the field is
			// written.
			entity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.detected = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
