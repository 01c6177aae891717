/*
 * Runs the purification-core procedure on the entity and stack first. Then, if the entity's
 * main-hand item is the pure-thunder blade or the flash-thunder purification, it sets that held
 * stack's Mode tag to Lightning Mode. A Mode already reading Normal Mode or Lightning Mode is
 * kept.
 */
package net.mcreator.dimensionparasite.procedures;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ModejihuoProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		PurificationCoreShengWuBeiGaiWuPinJiZhongProcedure.execute(entity, itemstack);
		// A non-living entity is given the empty stack here, whose item matches neither weapon, so
		// nothing changes for it.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == DimensionParasiteModItems.BLADEOF_PURE_THUNDER.get()
				|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == DimensionParasiteModItems.FLASH_THUNDER_PURIFICATION.get()) {
			// A Mode value that equals neither text, including one never set, is switched to
			// Lightning Mode. A stack in Normal Mode keeps its setting.
			if (!(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("Mode").equals("Normal Mode")) {
				if (!(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("Mode").equals("Lightning Mode")) {
					(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("Mode", "Lightning Mode");
				}
			}
		}
	}
}
