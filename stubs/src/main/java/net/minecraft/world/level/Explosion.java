// Stand-in for net.minecraft.world.level.Explosion (Minecraft): a plain blast. Entities within twice the power
// take explosion damage falling off with distance; breakable blocks in a small sphere become air unless the
// interaction is NONE.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Explosion {
    private final Level level;
    private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final boolean breaksBlocks;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean breaksBlocks) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.breaksBlocks = breaksBlocks;
    }

    /** Hurts the entities around and clears the blocks. */
    public void explode() {
        double reach = radius * 2.0;
        DamageSource damage = new DamageSource(BuiltInRegistries.get(Registries.f_268580_).m_246971_(
                source instanceof net.minecraft.world.entity.player.Player ? DamageTypes.f_268641_ : DamageTypes.f_268493_), source, source);
        for (Entity e : level.m_6249_(source, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach), e -> true)) {
            double dist = Math.sqrt(e.m_20275_(x, y, z)) / reach;
            if (dist > 1.0)
                continue;
            double impact = 1.0 - dist;
            // No exposure fraction from ray traces scales the impact, the damage is not rounded
            // down, and no knockback follows, unlike Minecraft.
            e.m_6469_(damage, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
        }
        if (!breaksBlocks)
            return;
        int r = (int) Math.ceil(radius * 0.75);
        BlockPos center = BlockPos.m_274561_(x, y, z);
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++) {
                    if (dx * dx + dy * dy + dz * dz > radius * radius * 0.5625)
                        continue;
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(pos);
                    // Blocks are picked by this sphere and a resistance cutoff instead of
                    // Minecraft's decaying rays, and they drop nothing.
                    if (state.m_60795_() || state.m_60800_(level, pos) < 0 || state.m_60734_().m_7325_() >= radius * 3.0F)
                        continue;
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                }
    }
}
