// Stand-in for net.minecraft.world.entity.AreaEffectCloud (Minecraft): a flat cloud that, after its wait time,
// gives its effects every 5 ticks to living entities inside its radius (each again 20 ticks later), shrinks by its
// radius change per tick and goes away when its duration is over or its radius falls below 0.5.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class AreaEffectCloud extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final Map<Entity, Integer> victims = new HashMap<>();
    private float radius = 3.0F, radiusPerTick;
    private int duration = 600, waitTime = 20;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.f_20476_, level);
        m_6034_(x, y, z);
    }

    @Override
    protected AABB makeBoundingBox() {
        return new AABB(m_20185_() - radius, m_20186_(), m_20189_() - radius, m_20185_() + radius, m_20186_() + 0.5, m_20189_() + radius);
    }

    public void m_19712_(float radius) {
        this.radius = radius;
        m_20011_(makeBoundingBox());
    }

    public void m_19734_(int duration) {
        this.duration = duration;
    }

    public void m_19738_(float radiusPerTick) {
        this.radiusPerTick = radiusPerTick;
    }

    public void m_19740_(int waitTime) {
        this.waitTime = waitTime;
    }

    /**
     * The particle is ignored here; the game keeps it and shows it around the cloud on the client.
     */
    public void m_19724_(ParticleOptions particle) {
    }

    public void m_19716_(MobEffectInstance effect) {
        effects.add(effect);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_())
            return;
        if (f_19797_ >= waitTime + duration) {
            m_146870_();
            return;
        }
        if (f_19797_ < waitTime)
            return;
        if (radiusPerTick != 0F)
            m_19712_(radius + radiusPerTick);
        if (radius < 0.5F) {
            m_146870_();
            return;
        }
        if (f_19797_ % 5 != 0)
            return;
        victims.entrySet().removeIf(v -> f_19797_ >= v.getValue());
        // The game also passes over entities that are not affected by potions; here every living
        // entity inside the radius gets the effects.
        for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, m_20191_(), e -> !victims.containsKey(e))) {
            double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_();
            if (dx * dx + dz * dz > radius * radius)
                continue;
            victims.put(e, f_19797_ + 20);
            for (MobEffectInstance effect : effects)
                e.m_7292_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_(), effect.m_19571_(), effect.m_19572_()));
        }
    }
}
