// Stand-in for software.bernie.geckolib.core.animation.AnimatableManager (GeckoLib): the animatable's controllers by name; host side: one animation tick for all of them.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> animationControllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        List<AnimationController<? extends GeoAnimatable>> controllers = new ArrayList<>();
        animatable.registerControllers(new ControllerRegistrar(controllers));
        for (AnimationController<? extends GeoAnimatable> controller : controllers) {
            animationControllers.put(controller.getName(), (AnimationController<T>) controller);
        }
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return animationControllers;
    }

    // Host side (the renderer's part, once per frame in the game): each controller in registration order; lengths in ticks by animation name.
    public void process(AnimationState<T> state, ToIntFunction<String> animationLength) {
        for (AnimationController<T> controller : animationControllers.values()) {
            controller.process(state, animationLength);
        }
    }

    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(Arrays.asList(controllers));
            return this;
        }
    }
}
