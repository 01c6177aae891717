// Stand-in for software.bernie.geckolib.model.GeoModel (GeckoLib): names an animatable's geometry, texture and animation files; handleAnimations runs its controllers then setCustomAnimations.
package software.bernie.geckolib.model;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** The baked geometry the host loaded for the location, or null. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        return GeckoLibCache.getBakedModels().get(location);
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.m_110458_(texture);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    /** Runs the instance's controllers at the animatable's tick plus the partial tick, then the model's own adjustments. */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        manager.process(animationState, animatable.getTick(animatable) + animationState.getPartialTick());
        setCustomAnimations(animatable, instanceId, animationState);
    }
}
