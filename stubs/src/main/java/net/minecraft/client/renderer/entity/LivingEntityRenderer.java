// Stand-in for net.minecraft.client.renderer.entity.LivingEntityRenderer (Minecraft client): an entity renderer that owns an entity model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M f_115290_;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
    }

    public M m_7200_() {
        return f_115290_;
    }
}
