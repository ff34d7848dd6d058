// Stand-in for Minecraft's Entity: id, position, box, synched data and removal in a level.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    protected final SynchedEntityData entityData;
    protected final RandomSource random = RandomSource.create();
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private int id = ENTITY_COUNTER.incrementAndGet();
    private Vec3 position = Vec3.ZERO;
    private AABB bb;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0, 0, 0);
    }

    /**
     * These are empty defaults here, while Minecraft's Entity declares all three abstract, so each
     * subclass must write them.
     */
    protected void defineSynchedData(SynchedEntityData.Builder builder) { }
    protected void readAdditionalSaveData(CompoundTag tag) { }
    protected void addAdditionalSaveData(CompoundTag tag) { }

    public Level level() { return level; }
    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }

    public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        setBoundingBox(getDimensions(Pose.STANDING).makeBoundingBox(position));
    }

    public void moveTo(double x, double y, double z) { setPos(x, y, z); }

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }

    public AABB getBoundingBox() { return bb; }
    public void setBoundingBox(AABB bb) { this.bb = bb; }

    public double distanceToSqr(double x, double y, double z) {
        double dx = position.x - x, dy = position.y - y, dz = position.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Vec3 pos) { return distanceToSqr(pos.x, pos.y, pos.z); }

    public boolean isPickable() { return false; }

    /**
     * This does nothing here, while Minecraft's Entity.tick runs baseTick (fire, portals, air and
     * the like).
     */
    public void tick() { }

    public boolean hurt(DamageSource source, float amount) { return false; }

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /**
     * This spawns even an empty stack or on the client here, while Minecraft returns null in those
     * cases and gives the item a pickup delay.
     */
    public ItemEntity spawnAtLocation(ItemStack stack) {
        ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }

    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }

    public void remove(RemovalReason reason) {
        removalReason = reason;
        level.removeEntity(this);
    }

    public void discard() { remove(RemovalReason.DISCARDED); }
    public void kill() { remove(RemovalReason.KILLED); }

    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        return new ClientboundAddEntityPacket(this, serverEntity);
    }

    public enum RemovalReason {
        /**
         * There are only two reasons here, while Minecraft also has unloading and dimension-change
         * reasons.
         */
        KILLED, DISCARDED
    }
}
