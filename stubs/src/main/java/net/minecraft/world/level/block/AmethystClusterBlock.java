// Stand-in for net.minecraft.world.level.block.AmethystClusterBlock (Minecraft): a crystal bud of a given height
// (facing and shape are not modelled).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class AmethystClusterBlock extends Block {
    protected final int height;
    protected final int offset;

    public AmethystClusterBlock(int height, int offset, BlockBehaviour.Properties properties) {
        super(properties);
        this.height = height;
        this.offset = offset;
    }
}
