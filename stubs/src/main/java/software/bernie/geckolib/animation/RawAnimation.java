// Stand-in for GeckoLib's RawAnimation: the named animations to play in order.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * All three then methods keep just the name, dropping the loop type GeckoLib keeps per stage.
 */
public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenLoop(String name) { return then(name); }
    public RawAnimation thenPlay(String name) { return then(name); }
    public RawAnimation thenPlayAndHold(String name) { return then(name); }

    private RawAnimation then(String name) {
        stages.add(new Stage(name));
        return this;
    }

    public List<Stage> getAnimationStages() { return stages; }

    public record Stage(String animationName) {
    }
}
