// Stand-in for software.bernie.geckolib.core.object.PlayState (GeckoLib): what an animation handler answers.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP
}
