/*
 * Counts calls in the entity's cunhuotime NBT double, starting from 0 when the key is missing. On
 * the server the entity is discarded once the count reaches 100, which is on the 101st call.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.world.entity.Entity;

public class SymbiosisVortexcunhuoProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.getPersistentData().m_128459_("cunhuotime") >= 100) {
			if (!entity.m_9236_().m_5776_())
				entity.m_146870_();
		} else {
			entity.getPersistentData().m_128347_("cunhuotime", (entity.getPersistentData().m_128459_("cunhuotime") + 1));
		}
	}
}
