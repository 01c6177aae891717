// Stand-in for net.minecraft.server.level.WorldGenRegion (Minecraft): the 3x3 chunks around one chunk being
// decorated, writing into its level.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;
    private final ChunkPos center;

    public WorldGenRegion(ServerLevel level, ChunkPos center) {
        this.level = level;
        this.center = center;
    }

    public boolean m_7232_(int chunkX, int chunkZ) {
        return Math.abs(chunkX - center.f_45578_) <= 1 && Math.abs(chunkZ - center.f_45579_) <= 1;
    }

    /** The height of the first free block above the highest non-air block of that column. */
    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored and every non-air block counts, so water tops a column
        // here; Minecraft's types such as ocean floor skip some blocks.
        for (int y = level.m_151558_() - 1; y >= level.m_141937_(); y--)
            if (!level.m_8055_(new BlockPos(x, y, z)).m_60795_())
                return y + 1;
        return level.m_141937_();
    }

    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        return m_7731_(pos, state, flags);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return m_7232_(pos.m_123341_() >> 4, pos.m_123343_() >> 4) && level.m_7731_(pos, state, flags);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return level.m_8055_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return level.m_7702_(pos);
    }

    @Override
    public net.minecraft.world.level.storage.ServerLevelData m_6106_() {
        return level.m_6106_();
    }

    @Override
    public ServerLevel m_6018_() {
        return level;
    }

    @Override
    public long m_7328_() {
        return level.m_7328_();
    }

    @Override
    public boolean m_5776_() {
        return false;
    }

    @Override
    public List<? extends Player> m_6907_() {
        return level.m_6907_();
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return level.m_6443_(type, box, filter);
    }

    @Override
    public boolean m_7967_(Entity entity) {
        // The entity joins the level at once; Minecraft keeps it in the chunk being generated
        // until that chunk is loaded.
        return level.m_7967_(entity);
    }

    @Override
    public MinecraftServer m_7654_() {
        return level.getServer();
    }

    @Override
    public RandomSource m_213780_() {
        return level.m_213780_();
    }

    @Override
    public int m_141937_() {
        return level.m_141937_();
    }

    @Override
    public int m_151558_() {
        return level.m_151558_();
    }
}
