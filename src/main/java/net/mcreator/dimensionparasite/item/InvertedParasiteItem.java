package net.mcreator.dimensionparasite.item;

import net.mcreator.dimensionparasite.procedures.InvertedParasiteShiyongProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Eaten to fuse with the parasite (symbiosis); the procedure does nothing once the player is
 * fused.
 */
public class InvertedParasiteItem extends Item {
	public InvertedParasiteItem() {
		super(new Item.Properties().m_41487_(16).m_41497_(Rarity.EPIC).m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.1f).m_38765_().m_38767_()));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// The procedure tests the item and its tags, so it gets a copy taken before eating: the
		// last item of a stack is empty afterwards and would match nothing.
		ItemStack used = itemstack.m_41777_();
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		InvertedParasiteShiyongProcedure.execute(entity);
		return retval;
	}
}
