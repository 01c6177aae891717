// Stand-in for net.minecraft.world.entity.ai.goal.TryFindWaterGoal (Minecraft): a water mob on dry ground heads
// for water within 2 blocks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.PathfinderMob;

public class TryFindWaterGoal extends Goal {
    private final PathfinderMob mob;
    private BlockPos water;

    public TryFindWaterGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        if (!mob.m_20096_() || mob.m_20069_())
            return false;
        BlockPos at = mob.m_20183_();
        for (int dx = -2; dx <= 2; dx++)
            for (int dy = -1; dy <= 1; dy++)
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos pos = at.m_7918_(dx, dy, dz);
                    ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(mob.m_9236_().m_8055_(pos).m_60734_());
                    // Only blocks whose id path is water count here; Minecraft's goal checks the
                    // fluid state, so waterlogged blocks count too.
                    if (id != null && id.m_135815_().equals("water")) {
                        water = pos;
                        return true;
                    }
                }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(water.m_123341_() + 0.5, water.m_123342_(), water.m_123343_() + 0.5, 1.0);
    }
}
