// Stand-in for net.minecraft.world.level.ServerLevelAccessor (Minecraft): a server-side world a mob is spawned in.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel m_6018_();
}
