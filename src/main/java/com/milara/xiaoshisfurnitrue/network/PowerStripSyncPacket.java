/*
 * Defines the payload that carries a power strip entity's synced state from server to client,
 * keyed by the entity's network id. The codec writes and reads the fields in one fixed order, so
 * encode and decode must always change together.
 */
package com.milara.xiaoshisfurnitrue.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * 插座同步数据包
 * 用于从服务器同步插座实体的数据到客户端
 */
public record PowerStripSyncPacket(
    int entityId,
    boolean isOpen,
    boolean isConnected,
    int facingDirection,
    boolean isShocking,
    boolean hasRedstoneInput,
    BlockPos energySource
) implements CustomPacketPayload {

    // 定义包类型
    public static final Type<PowerStripSyncPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("xiaoshisfurnitrue", "power_strip_sync")
    );

    // 定义序列化编解码器
    public static final StreamCodec<FriendlyByteBuf, PowerStripSyncPacket> STREAM_CODEC =
        new StreamCodec<>() {
            @Override
            public PowerStripSyncPacket decode(FriendlyByteBuf buf) {
                // Fields are read in the same order that encode writes them: id, open, connected,
                // facing, shocking, redstone, source. Any mismatch shifts every later read.
                int entityId = buf.readInt();
                boolean isOpen = buf.readBoolean();
                boolean isConnected = buf.readBoolean();
                int facingDirection = buf.readInt();
                boolean isShocking = buf.readBoolean();
                boolean hasRedstoneInput = buf.readBoolean();
                BlockPos energySource = buf.readBlockPos();

                return new PowerStripSyncPacket(entityId, isOpen, isConnected,
                                                facingDirection, isShocking,
                                                hasRedstoneInput, energySource);
            }

            @Override
            public void encode(FriendlyByteBuf buf, PowerStripSyncPacket packet) {
                // Ints take four bytes and booleans one, so the body is 4+1+1+4+1+1 bytes plus the
                // packed block position.
                buf.writeInt(packet.entityId());
                buf.writeBoolean(packet.isOpen());
                buf.writeBoolean(packet.isConnected());
                // The facing is sent as a plain int, and the client converts it with
                // Direction.from3DDataValue.
                buf.writeInt(packet.facingDirection());
                buf.writeBoolean(packet.isShocking());
                buf.writeBoolean(packet.hasRedstoneInput());
                buf.writeBlockPos(packet.energySource());
            }
        };

    @Override
    public @NotNull Type<PowerStripSyncPacket> type() {
        // The shared TYPE is what identifies this kind of payload.
        return TYPE;
    }
}
