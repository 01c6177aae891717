package net.mcreator.dimensionparasite.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Weapon enchantment, levels 1 to 4. Its effect is applied on hit by
 * EnchantablePurificationProcedure, which lowers the target's max health by level.
 */
public class PurificationEnEnchantment extends Enchantment {
	public PurificationEnEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	public int m_6586_() {
		return 4;
	}
}
