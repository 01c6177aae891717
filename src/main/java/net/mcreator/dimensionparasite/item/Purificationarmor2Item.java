/*
 * Defines four armor item classes, one per ArmorItem.Type, built on an anonymous ArmorMaterial
 * that the abstract constructor creates. Each subclass passes its type and a fresh Item.Properties
 * with m_41486_ applied, and fixes its own texture path. Each also returns true from
 * makesPiglinsNeutral and from the client-only m_5812_. On each m_6883_ call, a piece runs
 * Jinghuazhuangbeilv2Procedure when the entity is a Player whose m_6168_ contains that exact
 * stack. Each piece checks itself on its own, so a player with several matching pieces triggers
 * the procedure once per piece.
 */
package net.mcreator.dimensionparasite.item;

import com.google.common.collect.Iterables;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.procedures.Jinghuazhuangbeilv2Procedure;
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

public abstract class Purificationarmor2Item extends ArmorItem {
	public Purificationarmor2Item(ArmorItem.Type type, Item.Properties properties) {
		// Every constructor call makes a new material object, so the four pieces hold separate
		// instances that return the same constants.
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(ArmorItem.Type type) {
				// The index taken from the type picks one of four base values, which is then
				// scaled by 80. Index 0 gives 13 * 80 = 1040 and index 2 gives 16 * 80 = 1280. An
				// index outside 0..3 would throw ArrayIndexOutOfBoundsException.
				return new int[]{13, 15, 16, 11}[type.m_266308_().m_20749_()] * 80;
			}

			@Override
			public int m_7366_(ArmorItem.Type type) {
				// Same indexing as the table above but without scaling, so index 2 yields 10 and
				// index 3 yields 5.
				return new int[]{6, 8, 10, 5}[type.m_266308_().m_20749_()];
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
				// Builds a new Ingredient on every call from the registered PURIFICATION_CORE
				// item. The get() call needs that registry entry to exist by the time this runs.
				return Ingredient.m_43927_(new ItemStack(DimensionParasiteModItems.PURIFICATION_CORE.get()));
			}

			@Override
			public String m_6082_() {
				return "purificationarmor_2";
			}

			@Override
			public float m_6651_() {
				// These two floats are fixed and do not depend on the type, unlike the two tables
				// above.
				return 5f;
			}

			@Override
			public float m_6649_() {
				return 0.2f;
			}
		}, type, properties);
	}

	public static class Helmet extends Purificationarmor2Item {
		public Helmet() {
			// Each piece builds its own Properties, so a change here affects only the helmet.
			super(ArmorItem.Type.HELMET, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// All parameters are ignored, so the same path is returned for any stack, entity, slot
			// or layer type.
			return "dimension_parasite:textures/models/armor/purification_layer_1.png";
		}

		@OnlyIn(Dist.CLIENT)
		@Override
		public boolean m_5812_(ItemStack itemstack) {
			// Client-only override that answers true for every stack, whatever its contents.
			return true;
		}

		@Override
		public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity wearer) {
			// Answers true for any wearer, player or not.
			return true;
		}

		@Override
		public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			// The superclass logic runs first, so it still happens for non-players and for stacks
			// that are not worn.
			super.m_6883_(itemstack, world, entity, slot, selected);
			if (entity instanceof Player player) {
				// The procedure runs only when this stack is one of the entries of m_6168_, as
				// tested by Iterables.contains with equals. The same stack elsewhere in the
				// inventory does not trigger it.
				if (Iterables.contains(player.m_6168_(), itemstack))
					Jinghuazhuangbeilv2Procedure.execute(entity);
			}
		}
	}

	public static class Chestplate extends Purificationarmor2Item {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "dimension_parasite:textures/models/armor/purification_layer_1.png";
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
					Jinghuazhuangbeilv2Procedure.execute(entity);
			}
		}
	}

	public static class Leggings extends Purificationarmor2Item {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// Only the leggings use the layer_2 texture. The other three pieces share layer_1.
			return "dimension_parasite:textures/models/armor/purification_layer_2.png";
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
					Jinghuazhuangbeilv2Procedure.execute(entity);
			}
		}
	}

	public static class Boots extends Purificationarmor2Item {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "dimension_parasite:textures/models/armor/purification_layer_1.png";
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
				// Same gate as the other pieces. A full matching set calls the procedure four
				// times, once from each piece.
				if (Iterables.contains(player.m_6168_(), itemstack))
					Jinghuazhuangbeilv2Procedure.execute(entity);
			}
		}
	}
}
