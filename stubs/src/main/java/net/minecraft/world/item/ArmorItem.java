// Stand-in for net.minecraft.world.item.ArmorItem (Minecraft): a piece of armour of a material for one slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Keeps only its material and type, with no defence or toughness modifiers, unlike Minecraft.
 */
public class ArmorItem extends Item {
    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        public EquipmentSlot m_266308_() {
            return slot;
        }
    }

    protected final ArmorItem.Type f_265916_;
    protected final ArmorMaterial f_40379_;

    public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.f_40379_ = material;
        this.f_265916_ = type;
    }

    public ArmorItem.Type m_266204_() {
        return f_265916_;
    }

    @Override
    public int m_6473_() {
        return f_40379_.m_6646_();
    }
}
