/*
 * Defines a single-stack, fire-resistant, epic weapon item. After the base hit logic runs, it
 * hands each living target it strikes to GodKill.forceKill and returns the base result.
 */
package net.mcreator.dimensionparasite.item;

import net.mcreator.dimensionparasite.GodKill;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class GodKillItemItem extends Item {
	public GodKillItemItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		// The struck entity, not the attacker, is passed.
		GodKill.forceKill(entity);
		return retval;
	}
}
