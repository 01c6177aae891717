/*
 * Defines a fire-resistant, epic sword built on an inline Tier. On right-click it reads the
 * player's position and passes it, with the stack, to YoujifangleijinengProcedure. On each tick
 * while the stack is selected, it passes the holder and the stack to ModejihuoProcedure, which
 * keeps the Mode tag in step.
 */
package net.mcreator.dimensionparasite.item;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.procedures.ModejihuoProcedure;
import net.mcreator.dimensionparasite.procedures.YoujifangleijinengProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/**
 * Held in the main hand it keeps a Mode tag (Normal/Lightning, toggled by key G); in Lightning
 * Mode using it calls down the lightning skill.
 */
public class FlashThunderPurificationItem extends SwordItem {
	/**
	 * The damage modifier is 3 plus the tier's 11, so 14. Added to a player's base 1, that gives
	 * 15 per hit. The speed modifier of -2.4 against the base 4 gives 1.6 attacks per second.
	 */
	public FlashThunderPurificationItem() {
		// The tier gives durability 3000, speed 11, attack bonus 11, level 4 and enchantability
		// 20. It is repaired with LIGHTNINGINGOT.
		super(new Tier() {
			public int m_6609_() {
				return 3000;
			}

			public float m_6624_() {
				return 11f;
			}

			public float m_6631_() {
				return 11f;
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

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		ItemStack itemstack = ar.m_19095_();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// The coordinates are read from the player at the moment of use, after the base use has
		// run.
		YoujifangleijinengProcedure.execute(world, x, y, z, entity, itemstack);
		return ar;
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// selected is true for the chosen hotbar slot, and for the off-hand stack while slot 0 is
		// chosen. So the procedure runs every tick, on both client and server, while the item is
		// held there.
		if (selected)
			ModejihuoProcedure.execute(entity, itemstack);
	}
}
