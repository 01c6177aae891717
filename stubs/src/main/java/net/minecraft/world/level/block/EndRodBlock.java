// Stand-in for net.minecraft.world.level.block.EndRodBlock (Minecraft): a thin rod-shaped light block (shape and connections are not modelled).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class EndRodBlock extends Block {
    public EndRodBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
