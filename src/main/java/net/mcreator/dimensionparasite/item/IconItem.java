package net.mcreator.dimensionparasite.item;

import net.mcreator.dimensionparasite.procedures.ParasiteShiyongTishiProcedure;
import net.mcreator.dimensionparasite.procedures.ParasitesDangWanJiaWanChengShiYongWuPinShiProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Dimension food: eating it (tag dimension_food) starts the trip that the finish-use procedure
 * runs; using it in the wrong dimension shows a hint.
 */
public class IconItem extends Item {
	public IconItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.EPIC).m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.1f).m_38765_().m_38767_()));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		ItemStack itemstack = ar.m_19095_();
		ParasiteShiyongTishiProcedure.execute(entity, itemstack);
		return ar;
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// The procedure tests the item and its tags, so it gets a copy taken before eating: the
		// last item of a stack is empty afterwards and would match nothing.
		ItemStack used = itemstack.m_41777_();
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		ParasitesDangWanJiaWanChengShiYongWuPinShiProcedure.execute(world, x, y, z, entity, used);
		return retval;
	}
}
