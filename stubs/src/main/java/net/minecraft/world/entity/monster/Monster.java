// Stand-in for net.minecraft.world.entity.monster.Monster (Minecraft): a hostile pathfinding mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        f_21364_ = 5;
    }

    /** The mob attributes (attack damage included). */
    public static AttributeSupplier.Builder m_33035_() {
        return Mob.m_21552_();
    }
}
