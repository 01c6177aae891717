// Stand-in for software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache (GeckoLib): the animation managers of one animatable, by instance id; tick runs their controllers (host entry point).
package software.bernie.geckolib.core.animatable.instance;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    public abstract <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId);

    /**
     * Host entry point: runs every controller of the instance once at the animatable's current tick. For an entity
     * the walk state comes from its horizontal motion (limb swing amount = 4 x speed, capped at 1; moving above 0.15).
     */
    public void tick(long uniqueId) {
        float amount = 0f;
        if (animatable instanceof Entity entity) {
            Vec3 motion = entity.m_20184_();
            amount = (float) Math.min(1.0, Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_) * 4.0);
        }
        AnimationState<GeoAnimatable> state = new AnimationState<>(animatable, 0f, amount, 0f, amount > 0.15f);
        getManagerForId(uniqueId).process(state, animatable.getTick(animatable));
    }
}
