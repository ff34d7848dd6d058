/*
 * Supplies GeckoLib with fixed model, texture and animation locations for the power strip entity.
 * Each getter returns the same constant whatever the entity instance, so every strip looks and
 * animates alike.
 */
package com.milara.xiaoshisfurnitrue.client.model.entity;

import com.milara.xiaoshisfurnitrue.entity.PowerStripEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PowerStripModel extends GeoModel<PowerStripEntity> {

    /**
     * The path is resolved under the mod's assets namespace. The files must exist at these exact
     * locations or GeckoLib cannot load them.
     */
    private static final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "geo/entity/power_strip.geo.json"
    );

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "textures/entity/power_strip.png"
    );

    private static final ResourceLocation ANIMATION = ResourceLocation.fromNamespaceAndPath(
            "xiaoshisfurnitrue",
            "animations/entity/power_strip.animation.json"
    );

    /**
     * The animatable argument is unused, so per-entity variants would need logic here.
     */
    @Override
    public ResourceLocation getModelResource(PowerStripEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(PowerStripEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PowerStripEntity animatable) {
        return ANIMATION;
    }
}
