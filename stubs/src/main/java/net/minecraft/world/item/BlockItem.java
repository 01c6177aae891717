// Stand-in for net.minecraft.world.item.BlockItem (Minecraft): the item form of a block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        bindBlock(block, this);
    }

    public Block m_40614_() {
        return block;
    }
}
