// Stand-in for software.bernie.geckolib.core.object.PlayState (GeckoLib): what an animation handler tells its controller: keep playing or stop.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP
}
