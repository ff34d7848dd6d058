/*
 * Draws the washboard block entity through GeckoLib's block renderer, using a new
 * WashboardBlockModel for each renderer instance.
 */
package com.milara.xiaoshisfurnitrue.client.render.block;

import com.milara.xiaoshisfurnitrue.block.entity.WashboardBlockEntity;
import com.milara.xiaoshisfurnitrue.client.model.block.WashboardBlockModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class WashboardBlockRenderer extends GeoBlockRenderer<WashboardBlockEntity> {

    /**
     * The context is accepted to fit the registration factory but not used.
     */
    public WashboardBlockRenderer(BlockEntityRendererProvider.Context context) {
        super(new WashboardBlockModel());
    }
}
