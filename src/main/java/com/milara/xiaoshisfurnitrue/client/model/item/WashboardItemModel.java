/*
 * Tells GeckoLib which files draw the washboard as an item. It points into the geo/item,
 * textures/item and animations/item folders, kept apart from the block's files.
 */
package com.milara.xiaoshisfurnitrue.client.model.item;

import com.milara.xiaoshisfurnitrue.item.WashboardItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every washboard item uses the same model, texture and animation. The animatable argument is never
 * consulted.
 */
public class WashboardItemModel extends GeoModel<WashboardItem> {

    /**
     * Points at assets/xiaoshisfurnitrue/geo/item/washboard.geo.json. The namespace literal must
     * stay equal to XiaoshisFurnitrue.MODID.
     */
    private static final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "geo/item/washboard.geo.json"
    );

    /**
     * Built once when the class loads and shared by every model instance.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "textures/item/washboard.png"
    );

    private static final ResourceLocation ANIMATION = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "animations/item/washboard.animation.json"
    );

    @Override
    public ResourceLocation getModelResource(WashboardItem animatable) {
        // Returns the shared constant, so renaming a resource file means changing only the
        // matching field.
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(WashboardItem animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(WashboardItem animatable) {
        return ANIMATION;
    }
}
