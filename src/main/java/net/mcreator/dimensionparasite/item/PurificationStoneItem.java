/*
 * Item built with m_41487_(64) and Rarity.UNCOMMON. Its m_7203_ lets the superclass handle the
 * call and then passes the returned stack, with world and player, to
 * CorruptionjinghuazishenProcedure, the same procedure PurificationCoreItem calls. It returns the
 * superclass's result unchanged.
 */
package net.mcreator.dimensionparasite.item;

import net.mcreator.dimensionparasite.procedures.CorruptionjinghuazishenProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class PurificationStoneItem extends Item {
	public PurificationStoneItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		ItemStack itemstack = ar.m_19095_();
		CorruptionjinghuazishenProcedure.execute(world, entity, itemstack);
		return ar;
	}
}
