// Stand-in for net.minecraft.world.level.chunk.LevelChunk (Minecraft): a loaded chunk.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class LevelChunk extends ChunkAccess {
    public LevelChunk(Level level, ChunkPos pos) {
        super(level, pos);
    }
}
