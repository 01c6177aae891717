/*
 * Makes the attacking entity stronger by raising its maximum health by 5 and then healing it by 5.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class BianqiangProcedure {
	public static void execute(Entity sourceentity) {
		if (sourceentity == null)
			return;
		// The base value is set from the current effective max health, so any modifiers get folded
		// into the base: base 20 with a +4 modifier reads 24, the new base is 29, and the
		// effective max becomes 33.
		if (sourceentity instanceof LivingEntity _livingEntity1 && _livingEntity1.m_21204_().m_22171_(Attributes.f_22276_))
			_livingEntity1.m_21051_(Attributes.f_22276_).m_22100_((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) + 5);
		// Healing happens after the max is raised, so an entity at full health of 20 can reach 25
		// instead of being held at the old cap.
		if (sourceentity instanceof LivingEntity _entity)
			_entity.m_21153_((float) ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 5));
	}
}
