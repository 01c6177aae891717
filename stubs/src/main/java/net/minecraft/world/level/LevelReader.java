// Stand-in for net.minecraft.world.level.LevelReader (Minecraft): a world that can be read (blocks, room for entities).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public interface LevelReader extends BlockGetter {
    /** Whether the entity's box is free of other solid entities; the stand-in has no entity collision, so always. */
    default boolean m_45784_(Entity entity) {
        return true;
    }
}
