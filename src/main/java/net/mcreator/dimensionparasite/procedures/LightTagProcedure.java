/*
 * Writes 0 into the entity's persistent DHType value, leaving its other persistent data untouched.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.world.entity.Entity;

public class LightTagProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// 将实体的 DHType 标记设为 0
		entity.getPersistentData().m_128347_("DHType", 0);
	}
}
