/*
 * Defines an item with no behaviour beyond its properties: one per stack, common rarity.
 */
package net.mcreator.dimensionparasite.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class DimensionparasiteguideItem extends Item {
	public DimensionparasiteguideItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}
}
