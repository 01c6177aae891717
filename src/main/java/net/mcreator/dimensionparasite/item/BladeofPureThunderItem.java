/*
 * A sword with three hooks: using it passes the player's position, the player and the stack to
 * YoujifangleijinengProcedure; each m_6883_ call with selected true runs ModejihuoProcedure; and
 * its tooltip appends lines from BladeofPureThunderTeShuXinXiProcedure. Its Tier's Ingredient is a
 * single LIGHTNINGINGOT stack, and rarity is EPIC.
 */
package net.mcreator.dimensionparasite.item;

import java.util.List;
import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.procedures.BladeofPureThunderTeShuXinXiProcedure;
import net.mcreator.dimensionparasite.procedures.ModejihuoProcedure;
import net.mcreator.dimensionparasite.procedures.YoujifangleijinengProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/**
 * Held in the main hand it keeps a Mode tag (Normal/Lightning, toggled by key G); using it calls
 * down the lightning skill.
 */
public class BladeofPureThunderItem extends SwordItem {
	public BladeofPureThunderItem() {
		// Constant Tier values, with 2500 in the first method; the LIGHTNINGINGOT lookup waits
		// until m_6282_ is called.
		super(new Tier() {
			public int m_6609_() {
				return 2500;
			}

			public float m_6624_() {
				return 10f;
			}

			public float m_6631_() {
				return 9f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 20;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(DimensionParasiteModItems.LIGHTNINGINGOT.get()));
			}
		}, 3, -2.4f, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
	}

	/**
	 * The base use result is computed before the procedure and returned unchanged, so the skill
	 * only adds effects; x, y and z are read from the player at the moment of use and passed along
	 * with the stack from that result.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		ItemStack itemstack = ar.m_19095_();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		YoujifangleijinengProcedure.execute(world, x, y, z, entity, itemstack);
		return ar;
	}

	/**
	 * The base method always runs; the procedure runs only when selected is true, so a stack
	 * passed here with selected false gets nothing extra.
	 */
	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		if (selected)
			ModejihuoProcedure.execute(entity, itemstack);
	}

	/**
	 * Base lines come first, then the procedure's; a null text adds none.
	 */
	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, world, list, flag);
		// The procedure's text may hold several lines joined with "\n"; each becomes its own line.
		String hoverText = BladeofPureThunderTeShuXinXiProcedure.execute();
		if (hoverText != null) {
			for (String line : hoverText.split("\n")) {
				list.add(Component.m_237113_(line));
			}
		}
	}
}
