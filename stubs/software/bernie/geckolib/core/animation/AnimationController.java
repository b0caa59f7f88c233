// Stand-in for software.bernie.geckolib.core.animation.AnimationController (GeckoLib): asks its handler each animation tick and plays the raw animation set (transition, then stages; a played-once animation ends STOPPED until reset or changed).
package software.bernie.geckolib.core.animation;

import java.util.List;
import java.util.function.ToIntFunction;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    public enum State { RUNNING, TRANSITIONING, PAUSED, STOPPED }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    private final String name;
    private final int transitionLength;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentRawAnimation;
    private boolean needsAnimationReload;
    private State animationState = State.STOPPED;
    // index of the playing stage, -1 when nothing is left to play
    private int stage = -1;
    private int ticks;

    /**
     * The animatable is not kept, though GeckoLib's controller stores it.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) {
            currentRawAnimation = null;
            stage = -1;
            animationState = State.STOPPED;
            return;
        }
        if (needsAnimationReload || !animation.equals(currentRawAnimation)) {
            currentRawAnimation = animation;
            needsAnimationReload = false;
            stage = 0;
            ticks = 0;
            animationState = transitionLength > 0 ? State.TRANSITIONING : State.RUNNING;
        }
    }

    public void forceAnimationReset() {
        needsAnimationReload = true;
    }

    public State getAnimationState() {
        return animationState;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    // Host side: the name of the stage playing, or null.
    public String currentAnimation() {
        return stage < 0 ? null : currentRawAnimation.getAnimationStages().get(stage).animationName();
    }

    // Host side: one animation tick.
    public void process(AnimationState<T> state, ToIntFunction<String> animationLength) {
        state.withController(this);
        if (stateHandler.handle(state) == PlayState.STOP || stage < 0) {
            animationState = State.STOPPED;
            return;
        }
        // A transition here only waits transitionLength ticks before the first stage and poses
        // nothing; GeckoLib blends the bones from their last pose over that time.
        if (animationState == State.TRANSITIONING) {
            if (++ticks >= transitionLength) {
                ticks = 0;
                animationState = State.RUNNING;
            }
            return;
        }
        animationState = State.RUNNING;
        List<RawAnimation.Stage> stages = currentRawAnimation.getAnimationStages();
        RawAnimation.Stage playing = stages.get(stage);
        if (++ticks < Math.max(1, animationLength.applyAsInt(playing.animationName()))) {
            return;
        }
        ticks = 0;
        if (!playing.loop() && ++stage >= stages.size()) {
            stage = -1;
            animationState = State.STOPPED;
        }
    }
}
