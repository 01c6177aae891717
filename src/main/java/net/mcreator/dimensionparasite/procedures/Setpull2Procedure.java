/*
 * Returns how many ticks a living entity has been using its current item when that item is
 * PURIFIERS_BOW, and 0 otherwise, including for null or non-living entities.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class Setpull2Procedure {

	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21211_() : ItemStack.f_41583_).m_41720_() == DimensionParasiteModItems.PURIFIERS_BOW.get()) {
			return (entity instanceof LivingEntity _entUseTicks ? _entUseTicks.m_21252_() : 0);
		}
		return 0;
	}
}
