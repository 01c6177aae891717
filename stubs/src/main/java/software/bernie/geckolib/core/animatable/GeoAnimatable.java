// Stand-in for software.bernie.geckolib.core.animatable.GeoAnimatable (GeckoLib): an object with animation controllers, its instance cache and an animation clock.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    /** The animation clock in ticks for the given object (this animatable, or the stack for items). */
    double getTick(Object object);

    default AnimatableInstanceCache animatableCacheOverride() {
        return null;
    }
}
