// Stand-in for net.minecraft.world.item.context.BlockPlaceContext (Minecraft): a block about to be placed by a player.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockPos pos, Direction face) {
        super(level, player, hand, stack, pos, face);
    }

    /** The horizontal direction the player faces. */
    public Direction m_8125_() {
        if (m_43723_() == null)
            return Direction.NORTH;
        int q = (int) Math.floor(m_43723_().m_146908_() / 90.0 + 0.5) & 3;
        return new Direction[] { Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST }[q];
    }
}
