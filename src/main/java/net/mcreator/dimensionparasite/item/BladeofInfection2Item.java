/*
 * The second infection blade: same shape as BladeofInfection1Item, with larger Tier constants
 * (1800 against 1200 in the first method) and RARE rarity; hits still run
 * InfectionforswordProcedure.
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

public class BladeofInfection2Item extends SwordItem {
	public BladeofInfection2Item() {
		// Constants only; the Ingredient is built on each m_6282_ call from a fresh
		// INFECTION_ESSENCE stack, so the item registry must be filled by then.
		super(new Tier() {
			public int m_6609_() {
				return 1800;
			}

			public float m_6624_() {
				return 9f;
			}

			public float m_6631_() {
				return 6f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 15;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(DimensionParasiteModItems.INFECTION_ESSENCE.get()));
			}
		}, 3, -2.4f, new Item.Properties().m_41497_(Rarity.RARE));
	}

	/**
	 * The procedure runs after the base method and cannot change its boolean; it receives the
	 * entity argument and the blade's stack.
	 */
	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		InfectionforswordProcedure.execute(entity, itemstack);
		return retval;
	}
}
