/*
 * Answers whether a mob's current target is outside the minecraft:corrupted_entity entity-type
 * tag: true when the target's type lacks that tag, false when it has it or the entity is null.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class GongjiProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if (!(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6095_()
				.m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("minecraft:corrupted_entity")))) {
			return true;
		}
		return false;
	}
}
