// Stand-in for software.bernie.geckolib.core.animation.Animation (GeckoLib): a named animation with its length (ticks) and loop type.
package software.bernie.geckolib.core.animation;

public record Animation(String name, double length, LoopType loopType) {
    /** DEFAULT plays once here (there is no animation file to say otherwise). */
    public enum LoopType {
        DEFAULT, PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP
    }
}
