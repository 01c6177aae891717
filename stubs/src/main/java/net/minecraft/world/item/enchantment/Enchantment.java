// Stand-in for net.minecraft.world.item.enchantment.Enchantment (Minecraft): an enchantment with its rarity,
// item category, slots and level range.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public abstract class Enchantment {
    public enum Rarity {
        COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);

        /**
         * Vanilla exposes this rarity weight through a getter; this stub stores it but nothing
         * reads it.
         */
        private final int weight;

        Rarity(int weight) {
            this.weight = weight;
        }
    }

    private final Rarity rarity;
    private final EnchantmentCategory category;
    private final EquipmentSlot[] slots;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.category = category;
        this.slots = slots;
    }

    public int m_6586_() {
        return 1;
    }
}
