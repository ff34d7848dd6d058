/*
 * Renders the washboard item through GeckoLib's item renderer, with a WashboardItemModel supplying
 * the geometry, texture and animation resources.
 */
package com.milara.xiaoshisfurnitrue.render;

import com.milara.xiaoshisfurnitrue.client.model.item.WashboardItemModel;
import com.milara.xiaoshisfurnitrue.item.WashboardItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class WashboardRenderer extends GeoItemRenderer<WashboardItem> {

    public WashboardRenderer() {
        super(new WashboardItemModel());
    }
}
