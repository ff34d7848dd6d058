// Stand-in for GeckoLib's AnimationController: a named handler that picks the animation to play.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * Ignores the animatable and transition ticks; process only asks the handler, so nothing is
 * played, timed or blended.
 */
public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }

    public void setAnimation(RawAnimation animation) { currentAnimation = animation; }

    public RawAnimation getCurrentRawAnimation() { return currentAnimation; }

    /** One animation frame: asks the handler which animation to play. */
    public PlayState process() { return handler.handle(new AnimationState<>(this)); }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
