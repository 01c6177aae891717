/*
 * Defines an item with no behaviour beyond its properties: stacks to 64, uncommon rarity.
 */
package net.mcreator.dimensionparasite.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CorruptedCoreItem extends Item {
	public CorruptedCoreItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
	}
}
