// Stand-in for software.bernie.geckolib.core.animation.AnimationController (GeckoLib): runs its state handler each pass and plays the chosen RawAnimation stage by stage (lengths from GeckoLibCache), with transition, looping, holding and triggers.
package software.bernie.geckolib.core.animation;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected int transitionLength;
    protected State animationState = State.STOPPED;
    protected RawAnimation currentRawAnimation;
    protected final Queue<RawAnimation.Stage> animationQueue = new ArrayDeque<>();
    protected RawAnimation.Stage currentStage;
    protected boolean needsAnimationReload;
    protected double animationSpeed = 1.0;
    private boolean shouldResetTick;
    private double tickOffset;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private RawAnimation triggeredAnimation;

    public AnimationController(T animatable, AnimationStateHandler<T> stateHandler) {
        this(animatable, "base_controller", 0, stateHandler);
    }

    public AnimationController(T animatable, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this(animatable, "base_controller", transitionTickTime, stateHandler);
    }

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = stateHandler;
    }

    public String getName() {
        return name;
    }

    public T getAnimatable() {
        return animatable;
    }

    public State getAnimationState() {
        return animationState;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    /** The stage playing now, or null. */
    public RawAnimation.Stage getCurrentStage() {
        return currentStage;
    }

    public boolean isPlayingTriggeredAnimation() {
        return triggeredAnimation != null && animationState != State.STOPPED;
    }

    public AnimationController<T> setTransitionLength(int ticks) {
        this.transitionLength = ticks;
        return this;
    }

    public void setAnimationSpeed(double speed) {
        this.animationSpeed = speed;
    }

    public double getAnimationSpeed() {
        return animationSpeed;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    /**
     * Unlike GeckoLib, which only records the triggered animation and lets the controller's next
     * pass switch to it, this stub forces a reset and starts it here at once, restarting it even
     * if it is already playing.
     */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerableAnimations.get(animName);
        if (anim == null) return false;
        triggeredAnimation = anim;
        forceAnimationReset();
        setAnimation(anim);
        return true;
    }

    /** Starts the animation unless it is already the current one (after forceAnimationReset it restarts anyway). */
    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (!needsAnimationReload && animation.equals(currentRawAnimation)) return;
        animationQueue.clear();
        animationQueue.addAll(animation.getAnimationStages());
        currentRawAnimation = animation;
        currentStage = animationQueue.poll();
        animationState = transitionLength > 0 ? State.TRANSITIONING : State.RUNNING;
        shouldResetTick = true;
        needsAnimationReload = false;
    }

    public void forceAnimationReset() {
        needsAnimationReload = true;
    }

    public void stop() {
        animationState = State.STOPPED;
        currentStage = null;
        animationQueue.clear();
    }

    /** True once the current animation has played out (or the handler stopped it). */
    public boolean hasAnimationFinished() {
        return currentRawAnimation != null && animationState == State.STOPPED;
    }

    /** One pass at the given tick: the handler chooses (unless a triggered animation plays), then the stage clock advances. */
    public void process(AnimationState<T> state, double tick) {
        state.withController(this);
        PlayState result = triggeredAnimation != null ? PlayState.CONTINUE : stateHandler.handle(state);
        if (result == PlayState.STOP || (currentStage == null && animationQueue.isEmpty())) {
            stop();
            return;
        }
        if (shouldResetTick) {
            tickOffset = tick;
            shouldResetTick = false;
        }
        double elapsed = (tick - tickOffset) * animationSpeed;
        if (animationState == State.TRANSITIONING) {
            if (elapsed < transitionLength) return;
            animationState = State.RUNNING;
            tickOffset = tick;
            elapsed = 0;
        }
        while (animationState == State.RUNNING && currentStage != null) {
            double length = RawAnimation.WAIT.equals(currentStage.animationName()) ? currentStage.additionalTicks()
                    : GeckoLibCache.getAnimationLength(currentStage.animationName());
            if (elapsed < length) return;
            switch (currentStage.loopType()) {
                case LOOP -> {
                    if (length <= 0) return;
                    tickOffset += length / animationSpeed;
                    elapsed -= length;
                }
                case HOLD_ON_LAST_FRAME -> animationState = State.PAUSED;
                default -> {
                    currentStage = animationQueue.poll();
                    tickOffset += length / animationSpeed;
                    elapsed -= length;
                    if (currentStage == null) {
                        animationState = State.STOPPED;
                        triggeredAnimation = null;
                    }
                }
            }
        }
    }

    public enum State {
        RUNNING, TRANSITIONING, PAUSED, STOPPED
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
