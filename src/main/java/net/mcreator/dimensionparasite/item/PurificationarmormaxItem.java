/*
 * Provides four armor item classes that extend one abstract base, whose constructor builds an
 * anonymous ArmorMaterial. Each subclass passes its ArmorItem.Type and a new Item.Properties with
 * m_41486_ applied, and returns a fixed texture path. Each also returns true from
 * makesPiglinsNeutral and the client-only m_5812_. In m_6883_, a piece runs
 * JinghuazhuangbeimaxProcedure when the entity is a Player and m_6168_ contains that exact stack.
 * Each piece checks on its own, so the procedure runs once for every matching piece.
 */
package net.mcreator.dimensionparasite.item;

import com.google.common.collect.Iterables;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.procedures.JinghuazhuangbeimaxProcedure;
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public abstract class PurificationarmormaxItem extends ArmorItem {
	public PurificationarmormaxItem(ArmorItem.Type type, Item.Properties properties) {
		// Each piece constructed gets its own material instance, with matching values.
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(ArmorItem.Type type) {
				// The multiplier is 0, so every type returns 0. The array lookup is still
				// evaluated, so an index outside 0..3 would still throw
				// ArrayIndexOutOfBoundsException even though the product is always zero.
				return new int[]{13, 15, 16, 11}[type.m_266308_().m_20749_()] * 0;
			}

			@Override
			public int m_7366_(ArmorItem.Type type) {
				// This unscaled table is still used, giving 10, 12, 15 or 10 by index.
				return new int[]{10, 12, 15, 10}[type.m_266308_().m_20749_()];
			}

			@Override
			public int m_6646_() {
				return 30;
			}

			@Override
			public SoundEvent m_7344_() {
				return SoundEvents.f_271165_;
			}

			@Override
			public Ingredient m_6230_() {
				// The ingredient comes from INVERTED_CORE rather than a purification item. It is
				// rebuilt on each call, and that entry must be registered before get() is called.
				return Ingredient.m_43927_(new ItemStack(DimensionParasiteModItems.INVERTED_CORE.get()));
			}

			@Override
			public String m_6082_() {
				return "purificationarmormax";
			}

			@Override
			public float m_6651_() {
				// Both float values are constant for all types.
				return 6f;
			}

			@Override
			public float m_6649_() {
				return 0.5f;
			}
		}, type, properties);
	}

	public static class Helmet extends PurificationarmormaxItem {
		public Helmet() {
			// Properties are created per piece, so the m_41486_ chain can be changed for one piece
			// without affecting the others.
			super(ArmorItem.Type.HELMET, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// Every argument is ignored and the same path is returned.
			return "dimension_parasite:textures/models/armor/purificationmax_layer_1.png";
		}

		@OnlyIn(Dist.CLIENT)
		@Override
		public boolean m_5812_(ItemStack itemstack) {
			// Client-only override that is true for any stack.
			return true;
		}

		@Override
		public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity wearer) {
			// True for all wearers.
			return true;
		}

		@Override
		public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			// The superclass runs first, so its behaviour is kept for every holder before the
			// player test.
			super.m_6883_(itemstack, world, entity, slot, selected);
			if (entity instanceof Player player) {
				// Only runs the procedure while this stack is found in m_6168_ by equals. The same
				// stack sitting in another inventory slot, or held by a non-Player entity, does
				// not trigger it.
				if (Iterables.contains(player.m_6168_(), itemstack))
					JinghuazhuangbeimaxProcedure.execute(entity);
			}
		}
	}

	public static class Chestplate extends PurificationarmormaxItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "dimension_parasite:textures/models/armor/purificationmax_layer_1.png";
		}

		@OnlyIn(Dist.CLIENT)
		@Override
		public boolean m_5812_(ItemStack itemstack) {
			return true;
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
					JinghuazhuangbeimaxProcedure.execute(entity);
			}
		}
	}

	public static class Leggings extends PurificationarmormaxItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// The leggings are the only piece using the layer_2 texture.
			return "dimension_parasite:textures/models/armor/purificationmax_layer_2.png";
		}

		@OnlyIn(Dist.CLIENT)
		@Override
		public boolean m_5812_(ItemStack itemstack) {
			return true;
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
					JinghuazhuangbeimaxProcedure.execute(entity);
			}
		}
	}

	public static class Boots extends PurificationarmormaxItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "dimension_parasite:textures/models/armor/purificationmax_layer_1.png";
		}

		@OnlyIn(Dist.CLIENT)
		@Override
		public boolean m_5812_(ItemStack itemstack) {
			return true;
		}

		@Override
		public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity wearer) {
			return true;
		}

		@Override
		public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			super.m_6883_(itemstack, world, entity, slot, selected);
			if (entity instanceof Player player) {
				// Same per-piece gate as the other three pieces, so the effect repeats for each
				// matching piece.
				if (Iterables.contains(player.m_6168_(), itemstack))
					JinghuazhuangbeimaxProcedure.execute(entity);
			}
		}
	}
}
