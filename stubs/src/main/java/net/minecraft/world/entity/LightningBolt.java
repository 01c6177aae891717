// Stand-in for net.minecraft.world.entity.LightningBolt (Minecraft): on its first tick it strikes every entity within
// 3 blocks (up to 9 above; EntityStruckByLightningEvent first, cancelable), then it goes away after its short life.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20874_(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ == 1 && !visualOnly && m_9236_() instanceof ServerLevel level) {
            for (Entity e : level.m_6443_(Entity.class, new AABB(m_20185_() - 3.0, m_20186_() - 3.0, m_20189_() - 3.0, m_20185_() + 3.0, m_20186_() + 9.0, m_20189_() + 3.0), e -> e != this && e.m_6084_())) {
                if (!MinecraftForge.EVENT_BUS.post(new EntityStruckByLightningEvent(e, this)))
                    e.m_8038_(level, this);
            }
        }
        if (f_19797_ > 2)
            m_146870_();
    }
}
