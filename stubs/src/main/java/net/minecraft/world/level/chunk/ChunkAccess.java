// Stand-in for net.minecraft.world.level.chunk.ChunkAccess (Minecraft): one 16x16 column of a level.
package net.minecraft.world.level.chunk;

import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class ChunkAccess {
    protected final Level level;
    private final ChunkPos pos;

    public ChunkAccess(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public ChunkPos m_7697_() {
        return pos;
    }

    /**
     * Ignores the coordinates and gives the level's one biome everywhere.
     */
    public Holder<Biome> m_203495_(int quartX, int quartY, int quartZ) {
        return level.biome();
    }
}
