// Stand-in for software.bernie.geckolib.core.animation.AnimationState (GeckoLib): what an animation handler sees for one controller pass (the animatable, walk state, partial tick, its controller).
package software.bernie.geckolib.core.animation;

import java.util.Objects;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Carries the inputs for one controller pass; the controller field is set only by withController,
 * so every helper that reaches through it needs that call first.
 */
public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final float limbSwing;
    private final float limbSwingAmount;
    private final float partialTick;
    private final boolean isMoving;
    protected AnimationController<T> controller;
    public double animationTick;

    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        this.animatable = animatable;
        this.limbSwing = limbSwing;
        this.limbSwingAmount = limbSwingAmount;
        this.partialTick = partialTick;
        this.isMoving = isMoving;
    }

    public T getAnimatable() {
        return animatable;
    }

    public float getLimbSwing() {
        return limbSwing;
    }

    public float getLimbSwingAmount() {
        return limbSwingAmount;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public boolean isMoving() {
        return isMoving;
    }

    public AnimationController<T> getController() {
        return controller;
    }

    public AnimationState<T> withController(AnimationController<T> controller) {
        this.controller = controller;
        return this;
    }

    public void setAnimation(RawAnimation animation) {
        controller.setAnimation(animation);
    }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }

    public boolean isCurrentAnimation(RawAnimation animation) {
        return Objects.equals(controller.getCurrentRawAnimation(), animation);
    }

    public boolean isCurrentAnimationStage(String name) {
        RawAnimation.Stage stage = controller.getCurrentStage();
        return stage != null && stage.animationName().equals(name);
    }

    public void resetCurrentAnimation() {
        controller.forceAnimationReset();
    }

    public void setControllerSpeed(float speed) {
        controller.setAnimationSpeed(speed);
    }
}
