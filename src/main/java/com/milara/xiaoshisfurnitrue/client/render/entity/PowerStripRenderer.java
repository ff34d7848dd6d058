/*
 * Renders power strip entities through GeckoLib's entity renderer.
 */
package com.milara.xiaoshisfurnitrue.client.render.entity;

import com.milara.xiaoshisfurnitrue.client.model.entity.PowerStripModel;
import com.milara.xiaoshisfurnitrue.entity.PowerStripEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the power strip with PowerStripModel; the animations follow the synced state.
 */
public class PowerStripRenderer extends GeoEntityRenderer<PowerStripEntity> {

    public PowerStripRenderer(EntityRendererProvider.Context context) {
        // Unlike the block renderers, the entity renderer base takes the provider context, so it
        // is passed on here.
        super(context, new PowerStripModel());
    }
}
