/*
 * Defines an item built from 64 and RARE rarity whose crafting remainder is a new stack of itself.
 * On each call of the per-slot override where the selected flag is true, it hands the holding
 * entity and the stack to the purification procedure.
 */
package net.mcreator.dimensionparasite.item;

import net.mcreator.dimensionparasite.procedures.PurificationCoreShengWuBeiGaiWuPinJiZhongProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PurifiersBowArrowItem extends Item {
	public PurifiersBowArrowItem() {
		super(new Item.Properties().m_41487_(64).m_41486_().m_41497_(Rarity.RARE));
	}

	@Override
	public boolean m_41470_() {
		return true;
	}

	@Override
	public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
		// Returns a new one-item stack instead of the given one, so the remainder shares no count
		// or tag data with the input being consumed.
		return new ItemStack(this);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public boolean m_5812_(ItemStack itemstack) {
		return true;
	}

	@Override
	public boolean m_8096_(BlockState blockstate) {
		return true;
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// Super runs first so the base per-slot behaviour is kept, and the procedure is skipped
		// entirely whenever the selected flag is false.
		if (selected)
			PurificationCoreShengWuBeiGaiWuPinJiZhongProcedure.execute(entity, itemstack);
	}
}
