// Stand-in for software.bernie.geckolib.core.animation.AnimatableManager (GeckoLib): the controllers an animatable registered, by name; process runs them all at a tick.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Builds its controller map once from the animatable's registerControllers, keyed by name in
 * registration order. Unlike GeckoLib's manager, it keeps only the controllers, with no bone
 * snapshots, extra data or first-tick flag.
 */
public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> animationControllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>());
        animatable.registerControllers(registrar);
        for (AnimationController<? extends GeoAnimatable> controller : registrar.controllers())
            animationControllers.put(controller.getName(), (AnimationController<T>) controller);
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return animationControllers;
    }

    public void tryTriggerAnimation(String controllerName, String animName) {
        for (AnimationController<T> controller : animationControllers.values())
            if ((controllerName == null || controller.getName().equals(controllerName)) && controller.tryTriggerAnimation(animName)) return;
    }

    /** Runs every controller's handler and advances its animation to the tick. */
    public void process(AnimationState<T> state, double tick) {
        state.animationTick = tick;
        for (AnimationController<T> controller : animationControllers.values())
            controller.process(state, tick);
    }

    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(List.of(controllers));
            return this;
        }

        public ControllerRegistrar remove(String name) {
            controllers.removeIf(c -> c.getName().equals(name));
            return this;
        }
    }
}
