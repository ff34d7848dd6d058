// Stand-in for Minecraft's ClientboundAddEntityPacket: what a client needs to add its copy of an entity.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    /**
     * This carries no UUID, rotation, velocity or data value here, unlike Minecraft's packet.
     */
    public final int id;
    public final EntityType<?> type;
    public final double x, y, z;

    public ClientboundAddEntityPacket(Entity entity, ServerEntity serverEntity) {
        this.id = entity.getId();
        this.type = entity.getType();
        this.x = entity.getX();
        this.y = entity.getY();
        this.z = entity.getZ();
    }
}
