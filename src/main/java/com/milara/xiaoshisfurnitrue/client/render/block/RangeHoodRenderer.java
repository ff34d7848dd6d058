/*
 * Renders range hood block entities through GeckoLib, using the fixed resources of RangeHoodModel.
 */
package com.milara.xiaoshisfurnitrue.client.render.block;

import com.milara.xiaoshisfurnitrue.block.entity.RangeHoodBlockEntity;
import com.milara.xiaoshisfurnitrue.client.model.block.RangeHoodModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * Takes the provider context so ClientRegistry can pass RangeHoodRenderer::new, but only the model is
 * used.
 */
public class RangeHoodRenderer extends GeoBlockRenderer<RangeHoodBlockEntity> {

    public RangeHoodRenderer(BlockEntityRendererProvider.Context context) {
        // Each renderer builds its own RangeHoodModel, and that model gives the same resources for
        // every hood drawn.
        super(new RangeHoodModel());
    }
}
