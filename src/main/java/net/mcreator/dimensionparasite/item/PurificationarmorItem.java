/*
 * Builds four armor pieces, one per ArmorItem.Type, on an anonymous ArmorMaterial created in the
 * shared abstract constructor. Each subclass passes its type and a new Item.Properties with
 * m_41486_ applied, returns a fixed texture, and answers true to makesPiglinsNeutral. Unlike the
 * other armor files in the package, none of the pieces here overrides m_5812_. On each m_6883_
 * call a piece runs Jinghuazhuangbeilv1Procedure, but only for a Player whose m_6168_ contains
 * that very stack. A set of several matching pieces therefore runs the procedure once per piece.
 */
package net.mcreator.dimensionparasite.item;

import com.google.common.collect.Iterables;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.procedures.Jinghuazhuangbeilv1Procedure;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public abstract class PurificationarmorItem extends ArmorItem {
	public PurificationarmorItem(ArmorItem.Type type, Item.Properties properties) {
		// A separate material object is created for each piece constructed. The values it returns
		// are the same for all four.
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(ArmorItem.Type type) {
				// The index from the type selects a base value multiplied by 60. Index 0 gives 13
				// * 60 = 780 and index 2 gives 16 * 60 = 960. The table has four entries, so an
				// index outside 0..3 throws.
				return new int[]{13, 15, 16, 11}[type.m_266308_().m_20749_()] * 60;
			}

			@Override
			public int m_7366_(ArmorItem.Type type) {
				// Unscaled lookup with the same index, giving 6, 7, 9 or 4.
				return new int[]{6, 7, 9, 4}[type.m_266308_().m_20749_()];
			}

			@Override
			public int m_6646_() {
				// Fixed value that does not depend on the type.
				return 25;
			}

			@Override
			public SoundEvent m_7344_() {
				return SoundEvents.f_271165_;
			}

			@Override
			public Ingredient m_6230_() {
				// Makes a fresh Ingredient from PURIFICATION_NUGGET on every call. The item's
				// registry entry must exist before get() is reached.
				return Ingredient.m_43927_(new ItemStack(DimensionParasiteModItems.PURIFICATION_NUGGET.get()));
			}

			@Override
			public String m_6082_() {
				return "purificationarmor";
			}

			@Override
			public float m_6651_() {
				return 4f;
			}

			@Override
			public float m_6649_() {
				return 0.2f;
			}
		}, type, properties);
	}

	public static class Helmet extends PurificationarmorItem {
		public Helmet() {
			// Each piece creates its own Properties, so edits here touch the helmet alone.
			super(ArmorItem.Type.HELMET, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// The path ignores every argument and is the same for any stack, entity, slot or
			// layer.
			return "dimension_parasite:textures/models/armor/purification_layer_1.png";
		}

		@Override
		public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity wearer) {
			// Returns true regardless of wearer.
			return true;
		}

		@Override
		public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			// Base behaviour runs before the equipment check, for every entity.
			super.m_6883_(itemstack, world, entity, slot, selected);
			if (entity instanceof Player player) {
				// Membership in m_6168_ is tested with Iterables.contains and equals. A copy of
				// the stack carried elsewhere, or any non-Player holder, does not call the
				// procedure.
				if (Iterables.contains(player.m_6168_(), itemstack))
					Jinghuazhuangbeilv1Procedure.execute(entity);
			}
		}
	}

	public static class Chestplate extends PurificationarmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "dimension_parasite:textures/models/armor/purification_layer_1.png";
		}

		@Override
		public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity wearer) {
			return true;
		}

		@Override
		public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			super.m_6883_(itemstack, world, entity, slot, selected);
			if (entity instanceof Player player) {
				if (Iterables.contains(player.m_6168_(), itemstack))
					Jinghuazhuangbeilv1Procedure.execute(entity);
			}
		}
	}

	public static class Leggings extends PurificationarmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// Leggings alone use layer_2.
			return "dimension_parasite:textures/models/armor/purification_layer_2.png";
		}

		@Override
		public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity wearer) {
			return true;
		}

		@Override
		public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			super.m_6883_(itemstack, world, entity, slot, selected);
			if (entity instanceof Player player) {
				if (Iterables.contains(player.m_6168_(), itemstack))
					Jinghuazhuangbeilv1Procedure.execute(entity);
			}
		}
	}

	public static class Boots extends PurificationarmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "dimension_parasite:textures/models/armor/purification_layer_1.png";
		}

		@Override
		public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity wearer) {
			return true;
		}

		@Override
		public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			super.m_6883_(itemstack, world, entity, slot, selected);
			if (entity instanceof Player player) {
				// Identical gate on each piece, so wearing all four runs the procedure four times
				// per round.
				if (Iterables.contains(player.m_6168_(), itemstack))
					Jinghuazhuangbeilv1Procedure.execute(entity);
			}
		}
	}
}
