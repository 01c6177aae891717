package net.mcreator.dimensionparasite.procedures;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/**
 * Runs on a purifier's tick: a purifier never keeps another purifier as its target, so allies do
 * not fight each other. Other targets are left alone.
 */
public class PurifierSelfTickCancelTargetProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Mob _mob && _mob.m_5448_() != null
				&& _mob.m_5448_().m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("dimension_parasite:purifier"))))
			_mob.m_6710_(null);
	}
}
