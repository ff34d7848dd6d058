// Stand-in for GeckoLib's GeoRenderer: a render checks the model's files and runs each controller once.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;

/**
 * Draws nothing; defaultRender runs each controller of the instance once and throws if a model
 * file is missing under /assets/namespace/path, the animation file has no animations object, or a
 * current stage names an absent animation.
 */
public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    /** Stands for drawing one frame of the animatable with this instance id; nothing is drawn. */
    default void defaultRender(T animatable, long instanceId) {
        GeoModel<T> model = getGeoModel();
        Set<String> animations;
        try (InputStream geo = read(model.getModelResource(animatable));
             InputStream texture = read(model.getTextureResource(animatable));
             InputStream in = read(model.getAnimationResource(animatable))) {
            animations = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("animations").keySet();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Unreadable model files " + model.getAnimationResource(animatable), e);
        }
        for (AnimationController<T> controller : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId)
                .getAnimationControllers().values()) {
            controller.process();
            RawAnimation animation = controller.getCurrentRawAnimation();
            if (animation == null) continue;
            for (RawAnimation.Stage stage : animation.getAnimationStages()) {
                if (!animations.contains(stage.animationName())) {
                    throw new IllegalStateException("Unable to find animation: " + stage.animationName()
                            + " in " + model.getAnimationResource(animatable));
                }
            }
        }
    }

    private static InputStream read(ResourceLocation resource) {
        InputStream in = GeoRenderer.class.getResourceAsStream("/assets/" + resource.getNamespace() + "/" + resource.getPath());
        if (in == null) throw new IllegalStateException("Missing resource: " + resource);
        return in;
    }
}
