// Stand-in for Minecraft's ServerLevel: the server world; new entities get a copy in the client level.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    @Override
    public boolean addFreshEntity(Entity entity) {
        super.addFreshEntity(entity);
        ClientLevel client = Minecraft.getInstance().level;
        // The entity is copied into the client level at once here, while Minecraft sends the
        // packet to the players tracking it.
        if (client != null && entity.getAddEntityPacket(new ServerEntity(this, entity)) instanceof ClientboundAddEntityPacket packet) {
            Entity copy = packet.type.create(client);
            copy.setId(packet.id);
            copy.setPos(packet.x, packet.y, packet.z);
            client.addFreshEntity(copy);
        }
        return true;
    }

    public void addNewPlayer(ServerPlayer player) {
        super.addFreshEntity(player);
    }

    /** One host tick: each entity ticks once. */
    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                        double dx, double dy, double dz, double speed) {
        // This sends nothing, while Minecraft returns the number of players it reached.
        return count;
    }
}
