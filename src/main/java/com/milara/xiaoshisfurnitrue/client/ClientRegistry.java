/*
 * Hooks into the client-only renderer registration event and binds four block entity types to
 * their GeckoLib-based renderers. Registration runs once per event, and the registry objects are
 * read with get() only inside the handler.
 */
package com.milara.xiaoshisfurnitrue.client;

import com.milara.xiaoshisfurnitrue.client.render.block.MicrowaveOvenRenderer;
import com.milara.xiaoshisfurnitrue.client.render.block.RangeHoodRenderer;
import com.milara.xiaoshisfurnitrue.client.render.block.WashboardBlockRenderer;
import com.milara.xiaoshisfurnitrue.client.render.block.WaterDispenserRenderer;
import com.milara.xiaoshisfurnitrue.register.ModBlockEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Because of the client dist, this class is never subscribed on a dedicated server, so the
 * renderer classes it references are not loaded there.
 */
@EventBusSubscriber(modid = "xiaoshisfurnitrue", value = Dist.CLIENT)
public class ClientRegistry {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // 洗衣板渲染器（方块内容渲染器）
        event.registerBlockEntityRenderer(
            ModBlockEntities.WASHBOARD_BLOCK_ENTITY.get(),
            context -> new WashboardBlockRenderer(context)
        );

        // 饮水机渲染器
        event.registerBlockEntityRenderer(
            ModBlockEntities.WATER_DISPENSER_BLOCK_ENTITY.get(),
            context -> new WaterDispenserRenderer()
        );

        // 微波炉渲染器
        event.registerBlockEntityRenderer(
            ModBlockEntities.MICROWAVE_OVEN_BLOCK_ENTITY.get(),
            MicrowaveOvenRenderer::new
        );

        // 抽油烟机渲染器
        event.registerBlockEntityRenderer(
            ModBlockEntities.RANGE_HOOD_BLOCK_ENTITY.get(),
            RangeHoodRenderer::new
        );
    }
}
