/*
 * Item with two hooks that add effects without changing the game's result. In m_7203_ the
 * superclass handles the call first, then CorruptionjinghuazishenProcedure gets the world, the
 * player and the stack the superclass returned. In m_7579_ the struck entity and the stack go to
 * PurificationCoreShengWuBeiGaiWuPinJiZhongProcedure. Both return the superclass's value
 * unchanged.
 */
package net.mcreator.dimensionparasite.item;

import net.mcreator.dimensionparasite.procedures.CorruptionjinghuazishenProcedure;
import net.mcreator.dimensionparasite.procedures.PurificationCoreShengWuBeiGaiWuPinJiZhongProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Damageable: each self-purification costs one point of durability
 * (CorruptionjinghuazishenProcedure).
 */
public class PurificationCoreItem extends Item {
	public PurificationCoreItem() {
		super(new Item.Properties().m_41503_(20).m_41497_(Rarity.RARE));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// The stack is taken from the holder super.m_7203_ returned, not read again from the hand,
		// so the procedure works on whatever stack the superclass settled on.
		ItemStack itemstack = ar.m_19095_();
		CorruptionjinghuazishenProcedure.execute(world, entity, itemstack);
		return ar;
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		PurificationCoreShengWuBeiGaiWuPinJiZhongProcedure.execute(entity, itemstack);
		return retval;
	}
}
