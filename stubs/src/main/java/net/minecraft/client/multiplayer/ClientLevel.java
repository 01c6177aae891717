// Stand-in for net.minecraft.client.multiplayer.ClientLevel (Minecraft client): the client-side level; lists the level's entities for rendering.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super();
    }

    @Override
    public boolean m_5776_() {
        return true;
    }

    public Iterable<Entity> entitiesForRendering() {
        return m_142646_().m_142273_();
    }

    public Iterable<Entity> m_104735_() {
        return entitiesForRendering();
    }
}
