/*
 * Runs when this entity is hit. A non-player attacker is removed; a server-side player attacker
 * instead has a 1 in 3 chance to remove this entity.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class CarisShiTiBeiLeiJiShiProcedure {
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (!(sourceentity instanceof ServerPlayer)) {
			// Removal happens only on the server side.
			if (!sourceentity.m_9236_().m_5776_())
				sourceentity.m_146870_();
		} else {
			// The roll range 1 to 3 is inclusive, so a result of 1 happens one time in three.
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
				if (!entity.m_9236_().m_5776_())
					entity.m_146870_();
			}
		}
	}
}
