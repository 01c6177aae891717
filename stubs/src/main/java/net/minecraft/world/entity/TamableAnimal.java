// Stand-in for net.minecraft.world.entity.TamableAnimal (Minecraft): an animal a player can tame.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /** isTame: the stand-in has no taming, so no animal is tame. */
    public boolean m_21824_() {
        return false;
    }
}
