/*
 * Item form of the washboard: it places the block like any BlockItem and, as a GeckoLib item,
 * hands GeckoLib a render provider that supplies the washboard's in-hand renderer. Its animatable
 * cache and empty controller set match the block entity's.
 */
package com.milara.xiaoshisfurnitrue.item;

import com.milara.xiaoshisfurnitrue.client.render.block.WashboardRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Places the washboard block; in hand it is drawn by WashboardRenderer with the item model.
 */
public class WashboardItem extends BlockItem implements GeoItem {
    /**
     * Items are registered once, so this single cache backs every washboard stack.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public WashboardItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        // GeckoLib receives the provider through the consumer; the renderer inside is not built
        // until it is first asked for.
        consumer.accept(new GeoRenderProvider() {
            private WashboardRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // Lazy creation means no WashboardRenderer exists until a render call needs one,
                // and the same instance is reused after that.
                if (this.renderer == null) this.renderer = new WashboardRenderer();
                return this.renderer;
            }
        });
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
