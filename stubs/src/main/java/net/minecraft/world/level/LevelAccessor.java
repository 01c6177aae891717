// Stand-in for net.minecraft.world.level.LevelAccessor (Minecraft): what procedures may do to a world.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends LevelReader {
    boolean m_5776_();

    List<? extends Player> m_6907_();

    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);

    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    boolean m_7967_(Entity entity);

    MinecraftServer m_7654_();

    RandomSource m_213780_();

    default RegistryAccess m_9598_() {
        return RegistryAccess.INSTANCE;
    }

    /**
     * Ignores drop: unlike Minecraft, nothing drops and no break event plays, and the spot becomes
     * air even where water should remain.
     */
    default boolean m_46961_(BlockPos pos, boolean drop) {
        return !m_8055_(pos).m_60795_() && m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
    }

    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    net.minecraft.world.level.storage.ServerLevelData m_6106_();

    default void m_46796_(int type, BlockPos pos, int data) {
    }

    int m_141937_();

    int m_151558_();
}
