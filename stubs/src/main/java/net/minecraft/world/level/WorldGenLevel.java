// Stand-in for net.minecraft.world.level.WorldGenLevel (Minecraft): a world seen by world generation.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface WorldGenLevel extends ServerLevelAccessor {
    ServerLevel m_6018_();

    long m_7328_();

    /** The chunk holding that position. */
    default net.minecraft.world.level.chunk.ChunkAccess m_46865_(net.minecraft.core.BlockPos pos) {
        return new net.minecraft.world.level.chunk.ChunkAccess(m_6018_(), new ChunkPos(pos));
    }
}
