/*
 * Renders WashboardItem stacks through GeckoLib's item renderer, backed by a new
 * WashboardItemModel for each renderer instance.
 */
package com.milara.xiaoshisfurnitrue.client.render.block;

import com.milara.xiaoshisfurnitrue.client.model.item.WashboardItemModel;
import com.milara.xiaoshisfurnitrue.item.WashboardItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class WashboardRenderer extends GeoItemRenderer<WashboardItem> {

    public WashboardRenderer() {
        super(new WashboardItemModel());
    }
}
