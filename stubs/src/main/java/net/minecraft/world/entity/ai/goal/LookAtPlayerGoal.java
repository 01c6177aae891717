// Stand-in for net.minecraft.world.entity.ai.goal.LookAtPlayerGoal (Minecraft): turns the head toward the nearest
// entity of a class within range.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAt;
    private final float range;
    private LivingEntity target;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAt, float range) {
        this.mob = mob;
        this.lookAt = lookAt;
        this.range = range;
    }

    @Override
    public boolean m_8036_() {
        // This stub tries every tick and takes the first match found; Minecraft's goal tries on 2%
        // of ticks and picks the nearest.
        target = mob.m_9236_().m_6443_(lookAt, mob.m_20191_().m_82400_(range), e -> e != mob).stream().findFirst().orElse(null);
        return target != null;
    }

    @Override
    public void m_8037_() {
        mob.m_21563_().m_24960_(target, 10.0F, 10.0F);
    }
}
