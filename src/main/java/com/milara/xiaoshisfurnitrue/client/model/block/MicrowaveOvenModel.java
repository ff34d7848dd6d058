/*
 * Tells GeckoLib which geometry, texture and animation files draw the microwave oven block entity.
 * MicrowaveOvenRenderer builds one of these, and GeckoLib calls the three getters while rendering.
 */
package com.milara.xiaoshisfurnitrue.client.model.block;

import com.milara.xiaoshisfurnitrue.block.entity.MicrowaveOvenBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every microwave_oven uses the same model, texture and animation. The animatable argument is never
 * consulted.
 */
public class MicrowaveOvenModel extends GeoModel<MicrowaveOvenBlockEntity> {

    /**
     * Resolved under the mod's assets folder, so this points at
     * assets/xiaoshisfurnitrue/geo/block/microwave_oven.geo.json. The namespace literal must stay
     * equal to XiaoshisFurnitrue.MODID.
     */
    private static final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "geo/block/microwave_oven.geo.json"
    );

    /**
     * Built once when the class loads and shared by every model instance.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "textures/block/microwave_oven.png"
    );

    private static final ResourceLocation ANIMATION = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "animations/block/microwave_oven.animation.json"
    );

    @Override
    public ResourceLocation getModelResource(MicrowaveOvenBlockEntity animatable) {
        // Returns the shared constant, so renaming a resource file means changing only the
        // matching field.
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(MicrowaveOvenBlockEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(MicrowaveOvenBlockEntity animatable) {
        return ANIMATION;
    }
}
