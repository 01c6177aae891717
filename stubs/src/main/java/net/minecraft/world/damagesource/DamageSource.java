// Stand-in for net.minecraft.world.damagesource.DamageSource (Minecraft): a damage type with its causing entities.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity causingEntity;
    private final Entity directEntity;

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    public DamageSource(Holder<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public Entity m_7639_() {
        return causingEntity;
    }

    public Entity getEntity() {
        return m_7639_();
    }

    public Entity m_7640_() {
        return directEntity;
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.m_203565_(key);
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.m_203656_(tag);
    }

    public Holder<DamageType> m_269150_() {
        return type;
    }

    public DamageType m_269415_() {
        return type.m_203334_();
    }

    public String m_19385_() {
        return type.m_203334_().msgId();
    }

    @Override
    public String toString() {
        return "DamageSource (" + m_19385_() + ")";
    }
}
