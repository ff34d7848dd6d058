// Stand-in for NeoForge's PacketDistributor: encodes a payload, decodes it and runs the client handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Sends nothing: each delivery encodes, decodes and runs the client handler at once, ignoring the
 * player; tracking delivers once per player in the level.
 */
public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        deliver(payload);
    }

    /** The players tracking an entity: those in its level. */
    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload) {
        entity.level().players().forEach(player -> deliver(payload));
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(T payload) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.TO_CLIENT.get(payload.type());
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buf, payload);
        registration.handler().handle(registration.codec().decode(buf), new IPayloadContext() { });
    }
}
