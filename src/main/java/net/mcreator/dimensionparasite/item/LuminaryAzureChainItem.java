/*
 * An Item with no behaviour of its own; its properties set m_41487_(1), m_41486_() and
 * Rarity.RARE, and no method is overridden.
 */
package net.mcreator.dimensionparasite.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class LuminaryAzureChainItem extends Item {
	public LuminaryAzureChainItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.RARE));
	}
}
