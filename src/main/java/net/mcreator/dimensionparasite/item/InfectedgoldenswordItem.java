/*
 * A sword on a one-off anonymous Tier of fixed constants; after the normal hit handling it hands
 * the target and this stack to InfectionforswordProcedure.
 */
package net.mcreator.dimensionparasite.item;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.procedures.InfectionforswordProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class InfectedgoldenswordItem extends SwordItem {
	public InfectedgoldenswordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 32;
			}

			public float m_6624_() {
				return 12f;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 22;
			}

			// The ingredient is built fresh on every call, and the CORRUPTEDGOLDINGOT lookup
			// happens only then, never inside the constructor.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(DimensionParasiteModItems.CORRUPTEDGOLDINGOT.get()));
			}
		}, 3, -2.4f, new Item.Properties());
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// The procedure runs after super and sees the same stack object super received, not a
		// copy; the attacker is dropped.
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		InfectionforswordProcedure.execute(entity, itemstack);
		return retval;
	}
}
