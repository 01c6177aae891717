/*
 * An EPIC-rarity item whose use action runs JinghuafanweiProcedure with the world, the player and
 * the stack.
 */
package net.mcreator.dimensionparasite.item;

import net.mcreator.dimensionparasite.procedures.JinghuafanweiProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class AsimovsThunderPurifierItem extends Item {
	public AsimovsThunderPurifierItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
	}

	/**
	 * The base result is computed first and returned unchanged, so the procedure only adds side
	 * effects; it gets the stack taken from that result, not a fresh lookup from the hand.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		ItemStack itemstack = ar.m_19095_();
		JinghuafanweiProcedure.execute(world, entity, itemstack);
		return ar;
	}
}
