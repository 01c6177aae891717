// Stand-in for net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation (Minecraft): navigation for a
// swimming mob (the stand-in heads straight for the goal either way).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WaterBoundPathNavigation extends PathNavigation {
    public WaterBoundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }
}
