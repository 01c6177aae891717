// Stand-in for net.minecraft.world.entity.PathfinderMob (Minecraft): a mob that walks by path finding.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
