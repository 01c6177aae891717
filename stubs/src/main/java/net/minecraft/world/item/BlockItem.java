// Stand-in for net.minecraft.world.item.BlockItem (Minecraft): the item form of a block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        bindBlock(block, this);
    }
}
