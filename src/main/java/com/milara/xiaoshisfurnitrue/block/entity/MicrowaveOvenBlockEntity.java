/*
 * Holds the GeckoLib state for one placed microwave oven. It keeps no game data, only the
 * animatable cache that the renderer reads.
 */
package com.milara.xiaoshisfurnitrue.block.entity;

import com.milara.xiaoshisfurnitrue.register.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MicrowaveOvenBlockEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * One cache per block entity, created with the entity itself; GeckoLib keeps this instance's
     * animation state here.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public MicrowaveOvenBlockEntity(BlockPos pos, BlockState state) {
        // Reads the registered type when the entity is built, so construction only works after
        // ModBlockEntities has been registered.
        super(ModBlockEntities.MICROWAVE_OVEN_BLOCK_ENTITY.get(), pos, state);
    }

    // 静态模型，无需动画控制器
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Always the same cache object, so GeckoLib finds the state it stored earlier.
        return cache;
    }
}
