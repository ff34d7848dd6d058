/*
 * Tells GeckoLib which geometry, texture and animation files draw the washboard block entity, as
 * opposed to the item form, which has its own files. GeckoLib calls the three getters while
 * rendering.
 */
package com.milara.xiaoshisfurnitrue.client.model.block;

import com.milara.xiaoshisfurnitrue.block.entity.WashboardBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every washboard uses the same model, texture and animation. The animatable argument is never
 * consulted.
 */
public class WashboardBlockModel extends GeoModel<WashboardBlockEntity> {

    /**
     * Resolved under the mod's assets folder, so this points at
     * assets/xiaoshisfurnitrue/geo/block/washboard.geo.json. The namespace literal must stay equal
     * to XiaoshisFurnitrue.MODID.
     */
    private static final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "geo/block/washboard.geo.json"
    );

    /**
     * Built once when the class loads and shared by every model instance.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "textures/block/washboard.png"
    );

    private static final ResourceLocation ANIMATION = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "animations/block/washboard.animation.json"
    );

    @Override
    public ResourceLocation getModelResource(WashboardBlockEntity animatable) {
        // Returns the shared constant, so renaming a resource file means changing only the
        // matching field.
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(WashboardBlockEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(WashboardBlockEntity animatable) {
        return ANIMATION;
    }
}
