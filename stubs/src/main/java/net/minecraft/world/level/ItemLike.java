// Stand-in for net.minecraft.world.level.ItemLike (Minecraft): anything that names an item (items, blocks).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
