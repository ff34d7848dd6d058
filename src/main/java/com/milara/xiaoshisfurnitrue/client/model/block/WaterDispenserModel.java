/*
 * Tells GeckoLib which geometry, texture and animation files draw the water dispenser block
 * entity. GeckoLib calls the three getters while rendering each dispenser.
 */
package com.milara.xiaoshisfurnitrue.client.model.block;

import com.milara.xiaoshisfurnitrue.block.entity.WaterDispenserBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every water_dispenser uses the same model, texture and animation. The animatable argument is never
 * consulted.
 */
public class WaterDispenserModel extends GeoModel<WaterDispenserBlockEntity> {

    /**
     * Resolved under the mod's assets folder, so this points at
     * assets/xiaoshisfurnitrue/geo/block/water_dispenser.geo.json. The namespace literal must stay
     * equal to XiaoshisFurnitrue.MODID.
     */
    private static final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "geo/block/water_dispenser.geo.json"
    );

    /**
     * Built once when the class loads and shared by every model instance.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "textures/block/water_dispenser.png"
    );

    private static final ResourceLocation ANIMATION = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "animations/block/water_dispenser.animation.json"
    );

    @Override
    public ResourceLocation getModelResource(WaterDispenserBlockEntity animatable) {
        // Returns the shared constant, so renaming a resource file means changing only the
        // matching field.
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(WaterDispenserBlockEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(WaterDispenserBlockEntity animatable) {
        return ANIMATION;
    }
}
