/*
 * Receives power strip sync packets and queues their handling on the game's work queue, passing
 * each one to the client-only handler.
 */
package com.milara.xiaoshisfurnitrue.network;

import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 插座同步包处理器
 */
public class PowerStripSyncHandler {

    /**
     * 在客户端处理同步包
     */
    public static void handleClient(PowerStripSyncPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // 委托给客户端专用处理器
            PowerStripSyncHandlerClient.handle(packet);
        });
    }
}
