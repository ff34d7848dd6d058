// Stand-in for GeckoLib's AnimatableManager: the controllers of one instance, registered once.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar() {
            @Override
            public ControllerRegistrar add(AnimationController<?>... added) {
                for (AnimationController<?> controller : added) controllers.put(controller.getName(), (AnimationController<T>) controller);
                return this;
            }
        });
    }

    public Map<String, AnimationController<T>> getAnimationControllers() { return controllers; }

    public interface ControllerRegistrar {
        ControllerRegistrar add(AnimationController<?>... controllers);
    }
}
