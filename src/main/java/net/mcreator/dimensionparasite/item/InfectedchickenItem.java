package net.mcreator.dimensionparasite.item;

import net.mcreator.dimensionparasite.procedures.ParasitesDangWanJiaWanChengShiYongWuPinShiProcedure;
import net.mcreator.dimensionparasite.procedures.YouwentishiwuShengWuBeiGaiWuPinJiZhongProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Corrupted food (tag corrupted_food): eating it infects the eater, and hitting with it infects
 * the target.
 */
public class InfectedchickenItem extends Item {
	public InfectedchickenItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON).m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3f).m_38757_().m_38767_()));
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

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		YouwentishiwuShengWuBeiGaiWuPinJiZhongProcedure.execute(entity);
		return retval;
	}
}
