/*
 * Returns the text that PlagueMutatedSlurryHuodeProcedure last stored under the stack's "Word"
 * tag.
 */
package net.mcreator.dimensionparasite.procedures;

import net.minecraft.world.item.ItemStack;

public class PlagueMutatedSlurryTeShuXinXiProcedure {
	public static String execute(ItemStack itemstack) {
		double mixingper = 0;
		return itemstack.m_41784_().m_128461_("Word");
	}
}
