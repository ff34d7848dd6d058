/*
 * Draws the water dispenser block entity with GeckoLib, using a WaterDispenserModel created when
 * the renderer is built.
 */
package com.milara.xiaoshisfurnitrue.client.render.block;

import com.milara.xiaoshisfurnitrue.block.entity.WaterDispenserBlockEntity;
import com.milara.xiaoshisfurnitrue.client.model.block.WaterDispenserModel;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class WaterDispenserRenderer extends GeoBlockRenderer<WaterDispenserBlockEntity> {

    public WaterDispenserRenderer() {
        super(new WaterDispenserModel());
    }
}
