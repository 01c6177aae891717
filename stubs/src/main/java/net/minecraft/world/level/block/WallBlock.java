// Stand-in for net.minecraft.world.level.block.WallBlock (Minecraft): a wall segment (shape and connections are not modelled).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class WallBlock extends Block {
    public WallBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
