/*
 * Applies a received sync packet to the matching power strip entity in the client world by copying
 * each synced field through that entity's setters. The update is scheduled with the client's
 * execute, so the entity is looked up when that task runs.
 */
package com.milara.xiaoshisfurnitrue.network;

import com.milara.xiaoshisfurnitrue.XiaoshisFurnitrue;
import com.milara.xiaoshisfurnitrue.entity.PowerStripEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * 插座同步包客户端处理器
 * 此类仅在客户端加载，包含所有客户端专用代码
 */
@OnlyIn(Dist.CLIENT)
public class PowerStripSyncHandlerClient {

    /**
     * 在客户端处理同步包
     */
    public static void handle(PowerStripSyncPacket packet) {
        // 获取客户端世界
        Minecraft minecraft = Minecraft.getInstance();
        // Without a loaded world there is no entity to update, so the packet is dropped.
        if (minecraft.level == null) {
            return;
        }

        // 在主线程中更新实体状态
        minecraft.execute(() -> {
            Entity entity = minecraft.level.getEntity(packet.entityId());
            if (entity instanceof PowerStripEntity powerStrip) {
                // 更新同步的数据
                powerStrip.setIsOpen(packet.isOpen());
                powerStrip.setIsConnected(packet.isConnected());
                // The packet carries the facing as an int index, which is turned back into a
                // Direction here.
                powerStrip.setFacingDirection(Direction.from3DDataValue(packet.facingDirection()));
                powerStrip.setIsShocking(packet.isShocking());
                powerStrip.setHasRedstoneInput(packet.hasRedstoneInput());
                powerStrip.setEnergySource(packet.energySource());
            } else {
                XiaoshisFurnitrue.LOGGER.debug("PowerStrip entity not found: {}", packet.entityId());
            }
        });
    }
}
