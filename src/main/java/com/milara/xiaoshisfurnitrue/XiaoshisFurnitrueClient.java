package com.milara.xiaoshisfurnitrue;

import com.milara.xiaoshisfurnitrue.client.render.entity.PowerStripRenderer;
import com.milara.xiaoshisfurnitrue.register.ModEntities;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = "xiaoshisfurnitrue", dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = "xiaoshisfurnitrue", value = Dist.CLIENT)

public class XiaoshisFurnitrueClient {

    /**
     * NeoForge passes this mod's container to the constructor. The config screen factory is
     * registered on it, so the Mods screen can open the generated configuration screen.
     */
    public XiaoshisFurnitrueClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    // 注册实体渲染器（仅客户端）
    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // 注册移动插座实体的渲染器
        event.registerEntityRenderer(ModEntities.POWER_STRIP_ENTITY.get(), PowerStripRenderer::new);
    }

    /**
     * Runs once on the client during setup. It only logs; nothing else depends on it.
     */
    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Some client setup code
        XiaoshisFurnitrue.LOGGER.info("HELLO FROM CLIENT SETUP");
        // Minecraft.getInstance() exists only on the client. This is fine here because the whole
        // class is restricted to Dist.CLIENT.
        XiaoshisFurnitrue.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
