// Stand-in for net.minecraftforge.event.level.BlockEvent (Forge): a block about to be broken, or placed by an entity.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    @Cancelable
    public static class BreakEvent extends BlockEvent {
        private final Player player;

        /**
         * This stub has no experience-to-drop value, while Forge's BreakEvent has getExpToDrop and
         * setExpToDrop.
         */
        public BreakEvent(LevelAccessor level, BlockPos pos, BlockState state, Player player) {
            super(level, pos, state);
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }
    }

    /** A block placed by an entity; the state is the one placed. */
    @Cancelable
    public static class EntityPlaceEvent extends BlockEvent {
        private final net.minecraft.world.entity.Entity entity;

        public EntityPlaceEvent(LevelAccessor level, BlockPos pos, BlockState placed, net.minecraft.world.entity.Entity entity) {
            super(level, pos, placed);
            this.entity = entity;
        }

        public net.minecraft.world.entity.Entity getEntity() {
            return entity;
        }
    }
}
