// Stand-in for net.minecraft.client.model.HierarchicalModel (Minecraft client): a model under one root part; finds parts by name and applies keyframe animations to them.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Optional;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import org.joml.Vector3f;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    private final Vector3f animationCache = new Vector3f();

    public HierarchicalModel() {
    }

    public abstract ModelPart m_142109_();

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        m_142109_().m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    public Optional<ModelPart> m_233393_(String name) {
        return m_142109_().m_171331_().filter(p -> p.m_233562_(name)).findFirst().map(p -> p.m_171324_(name));
    }

    protected void m_233381_(AnimationState state, AnimationDefinition animation, float ageInTicks) {
        m_233385_(state, animation, ageInTicks, 1f);
    }

    /** Advances the state's clock to ageInTicks and, if it is running, poses the parts at its elapsed time. */
    protected void m_233385_(AnimationState state, AnimationDefinition animation, float ageInTicks, float speed) {
        state.m_216974_(ageInTicks, speed);
        state.m_216979_(s -> KeyframeAnimations.m_232319_(this, animation, s.m_216981_(), 1f, animationCache));
    }

    /** Walk cycle driven by limb swing: time follows limbSwing, strength follows limbSwingAmount. */
    protected void m_267799_(AnimationDefinition animation, float limbSwing, float limbSwingAmount, float maxAnimationSpeed, float animationScaleFactor) {
        long millis = (long) (limbSwing * 50f * maxAnimationSpeed);
        float scale = Math.min(limbSwingAmount * animationScaleFactor, 1f);
        KeyframeAnimations.m_232319_(this, animation, millis, scale, animationCache);
    }

    protected void m_288214_(AnimationDefinition animation) {
        KeyframeAnimations.m_232319_(this, animation, 0L, 1f, animationCache);
    }
}
