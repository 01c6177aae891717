// Stand-in for net.minecraft.world.level.entity.LevelEntityGetter (Minecraft): a level's loaded entities.
package net.minecraft.world.level.entity;

public interface LevelEntityGetter<T> {
    Iterable<T> m_142273_();
}
