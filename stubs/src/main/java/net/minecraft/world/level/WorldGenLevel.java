// Stand-in for net.minecraft.world.level.WorldGenLevel (Minecraft): a world seen by world generation.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface WorldGenLevel extends LevelAccessor {
    ServerLevel m_6018_();

    long m_7328_();
}
