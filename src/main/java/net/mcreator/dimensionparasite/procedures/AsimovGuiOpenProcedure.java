/*
 * Copies the clicked Asimov's state into the clicking entity's player-variables capability when
 * its screen opens: its UUID string, current health and max health. Each value is written and
 * synced in its own step. The gift procedure matches entities against this asimovUUID, and the
 * status text procedure reads back the two health values.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.network.DimensionParasiteModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class AsimovGuiOpenProcedure {
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		String uuid = entity.m_20149_();
		sourceentity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.asimovUUID = uuid;
			capability.syncPlayerVariables(sourceentity);
		});
		// For a non-living entity, both health and max health are stored as -1, which the status
		// line then shows as "-1/-1".
		double health = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1);
		sourceentity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.asimovHealth = health;
			capability.syncPlayerVariables(sourceentity);
		});
		double maxHealth = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1);
		sourceentity.getCapability(DimensionParasiteModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.asimovMaxHealth = maxHealth;
			capability.syncPlayerVariables(sourceentity);
		});
	}
}
