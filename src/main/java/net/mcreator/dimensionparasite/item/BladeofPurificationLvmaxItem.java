/*
 * The top purification blade: an inline Tier whose Ingredient is INVERTED_CORE, EPIC rarity,
 * JinghualvmaxProcedure on every hit, and tooltip lines from
 * BladeofPurificationLvmaxTeShuXinXiProcedure. Its Tier numbers and the 3 and -2.2f modifiers are
 * the same as BladeofInfectionLvmaxItem's.
 */
package net.mcreator.dimensionparasite.item;

import java.util.List;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.procedures.BladeofPurificationLvmaxTeShuXinXiProcedure;
import net.mcreator.dimensionparasite.procedures.JinghualvmaxProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class BladeofPurificationLvmaxItem extends SwordItem {
	public BladeofPurificationLvmaxItem() {
		// Unlike the lower purification blades, the Ingredient here is INVERTED_CORE rather than a
		// purification material, and the speed modifier is -2.2f instead of -2.4f.
		super(new Tier() {
			public int m_6609_() {
				return 4000;
			}

			public float m_6624_() {
				return 12f;
			}

			public float m_6631_() {
				return 14f;
			}

			public int m_6604_() {
				return 5;
			}

			public int m_6601_() {
				return 22;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(DimensionParasiteModItems.INVERTED_CORE.get()));
			}
		}, 3, -2.2f, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
	}

	/**
	 * JinghualvmaxProcedure gets only entity; the base result is returned unchanged.
	 */
	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		JinghualvmaxProcedure.execute(entity);
		return retval;
	}

	/**
	 * Base lines come first; a null procedure text adds nothing, and trailing newlines add no
	 * blank lines.
	 */
	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		// The procedure's text may hold several lines joined with "\n"; each becomes its own line.
		String hoverText = BladeofPurificationLvmaxTeShuXinXiProcedure.execute();
		if (hoverText != null) {
			for (String line : hoverText.split("\n")) {
				list.add(Component.m_237113_(line));
			}
		}
	}
}
