/*
 * Runs AmongLightProcedure and then LightGensuiProcedure on the entity, skipping a null entity.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.world.entity.Entity;

public class ZeroLightKeProcedure {

	public static void execute(Entity entity) {
		if (entity == null) return;
		AmongLightProcedure.execute(entity);
		LightGensuiProcedure.execute(entity);
	}
}
