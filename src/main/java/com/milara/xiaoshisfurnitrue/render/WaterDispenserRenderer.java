/*
 * Renders the water dispenser block entity with GeckoLib's block renderer, giving it a new
 * WaterDispenserModel to resolve geometry, texture and animation.
 */
package com.milara.xiaoshisfurnitrue.render;

import com.milara.xiaoshisfurnitrue.block.entity.WaterDispenserBlockEntity;
import com.milara.xiaoshisfurnitrue.client.model.block.WaterDispenserModel;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class WaterDispenserRenderer extends GeoBlockRenderer<WaterDispenserBlockEntity> {
    public WaterDispenserRenderer() {
        super(new WaterDispenserModel());
    }
}
