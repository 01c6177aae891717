// Stand-in for net.minecraft.world.level.LevelReader (Minecraft): a world that can be read (blocks, room for entities).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public interface LevelReader extends BlockGetter {
    int m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types type, int x, int z);

    /** Whether the entity's box is free of other solid entities; the stand-in has no entity collision, so always. */
    default boolean m_45784_(Entity entity) {
        return true;
    }

    /** Whether the box touches no block that has collision (every such block counts as a full cube). */
    default boolean m_45756_(Entity entity, net.minecraft.world.phys.AABB box) {
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++)
            for (int y = (int) Math.floor(box.f_82289_); y < Math.ceil(box.f_82292_); y++)
                for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++) {
                    net.minecraft.world.level.block.state.BlockState state = m_8055_(new net.minecraft.core.BlockPos(x, y, z));
                    if (!state.m_60795_() && state.m_60734_().properties().hasCollision)
                        return false;
                }
        return true;
    }
}
