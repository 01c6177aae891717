// Stand-in for net.minecraft.world.level.block.CarpetBlock (Minecraft): a thin cover that needs a block below it.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class CarpetBlock extends Block {
    public CarpetBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
