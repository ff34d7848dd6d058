/*
 * Renders microwave oven block entities through GeckoLib, using the fixed resources of
 * MicrowaveOvenModel.
 */
package com.milara.xiaoshisfurnitrue.client.render.block;

import com.milara.xiaoshisfurnitrue.block.entity.MicrowaveOvenBlockEntity;
import com.milara.xiaoshisfurnitrue.client.model.block.MicrowaveOvenModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * Takes the provider context so ClientRegistry can pass MicrowaveOvenRenderer::new, but only the model is
 * used.
 */
public class MicrowaveOvenRenderer extends GeoBlockRenderer<MicrowaveOvenBlockEntity> {

    public MicrowaveOvenRenderer(BlockEntityRendererProvider.Context context) {
        // Each renderer builds its own MicrowaveOvenModel, and that model gives the same resources
        // for every oven drawn.
        super(new MicrowaveOvenModel());
    }
}
