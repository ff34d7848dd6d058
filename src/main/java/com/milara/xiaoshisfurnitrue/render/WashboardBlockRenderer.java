/*
 * Renders the washboard block entity through GeckoLib's block renderer, which gets its geometry,
 * texture and animation from the WashboardBlockModel passed to the parent constructor.
 */
package com.milara.xiaoshisfurnitrue.render;

import com.milara.xiaoshisfurnitrue.block.entity.WashboardBlockEntity;
import com.milara.xiaoshisfurnitrue.client.model.block.WashboardBlockModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class WashboardBlockRenderer extends GeoBlockRenderer<WashboardBlockEntity> {

    public WashboardBlockRenderer(BlockEntityRendererProvider.Context pContext) {
        super(new WashboardBlockModel());
    }
}
