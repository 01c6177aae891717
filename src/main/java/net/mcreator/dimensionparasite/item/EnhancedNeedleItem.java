/*
 * Defines an uncommon melee item that stacks to 16. Each time it hits an enemy, it passes the
 * attacker, not the target, to BianqiangProcedure. It then returns whatever the base hurtEnemy
 * returned.
 */
package net.mcreator.dimensionparasite.item;

import net.mcreator.dimensionparasite.procedures.BianqiangProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class EnhancedNeedleItem extends Item {
	public EnhancedNeedleItem() {
		super(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		// The base hit logic runs first, so the procedure acts after it.
		BianqiangProcedure.execute(sourceentity);
		return retval;
	}
}
