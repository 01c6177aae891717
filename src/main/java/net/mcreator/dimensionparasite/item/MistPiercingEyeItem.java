/*
 * Armor built on a one-off anonymous ArmorMaterial whose methods return constants or per-slot
 * table values; the abstract outer class supplies only that material, while the nested Helmet
 * fixes the HELMET type and returns a fixed texture path.
 */
package net.mcreator.dimensionparasite.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Only a helmet exists. Wearing it clears the fog (MistPiercingEyeEffectProcedure) and lets the
 * plague mutated slurry show its mixing verdict (PlagueMutatedSlurryHuodeProcedure).
 */
public abstract class MistPiercingEyeItem extends ArmorItem {
	public MistPiercingEyeItem(ArmorItem.Type type, Item.Properties properties) {
		super(new ArmorMaterial() {
			@Override
			public int m_266425_(ArmorItem.Type type) {
				// Picks a base from the four-entry array by an index taken from the type, then
				// multiplies by 25; an index of 3 gives 11 * 25 = 275, and any index outside 0 to
				// 3 throws.
				return new int[]{13, 15, 16, 11}[type.m_266308_().m_20749_()] * 25;
			}

			@Override
			public int m_7366_(ArmorItem.Type type) {
				return new int[]{2, 5, 6, 2}[type.m_266308_().m_20749_()];
			}

			@Override
			public int m_6646_() {
				return 15;
			}

			@Override
			public SoundEvent m_7344_() {
				return SoundEvents.f_271165_;
			}

			@Override
			public Ingredient m_6230_() {
				// Called with no items, so the ingredient is built from an empty list.
				return Ingredient.m_43927_();
			}

			@Override
			public String m_6082_() {
				return "mist_piercing_eye";
			}

			@Override
			public float m_6651_() {
				return 0f;
			}

			@Override
			public float m_6649_() {
				return 0f;
			}
		}, type, properties);
	}

	public static class Helmet extends MistPiercingEyeItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// The path is constant, so stack, entity, slot and type have no effect on the texture
			// chosen.
			return "dimension_parasite:textures/models/armor/mist_piercing_eye_layer_1.png";
		}
	}
}
