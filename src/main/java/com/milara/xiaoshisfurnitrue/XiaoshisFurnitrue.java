/*
 * Serves as the mod's entry point: NeoForge builds it with the mod event bus, and it hooks the
 * block, item, entity and block entity registers plus the payload registration onto that bus.
 * Nothing is registered while the constructor runs. The registers and the listener only act when
 * the bus later posts its registry and payload events.
 */
package com.milara.xiaoshisfurnitrue;

import com.milara.xiaoshisfurnitrue.network.PowerStripSyncHandler;
import com.milara.xiaoshisfurnitrue.network.PowerStripSyncPacket;
import com.milara.xiaoshisfurnitrue.register.ModBlockEntities;
import com.milara.xiaoshisfurnitrue.register.ModBlocks;
import com.milara.xiaoshisfurnitrue.register.ModEntities;
import com.milara.xiaoshisfurnitrue.register.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod(XiaoshisFurnitrue.MODID)
public class XiaoshisFurnitrue {
    /**
     * Must equal the namespace that the register and model classes spell out as a literal, or
     * their entries end up under a different id.
     */
    public static final String MODID = "xiaoshisfurnitrue";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    /**
     * NeoForge passes the mod event bus and container. Every DeferredRegister is attached here, so
     * the Supplier fields resolve once registration has run.
     */
    public XiaoshisFurnitrue(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        // registerPayloads runs once, when NeoForge posts RegisterPayloadHandlersEvent on this
        // bus.
        modEventBus.addListener(XiaoshisFurnitrue::registerPayloads);
    }

    // 注册网络包（服务器发往客户端）
    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Version "1" labels this payload set; STREAM_CODEC writes and reads PowerStripSyncPacket,
        // and handleClient runs on the receiving client.
        event.registrar("1").playToClient(PowerStripSyncPacket.TYPE, PowerStripSyncPacket.STREAM_CODEC,
                PowerStripSyncHandler::handleClient);
    }
}
