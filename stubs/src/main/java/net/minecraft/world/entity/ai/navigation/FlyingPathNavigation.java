// Stand-in for net.minecraft.world.entity.ai.navigation.FlyingPathNavigation (Minecraft): navigation for a flying
// mob (the stand-in heads straight for the goal either way).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }
}
