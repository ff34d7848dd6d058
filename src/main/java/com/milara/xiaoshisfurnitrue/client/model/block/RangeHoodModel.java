/*
 * Tells GeckoLib which geometry, texture and animation files draw the range hood block entity.
 * RangeHoodRenderer builds one of these, and GeckoLib calls the three getters while rendering.
 */
package com.milara.xiaoshisfurnitrue.client.model.block;

import com.milara.xiaoshisfurnitrue.block.entity.RangeHoodBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every range_hood uses the same model, texture and animation. The animatable argument is never
 * consulted.
 */
public class RangeHoodModel extends GeoModel<RangeHoodBlockEntity> {

    /**
     * Resolved under the mod's assets folder, so this points at
     * assets/xiaoshisfurnitrue/geo/block/range_hood.geo.json. The namespace literal must stay
     * equal to XiaoshisFurnitrue.MODID.
     */
    private static final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "geo/block/range_hood.geo.json"
    );

    /**
     * Built once when the class loads and shared by every model instance.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "textures/block/range_hood.png"
    );

    private static final ResourceLocation ANIMATION = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "animations/block/range_hood.animation.json"
    );

    @Override
    public ResourceLocation getModelResource(RangeHoodBlockEntity animatable) {
        // Returns the shared constant, so renaming a resource file means changing only the
        // matching field.
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(RangeHoodBlockEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(RangeHoodBlockEntity animatable) {
        return ANIMATION;
    }
}
