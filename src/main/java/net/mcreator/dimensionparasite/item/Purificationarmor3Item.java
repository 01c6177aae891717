/*
 * Declares helmet, chestplate, leggings and boots classes that share one anonymous ArmorMaterial
 * set up in the abstract constructor. Each subclass gives its type and a fresh Item.Properties
 * with m_41486_ applied, and returns a fixed texture path. Each also returns true from
 * makesPiglinsNeutral and the client-only m_5812_. During m_6883_, each piece calls
 * Jinghuazhuangbeilv3Procedure when a Player has that exact stack in m_6168_. Because every piece
 * checks itself, the procedure can run up to four times per round when all four are worn.
 */
package net.mcreator.dimensionparasite.item;

import com.google.common.collect.Iterables;

import net.mcreator.dimensionparasite.init.DimensionParasiteModItems;
import net.mcreator.dimensionparasite.procedures.Jinghuazhuangbeilv3Procedure;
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

public abstract class Purificationarmor3Item extends ArmorItem {
	public Purificationarmor3Item(ArmorItem.Type type, Item.Properties properties) {
		// A new material instance is made per constructed piece. All of these instances return
		// identical values.
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(ArmorItem.Type type) {
				// The type's index picks a base value that is multiplied by 100. Index 1 gives 15
				// * 100 = 1500 and index 3 gives 11 * 100 = 1100. Any index beyond 0..3 would
				// throw ArrayIndexOutOfBoundsException.
				return new int[]{13, 15, 16, 11}[type.m_266308_().m_20749_()] * 100;
			}

			@Override
			public int m_7366_(ArmorItem.Type type) {
				// Same index into a second unscaled table. Index 1 and index 2 give 10 and 12, and
				// both ends give 6.
				return new int[]{6, 10, 12, 6}[type.m_266308_().m_20749_()];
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
				// The ingredient is rebuilt from PURIFICATION_INGOT on each call. It relies on
				// that item already being registered when get() resolves it.
				return Ingredient.m_43927_(new ItemStack(DimensionParasiteModItems.PURIFICATION_INGOT.get()));
			}

			@Override
			public String m_6082_() {
				return "purificationarmor_3";
			}

			@Override
			public float m_6651_() {
				// Constant for every type, as is the value below.
				return 6f;
			}

			@Override
			public float m_6649_() {
				return 0.3f;
			}
		}, type, properties);
	}

	public static class Helmet extends Purificationarmor3Item {
		public Helmet() {
			// Properties are built fresh per piece, so adjusting this chain changes the helmet
			// only.
			super(ArmorItem.Type.HELMET, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// Returns the same path whatever stack, entity, slot or layer string is passed in.
			return "dimension_parasite:textures/models/armor/purification3_layer_1.png";
		}

		@OnlyIn(Dist.CLIENT)
		@Override
		public boolean m_5812_(ItemStack itemstack) {
			// Client-only override that returns true unconditionally.
			return true;
		}

		@Override
		public boolean makesPiglinsNeutral(ItemStack itemstack, LivingEntity wearer) {
			// True for every wearer, not just players.
			return true;
		}

		@Override
		public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
			// Calling super first keeps the base item behaviour for every entity before the player
			// check.
			super.m_6883_(itemstack, world, entity, slot, selected);
			if (entity instanceof Player player) {
				// Iterables.contains tests m_6168_ with equals, so the procedure runs only while
				// this stack is listed there. Non-Player entities never reach it.
				if (Iterables.contains(player.m_6168_(), itemstack))
					Jinghuazhuangbeilv3Procedure.execute(entity);
			}
		}
	}

	public static class Chestplate extends Purificationarmor3Item {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "dimension_parasite:textures/models/armor/purification3_layer_1.png";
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
					Jinghuazhuangbeilv3Procedure.execute(entity);
			}
		}
	}

	public static class Leggings extends Purificationarmor3Item {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// Leggings point at the layer_2 texture, while the other pieces use layer_1.
			return "dimension_parasite:textures/models/armor/purification3_layer_2.png";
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
					Jinghuazhuangbeilv3Procedure.execute(entity);
			}
		}
	}

	public static class Boots extends Purificationarmor3Item {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties().m_41486_());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "dimension_parasite:textures/models/armor/purification3_layer_1.png";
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
				// Each worn piece triggers the procedure independently, so effects stack with the
				// number of matching pieces.
				if (Iterables.contains(player.m_6168_(), itemstack))
					Jinghuazhuangbeilv3Procedure.execute(entity);
			}
		}
	}
}
