// Stand-in for GeckoLib's GeoRenderProvider: gives the renderer of a GeoItem.
package software.bernie.geckolib.animatable.client;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public interface GeoRenderProvider {
    default BlockEntityWithoutLevelRenderer getGeoItemRenderer() { return null; }
}
