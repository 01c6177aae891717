package net.mcreator.dimensionparasite.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Armour enchantment with a single level. ZhuangbeijinghuaProcedure grants pollution immunity for
 * each enchanted piece worn, stronger for a full set.
 */
public class PurificationEnforarmorEnchantment extends Enchantment {
	public PurificationEnforarmorEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR, slots);
	}
}
