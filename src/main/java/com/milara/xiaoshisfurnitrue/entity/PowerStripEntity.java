/*
 * Places a small power-strip entity at a block position. It scans the 26 surrounding blocks for an
 * energy-source block. When the strip is switched on, connected, and that source carries a
 * redstone signal, it forces adjacent redstone wire to full power. The server tick drives
 * everything: every 20 ticks it rescans for a source and checks for rain, and every 5 ticks it
 * rereads the input, rewrites the wire output and sends any pending sync packet. All state lives
 * in synched entity data, and each setter sets a flag that becomes a packet to tracking players.
 * Players can toggle, shock or pick up the strip, rain on a live strip makes it explode, and
 * GeckoLib controllers read the same flags to choose animations.
 */
package com.milara.xiaoshisfurnitrue.entity;

import com.milara.xiaoshisfurnitrue.block.PowerStripBlock;
import com.milara.xiaoshisfurnitrue.network.PowerStripSyncPacket;
import com.milara.xiaoshisfurnitrue.register.ModEntities;
import com.milara.xiaoshisfurnitrue.register.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Extends plain Entity rather than a living entity, so hits reach the overridden hurt() below,
 * which turns them into a shock or a pickup before falling back to the default handling.
 */
public class PowerStripEntity extends Entity implements GeoEntity {

    // ----------------- 动画定义 -----------------
    // 四个方向+躺下为电流充能动画
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    /**
     * The lie-down variant is chosen for both UP and DOWN facings; the four horizontal facings
     * each have their own loop.
     */
    private static final RawAnimation ENERGY_LIE_DOWN = RawAnimation.begin().thenLoop("energy_lie_down");
    private static final RawAnimation ENERGY_N = RawAnimation.begin().thenLoop("energy_n");
    private static final RawAnimation ENERGY_S = RawAnimation.begin().thenLoop("energy_s");
    private static final RawAnimation ENERGY_W = RawAnimation.begin().thenLoop("energy_w");
    private static final RawAnimation ENERGY_E = RawAnimation.begin().thenLoop("energy_e");
    /**
     * OPEN and CLOSE hold their last frame so the lid stays in its final pose, while
     * ELECTRIC_SHOCK plays once.
     */
    private static final RawAnimation OPEN = RawAnimation.begin().thenPlayAndHold("dakai");
    private static final RawAnimation CLOSE = RawAnimation.begin().thenPlayAndHold("guanbi");
    private static final RawAnimation ELECTRIC_SHOCK = RawAnimation.begin().thenPlay("chudian");

    // ----------------- 同步数据 -----------------
    private static final EntityDataAccessor<Boolean> IS_OPEN = SynchedEntityData.defineId(PowerStripEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> IS_CONNECTED = SynchedEntityData.defineId(PowerStripEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * BlockPos.ZERO is used throughout as "no source": hasEnergySource, detectRedstoneInput,
     * saving and the block-breaking exclusion all compare against it.
     */
    private static final EntityDataAccessor<BlockPos> ENERGY_SOURCE = SynchedEntityData.defineId(PowerStripEntity.class, EntityDataSerializers.BLOCK_POS);
    /**
     * The facing is stored as its 3D data value, written with get3DDataValue and read back with
     * from3DDataValue.
     */
    private static final EntityDataAccessor<Integer> FACING_DIRECTION = SynchedEntityData.defineId(PowerStripEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> IS_SHOCKING = SynchedEntityData.defineId(PowerStripEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> HAS_REDSTONE_INPUT = SynchedEntityData.defineId(PowerStripEntity.class, EntityDataSerializers.BOOLEAN);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Remaining ticks before another shock may fire; 100 ticks is five seconds at the normal 20
     * ticks per second.
     */
    private int shockCooldown = 0;
    private static final int SHOCK_COOLDOWN_MAX = 100;
    /**
     * Drives the modulo schedules in tick(); it is not saved, so the 5- and 20-tick phases restart
     * after a reload.
     */
    private int tickCounter = 0;
    /**
     * Set by every setter and cleared by either sync method; tick() only checks it every fifth
     * tick, so changes are batched.
     */
    private boolean needSync = false;

    // 下雨爆炸相关
    private int rainExposureTime = 0;
    /**
     * Rain is sampled every 20 ticks and each exposed sample adds 20, so reaching 40 takes two
     * consecutive exposed samples.
     */
    private static final int RAIN_CHECK_INTERVAL = 20;
    private static final int EXPLOSION_DELAY = 40;

    // 连锁闪电参数
    private static final double CHAIN_LIGHTNING_RADIUS = 3.0D;
    /**
     * propagateChainLightning starts at depth 1 and returns once depth exceeds this, so hops at
     * depths 1, 2 and 3 deal damage.
     */
    private static final int MAX_CHAIN_DEPTH = 3;

    public PowerStripEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Placement constructor: centres the entity on the block's X and Z but keeps the block's floor
     * Y. setIsOpen runs before setFacingDirection, so its wire-clearing pass sees the default
     * NORTH facing and skips the north neighbour.
     */
    public PowerStripEntity(Level level, BlockPos pos, Direction facing) {
        super(ModEntities.POWER_STRIP_ENTITY.get(), level);
        this.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        this.setIsOpen(false);
        this.setIsConnected(false);
        this.setIsShocking(false);
        this.setHasRedstoneInput(false);
        this.setFacingDirection(facing);

        // 初始化 BoundingBox
        this.setBoundingBox(this.getDimensions(Pose.STANDING).makeBoundingBox(this.position()));
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        // A 0.5-wide, 0.25-tall box, used for every pose.
        return EntityDimensions.scalable(0.5F, 0.25F);
    }

    @Override
    public boolean isPickable() {
        // Lets the crosshair target the entity, which is what routes right-clicks to interact()
        // and left-clicks to hurt().
        return true;
    }

    // 状态访问器
    public boolean isOpen() { return this.entityData.get(IS_OPEN); }
    /**
     * Opening or closing immediately recomputes the wire output instead of waiting for the next
     * 5-tick pass.
     */
    public void setIsOpen(boolean open) {
        this.entityData.set(IS_OPEN, open);
        updateRedstoneOutput();
        markForSync();
    }

    public boolean isConnected() { return this.entityData.get(IS_CONNECTED); }
    /**
     * Does not touch the wire itself; the next 5-tick output pass picks up the change.
     */
    public void setIsConnected(boolean connected) {
        this.entityData.set(IS_CONNECTED, connected);
        markForSync();
    }

    public BlockPos getEnergySource() { return this.entityData.get(ENERGY_SOURCE); }
    /**
     * A null position is stored as BlockPos.ZERO, the "no source" value.
     */
    public void setEnergySource(BlockPos pos) {
        this.entityData.set(ENERGY_SOURCE, pos != null ? pos : BlockPos.ZERO);
        markForSync();
    }

    public Direction getFacingDirection() {
        return Direction.from3DDataValue(this.entityData.get(FACING_DIRECTION));
    }
    public void setFacingDirection(Direction direction) {
        this.entityData.set(FACING_DIRECTION, direction.get3DDataValue());
        markForSync();
    }

    public boolean isShocking() { return this.entityData.get(IS_SHOCKING); }
    public void setIsShocking(boolean shocking) {
        this.entityData.set(IS_SHOCKING, shocking);
        markForSync();
    }

    public boolean hasRedstoneInput() { return this.entityData.get(HAS_REDSTONE_INPUT); }
    /**
     * Like setIsOpen, this rewrites the wire output immediately because the input is one of the
     * three output conditions.
     */
    public void setHasRedstoneInput(boolean hasInput) {
        this.entityData.set(HAS_REDSTONE_INPUT, hasInput);
        updateRedstoneOutput();
        markForSync();
    }

    public boolean hasEnergySource() {
        return !getEnergySource().equals(BlockPos.ZERO);
    }

    // 检测红石输入
    private boolean detectRedstoneInput() {
        // Server only; the client always reports no input and relies on the synched flag instead.
        if (level() == null || level().isClientSide()) return false;

        BlockPos energyPos = getEnergySource();
        if (energyPos.equals(BlockPos.ZERO)) return false;

        // Queries the source block's signal in all six directions and stops at the first positive
        // one, so any strength from 1 to 15 counts as input.
        for (Direction dir : Direction.values()) {
            int signal = level().getSignal(energyPos, dir);
            if (signal > 0) {
                return true;
            }
        }
        return false;
    }

    // 输出红石信号给目标接口
    private void updateRedstoneOutput() {
        if (level() == null || level().isClientSide()) return;

        // The strip outputs only when all three flags hold; getSignal, triggerShock and the rain
        // check use the same three-way condition.
        boolean shouldOutput = isConnected() && hasRedstoneInput() && isOpen();
        BlockPos pos = blockPosition();

        // 通知红石系统更新
        if (shouldOutput) {
            // Notifies the blocks around the strip's own position, passing redstone wire as the
            // block that changed.
            level().updateNeighborsAt(pos, Blocks.REDSTONE_WIRE);
            // 向所有方向（除了面向方向）发出信号
            for (Direction dir : Direction.values()) {
                // The facing side is skipped, so a strip facing NORTH writes to the other five
                // neighbours. The facing is reread on each pass through the loop.
                if (dir != getFacingDirection()) {
                    BlockPos targetPos = pos.relative(dir);
                    level().updateNeighborsAt(targetPos, Blocks.REDSTONE_WIRE);
                    // 强制更新红石线路
                    BlockState state = level().getBlockState(targetPos);
                    if (state.getBlock() instanceof RedStoneWireBlock) {
                        // Writes power 15 straight into the wire state with flag 3, which updates
                        // neighbours and sends the change to clients. tick() repeats this every 5
                        // ticks while the strip is live.
                        level().setBlock(targetPos, state.setValue(RedStoneWireBlock.POWER, 15), 3);
                    }
                }
            }
        } else {
            // 清除红石信号
            for (Direction dir : Direction.values()) {
                if (dir != getFacingDirection()) {
                    BlockPos targetPos = pos.relative(dir);
                    level().updateNeighborsAt(targetPos, Blocks.REDSTONE_WIRE);
                    BlockState state = level().getBlockState(targetPos);
                    if (state.getBlock() instanceof RedStoneWireBlock) {
                        // Writes only when the wire still has power, so a pass over already-dark
                        // wire places no blocks.
                        int current = state.getValue(RedStoneWireBlock.POWER);
                        if (current > 0) {
                            level().setBlock(targetPos, state.setValue(RedStoneWireBlock.POWER, 0), 3);
                        }
                    }
                }
            }
            // Neighbours of the strip's own position are notified after the surrounding wire has
            // been cleared.
            level().updateNeighborsAt(pos, Blocks.REDSTONE_WIRE);
        }
    }

    // 提供红石信号给附近的红石线路
    public int getSignal() {
        // Returns 15, the maximum redstone strength, under exactly the condition
        // updateRedstoneOutput uses to drive wire, and 0 otherwise.
        return (isConnected() && hasRedstoneInput() && isOpen()) ? 15 : 0;
    }

    /**
     * Scans the 3×3×3 cube around the strip, minus its own block, and each loop stops at the first
     * tagged block. The search order is dx, then dy, then dz, starting from -1, so with sources at
     * offsets (-1,0,0) and (1,0,0) the first one is chosen.
     */
    public void updateConnection() {
        if (level().isClientSide()) return;

        BlockPos pos = blockPosition();
        boolean connected = false;
        BlockPos foundEnergyPos = null;

        for (int dx = -1; dx <= 1 && !connected; dx++) {
            for (int dy = -1; dy <= 1 && !connected; dy++) {
                for (int dz = -1; dz <= 1 && !connected; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    BlockPos checkPos = pos.offset(dx, dy, dz);
                    if (level().getBlockState(checkPos).is(PowerStripBlock.ENERGY_SOURCE_TAG)) {
                        connected = true;
                        foundEnergyPos = checkPos;
                    }
                }
            }
        }

        // foundEnergyPos is set whenever connected is true; losing the source resets the stored
        // position to ZERO.
        if (connected && foundEnergyPos != null) {
            setEnergySource(foundEnergyPos);
        } else {
            setEnergySource(BlockPos.ZERO);
        }
        // Both setters here run on every 20-tick scan even when nothing changed, so a packet goes
        // out at least every 20 ticks. Tick 20 is also a multiple of 5, so the packet leaves in
        // the same tick as the scan.
        setIsConnected(connected);
    }

    private void markForSync() { this.needSync = true; }

    /**
     * Sends a snapshot of all six synched values plus the entity id to every player tracking the
     * entity, then clears the pending flag.
     */
    private void syncToClient() {
        if (level().isClientSide()) return;
        if (!(level() instanceof ServerLevel)) return;

        PowerStripSyncPacket packet = new PowerStripSyncPacket(
                getId(), isOpen(), isConnected(), getFacingDirection().get3DDataValue(),
                isShocking(), hasRedstoneInput(), getEnergySource()
        );
        PacketDistributor.sendToPlayersTrackingEntity(this, packet);
        this.needSync = false;
    }

    /**
     * Builds the same packet as syncToClient but sends it to one player only.
     */
    public void syncToPlayer(ServerPlayer player) {
        if (level().isClientSide()) return;
        PowerStripSyncPacket packet = new PowerStripSyncPacket(
                getId(), isOpen(), isConnected(), getFacingDirection().get3DDataValue(),
                isShocking(), hasRedstoneInput(), getEnergySource()
        );
        PacketDistributor.sendToPlayer(player, packet);
        this.needSync = false;
    }

    // 电击功能
    public void triggerShock() {
        // Shocks only on the server, only while the strip is live, and only once the cooldown has
        // run out.
        if (level().isClientSide()) return;
        if (!isConnected() || !isOpen() || !hasRedstoneInput()) return;
        if (shockCooldown > 0) return;

        // The IS_SHOCKING flag is cleared in tick() once the cooldown falls below 90. With the
        // decrement running first, that happens after about 11 ticks, which bounds the shock
        // animation.
        shockCooldown = SHOCK_COOLDOWN_MAX;
        setIsShocking(true);
        // The pitch is randomised between 0.5 and 1.0.
        playSoundEffect(SoundEvents.LIGHTNING_BOLT_IMPACT, 1.0F, 0.5F + random.nextFloat() * 0.5F);

        // The box is inflated by 2 and then filtered to a squared distance of at most 4, so only
        // living entities whose position lies within 2 blocks of the strip are hit.
        AABB area = this.getBoundingBox().inflate(2.0D);
        List<LivingEntity> entities = level().getEntitiesOfClass(LivingEntity.class, area);
        Vec3 pos = this.position();

        for (LivingEntity entity : entities) {
            if (entity.getUUID().equals(this.getUUID())) continue;
            if (entity.distanceToSqr(pos) <= 4.0D) {
                // Each victim takes 4 damage and starts its own chain pass. With two victims, each
                // one is also a chain target in the other's pass.
                entity.hurt(level().damageSources().lightningBolt(), 4.0F);

                // 🔥 连锁闪电（服务器端）
                if (!level().isClientSide()) {
                    triggerChainLightning(entity);
                }
            }
        }
    }

    // 🔥 连锁闪电系统
    private void triggerChainLightning(LivingEntity sourceEntity) {
        // Server only; applies the first ring of chained damage around the strip.
        if (level() == null || level().isClientSide()) return;

        BlockPos pos = blockPosition();

        // The box is the strip's block grown by 3 on each side, a 7×7×7 region centred on the
        // strip rather than on the shocked entity.
        AABB area = new AABB(pos).inflate(CHAIN_LIGHTNING_RADIUS);

        List<LivingEntity> entities = level().getEntitiesOfClass(LivingEntity.class, area);

        // 过滤掉源实体和已死亡的
        List<LivingEntity> targets = entities.stream()
                .filter(e -> e != sourceEntity && e.isAlive())
                .toList();

        // At most 5 targets, taken in list order; only the first three start a recursive hop.
        for (int i = 0; i < targets.size() && i < 5; i++) {
            LivingEntity target = targets.get(i);

            // 显示视觉效果
            if (level() instanceof ServerLevel serverLevel) {
                Vec3 start = sourceEntity.position();
                Vec3 end = target.position();
                // Ten points along the line from source to target, with t running from 0 to 0.9 so
                // the endpoint itself is not reached. Each point is lifted by 0.5 and jittered by
                // up to ±0.15 on each axis.
                int particles = 10;
                for (int j = 0; j < particles; j++) {
                    double t = j / (double) particles;
                    double x = start.x + (end.x - start.x) * t + (random.nextDouble() - 0.5) * 0.3;
                    double y = start.y + (end.y - start.y) * t + 0.5 + (random.nextDouble() - 0.5) * 0.3;
                    double z = start.z + (end.z - start.z) * t + (random.nextDouble() - 0.5) * 0.3;
                    serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y, z, 3, 0.05D, 0.05D, 0.05D, 0.01D);
                }
            }

            // Entities in this first ring take 6 damage, more than the 4 that direct shock and
            // later hops deal.
            target.hurt(level().damageSources().lightningBolt(), 6.0F);

            if (i < 3) {
                propagateChainLightning(target, 1);
            }
        }
    }

    // 递归传播连锁闪电
    private void propagateChainLightning(LivingEntity source, int depth) {
        // There is no visited set, so a target's own hop can strike its source again; only the
        // depth cap and the alive checks bound the recursion.
        if (depth > MAX_CHAIN_DEPTH || level() == null || level().isClientSide()) return;
        if (!source.isAlive()) return;

        // This hop is centred on the current source's block, so the chain can walk away from the
        // strip.
        AABB area = new AABB(source.blockPosition()).inflate(CHAIN_LIGHTNING_RADIUS);

        List<LivingEntity> entities = level().getEntitiesOfClass(LivingEntity.class, area);

        for (LivingEntity target : entities) {
            if (target == source || !target.isAlive()) continue;
            // nextFloat is in [0,1), and values above 0.6 skip the target, so each candidate is
            // struck about 60% of the time.
            if (random.nextFloat() > 0.6F) continue;

            target.hurt(level().damageSources().lightningBolt(), 4.0F);

            if (level() instanceof ServerLevel serverLevel) {
                Vec3 start = source.position();
                Vec3 end = target.position();
                // Same arc as the first ring, but with 5 points, smaller jitter and fewer sparks
                // per point.
                int particles = 5;
                for (int i = 0; i < particles; i++) {
                    double t = i / (double) particles;
                    double x = start.x + (end.x - start.x) * t + (random.nextDouble() - 0.5) * 0.2;
                    double y = start.y + (end.y - start.y) * t + 0.5 + (random.nextDouble() - 0.5) * 0.2;
                    double z = start.z + (end.z - start.z) * t + (random.nextDouble() - 0.5) * 0.2;
                    serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y, z, 2, 0.03D, 0.03D, 0.03D, 0.01D);
                }
            }

            propagateChainLightning(target, depth + 1);
        }
    }

    // 检查是否被雨浇
    private boolean isExposedToRain() {
        // Server only, and false whenever the level is not raining at all, before any position
        // check.
        if (level() == null || level().isClientSide()) return false;
        if (!level().isRaining()) return false;

        // Checks that rain falls on the block above the strip's own block: open sky in a biome
        // where it rains, not snows or stays dry.
        BlockPos pos = blockPosition().above();
        return level().isRainingAt(pos);
    }

    // 被雨浇后延迟爆炸
    private void triggerRainExplosion() {
        if (level() == null || level().isClientSide()) return;
        // Rechecks the live state so the explosion never fires for a strip that was switched off
        // in the meantime.
        if (!isConnected() || !isOpen() || !hasRedstoneInput()) return;

        BlockPos pos = blockPosition();

        // 第一阶段：强烈爆炸音效
        level().playSound(null, pos.getX(), pos.getY(), pos.getZ(),
                SoundEvents.GENERIC_EXPLODE, SoundSource.BLOCKS, 2.0F, 1.0F);

        // 第二阶段：爆炸粒子效果
        if (level() instanceof ServerLevel serverLevel) {
            // One large explosion emitter at the centre of the block.
            serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER,
                    pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D,
                    1, 0.0D, 0.0D, 0.0D, 0.0D);

            // Fifty bursts on a horizontal ring 1 to 4 blocks out and 0 to 2 blocks up, with 5
            // sparks each, for 250 particles in all.
            for (int i = 0; i < 50; i++) {
                double angle = random.nextDouble() * 2 * Math.PI;
                double radius = 1.0 + random.nextDouble() * 3.0;
                double offsetX = Math.cos(angle) * radius;
                double offsetZ = Math.sin(angle) * radius;
                double offsetY = random.nextDouble() * 2.0;
                serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                        pos.getX() + 0.5 + offsetX, pos.getY() + 0.5 + offsetY, pos.getZ() + 0.5 + offsetZ,
                        5, 0.1D, 0.1D, 0.1D, 0.05D);
            }
        }

        // 第三阶段：范围伤害
        AABB area = new AABB(pos).inflate(4.0D);
        // A 9×9×9 box around the strip's block, so its corners lie beyond the 4-block falloff
        // described below.
        List<LivingEntity> entities = level().getEntitiesOfClass(LivingEntity.class, area);

        for (LivingEntity entity : entities) {
            if (entity == null || !entity.isAlive()) continue;

            double distanceSqr = entity.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
            // The bonus falls off as 1 - d²/16. At 2 blocks d² = 4, giving
            // 6 + 4 × 0.75 = 9 damage. At 4 blocks or more, including the box corners, the bonus
            // is clamped to 0 and damage is 6.
            float damageMultiplier = 1.0F - (float)(distanceSqr / (4.0 * 4.0));
            float damage = 6.0F + (4.0F * Math.max(0, damageMultiplier));

            // Each entity is hurt twice: first explosion damage scaled by distance, then a flat 4
            // as lightning.
            entity.hurt(level().damageSources().explosion(null, null), damage);
            entity.hurt(level().damageSources().lightningBolt(), 4.0F);

            // The second argument true shows the message above the hotbar instead of in chat.
            if (entity instanceof Player player) {
                player.displayClientMessage(
                        Component.translatable("message.xiaoshisfurnitrue.power_strip.rain_explosion"),
                        true
                );
            }
        }

        // 第四阶段：破坏方块
        for (int dx = -4; dx <= 4; dx++) {
            // The vertical range stops at ±3, so the 4-block sphere is flattened at its top and
            // bottom.
            for (int dy = -3; dy <= 3; dy++) {
                for (int dz = -4; dz <= 4; dz++) {
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    if (distance > 4.0) continue;

                    // The break chance falls with distance. At 1 block it is 1 - 1/4.5 ≈ 0.78, and
                    // at 4 blocks it is 1 - 4/4.5 ≈ 0.11.
                    float breakChance = 1.0F - (float)(distance / 4.5);
                    if (random.nextFloat() > breakChance) continue;

                    BlockPos targetPos = pos.offset(dx, dy, dz);
                    BlockState targetState = level().getBlockState(targetPos);

                    // Air, bedrock, the strip's own block and its energy-source block are never
                    // destroyed. destroyBlock with true drops the block's items.
                    if (!targetState.isAir() &&
                            !targetState.getBlock().equals(Blocks.BEDROCK) &&
                            !targetPos.equals(pos) && !targetPos.equals(this.getEnergySource())) {
                        level().destroyBlock(targetPos, true);
                    }
                }
            }
        }

        // 第五阶段：召唤闪电
        if (level() instanceof ServerLevel serverLevel) {
            // 创建闪电实体
            LightningBolt lightning = new LightningBolt(EntityType.LIGHTNING_BOLT, level());
            // Spawns a real lightning bolt at the block centre, on top of the scripted damage
            // above.
            lightning.moveTo(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
            serverLevel.addFreshEntity(lightning);
        }

        // Resets the rain counter before the entity is switched off and removed.
        this.rainExposureTime = 0;
        // Switched off first to clear any wire left standing; discard() does not use KILLED, so
        // remove() drops no item after an explosion.
        setIsOpen(false);
        this.discard();
    }

    /**
     * A null player plays the sound to everyone nearby, including whoever caused it.
     */
    private void playSoundEffect(SoundEvent sound, float volume, float pitch) {
        if (level() != null) {
            level().playSound(null, getX(), getY(), getZ(), sound, SoundSource.BLOCKS, volume, pitch);
        }
    }

    @Override
    public void tick() {
        // The base entity tick runs on both sides; everything below is server logic.
        super.tick();
        // The client only animates, reading the synched flags.
        if (level().isClientSide()) return;

        tickCounter++;

        // The cooldown counts down each server tick until it reaches 0.
        if (shockCooldown > 0) shockCooldown--;
        // Clears the shock flag once 10 ticks of cooldown have elapsed.
        if (isShocking() && shockCooldown < SHOCK_COOLDOWN_MAX - 10) setIsShocking(false);

        // Rescanning for a source every 20 ticks notices an energy block being placed or broken
        // within a second.
        if (tickCounter % 20 == 0) updateConnection();
        if (tickCounter % 5 == 0) {
            // Redstone input is polled every 5 ticks, and the setter runs only when the value
            // actually changes.
            boolean hasInput = detectRedstoneInput();
            if (hasInput != hasRedstoneInput()) setHasRedstoneInput(hasInput);
        }

        // 更新红石输出
        if (tickCounter % 5 == 0) {
            // Rewrites the wire every 5 ticks even when nothing changed, which reasserts power 15
            // on live wire.
            updateRedstoneOutput();
        }

        // 下雨爆炸检测
        if (tickCounter % RAIN_CHECK_INTERVAL == 0) {
            // Exposure builds up only while the strip is live; any dry or inactive sample resets
            // it to 0.
            if (isConnected() && isOpen() && hasRedstoneInput()) {
                if (isExposedToRain()) {
                    this.rainExposureTime += RAIN_CHECK_INTERVAL;
                    // Example: exposed at tick 20 gives 20, and exposed again at tick 40 gives 40,
                    // which reaches the delay and triggers the explosion.
                    if (this.rainExposureTime >= EXPLOSION_DELAY) {
                        triggerRainExplosion();
                    }
                } else {
                    this.rainExposureTime = 0;
                }
            } else {
                this.rainExposureTime = 0;
            }
        }

        // Pending changes wait at most 4 ticks before being broadcast.
        if (tickCounter % 5 == 0 && needSync) syncToClient();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 主动画控制器：根据朝向播放电流充能动画
        AnimationController<PowerStripEntity> mainController = new AnimationController<>(this, "main_controller", 0, state -> {
            // The main controller ignores isOpen; a closed strip that is connected and receiving
            // input still plays the energy loop for its facing.
            if (!isConnected() || !hasRedstoneInput()) {
                return state.setAndContinue(IDLE);
            } else {
                Direction facing = getFacingDirection();
                // The switch covers all six Direction constants, so no default branch is needed.
                return state.setAndContinue(switch (facing) {
                    case UP, DOWN -> ENERGY_LIE_DOWN;
                    case NORTH -> ENERGY_N;
                    case SOUTH -> ENERGY_S;
                    case WEST -> ENERGY_W;
                    case EAST -> ENERGY_E;
                });
            }
        });

        // 门控制器
        AnimationController<PowerStripEntity> doorController = new AnimationController<>(this, "door_controller", 0, state -> {
            // The lid animation follows the open flag alone.
            if (isOpen()) return state.setAndContinue(OPEN);
            else return state.setAndContinue(CLOSE);
        });

        // 电击控制器
        AnimationController<PowerStripEntity> shockController = new AnimationController<>(this, "shock_controller", 0, state -> {
            // While not shocking, this controller falls back to the same IDLE loop as the main
            // controller.
            if (isShocking()) return state.setAndContinue(ELECTRIC_SHOCK);
            return state.setAndContinue(IDLE);
        });

        // All three controllers run at the same time, each driving its own animation track.
        controllers.add(mainController);
        controllers.add(doorController);
        controllers.add(shockController);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // These defaults exist before any constructor body runs: closed, unconnected, no source
        // (ZERO), facing NORTH and no input.
        builder.define(IS_OPEN, false);
        builder.define(IS_CONNECTED, false);
        builder.define(ENERGY_SOURCE, BlockPos.ZERO);
        builder.define(FACING_DIRECTION, Direction.NORTH.get3DDataValue());
        builder.define(IS_SHOCKING, false);
        builder.define(HAS_REDSTONE_INPUT, false);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // Loading goes through the setters, so each one refreshes the wire and marks a sync. A
        // missing key reads as false or 0, and facing 0 decodes to DOWN.
        setIsOpen(tag.getBoolean("IsOpen"));
        setIsConnected(tag.getBoolean("IsConnected"));
        // When the key is absent the source stays at its default ZERO, matching the write side,
        // which omits the key when there is no source.
        if (tag.contains("EnergySource")) setEnergySource(BlockPos.of(tag.getLong("EnergySource")));
        setFacingDirection(Direction.from3DDataValue(tag.getInt("FacingDirection")));
        this.shockCooldown = tag.getInt("ShockCooldown");
        setIsShocking(tag.getBoolean("IsShocking"));
        setHasRedstoneInput(tag.getBoolean("HasRedstoneInput"));
        this.rainExposureTime = tag.getInt("RainExposureTime");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putBoolean("IsOpen", isOpen());
        tag.putBoolean("IsConnected", isConnected());
        // The source is stored as a packed long, and only when one exists.
        if (hasEnergySource()) tag.putLong("EnergySource", getEnergySource().asLong());
        tag.putInt("FacingDirection", getFacingDirection().get3DDataValue());
        tag.putInt("ShockCooldown", shockCooldown);
        tag.putBoolean("IsShocking", isShocking());
        tag.putBoolean("HasRedstoneInput", hasRedstoneInput());
        tag.putInt("RainExposureTime", rainExposureTime);
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // On the client, right-clicking an open strip shows dust and reports success; all state
        // changes happen in the server branch below.
        if (level().isClientSide()) {
            if (isOpen()) spawnRedstoneParticles();
            return InteractionResult.SUCCESS;
        }

        ItemStack heldItem = player.getItemInHand(hand);

        // Sneaking with an empty hand picks the strip up whatever its state.
        if (player.isShiftKeyDown() && heldItem.isEmpty()) {
            playSoundEffect(SoundEvents.ITEM_FRAME_REMOVE_ITEM, 0.5F, 1.0F);
            ItemStack dropItem = new ItemStack(ModItems.POWER_STRIP_ITEM.get());
            // If the inventory is full, the item is dropped at the player instead.
            if (!player.getInventory().add(dropItem)) player.drop(dropItem, false);
            // Switched off first to clear the wire; discard() is used, not kill, so remove() does
            // not drop a second item.
            setIsOpen(false);
            discard();
            player.displayClientMessage(Component.translatable("message.xiaoshisfurnitrue.power_strip.pickup"), true);
            return InteractionResult.CONSUME;
        }

        if (heldItem.isEmpty()) {
            boolean newOpen = !isOpen();
            // Switching on requires a connected source, while switching off is always allowed.
            // Redstone input is not needed to open the strip.
            if (newOpen && !isConnected()) {
                player.displayClientMessage(Component.translatable("message.xiaoshisfurnitrue.power_strip.no_energy"), true);
                return InteractionResult.CONSUME;
            }
            setIsOpen(newOpen);
            playSoundEffect(SoundEvents.LEVER_CLICK, 0.3F, newOpen ? 0.6F : 0.5F);
            updateRedstoneOutput();
            // Sends the new state at once rather than waiting for the 5-tick flush in tick().
            syncToClient();
            player.displayClientMessage(Component.translatable(newOpen ? "message.xiaoshisfurnitrue.power_strip.toggle_on" : "message.xiaoshisfurnitrue.power_strip.toggle_off"), true);
            return InteractionResult.CONSUME;
        }
        // Any held item leaves the interaction to other handlers.
        return InteractionResult.PASS;
    }

    private void spawnRedstoneParticles() {
        // Client only, because addParticle here is a local visual effect.
        if (level() == null || !level().isClientSide()) return;
        BlockPos pos = blockPosition();
        double centerX = pos.getX() + 0.5;
        double centerY = pos.getY() + 0.5;
        double centerZ = pos.getZ() + 0.5;
        // Three redstone dust particles within ±0.3 of the block centre.
        for (int i = 0; i < 3; i++) {
            double dx = (random.nextDouble() - 0.5) * 0.6;
            double dy = (random.nextDouble() - 0.5) * 0.6;
            double dz = (random.nextDouble() - 0.5) * 0.6;
            level().addParticle(
                    DustParticleOptions.REDSTONE,
                    centerX + dx, centerY + dy, centerZ + dz,
                    0.0D, 0.0D, 0.0D
            );
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Client-side hits change nothing and report no damage.
        if (level().isClientSide()) return false;

        if (source.getEntity() instanceof Player player) {
            // A live strip hit with an empty main hand shocks the attacker and never breaks. The
            // message is sent even when the cooldown makes triggerShock do nothing.
            if (isConnected() && isOpen() && hasRedstoneInput() && player.getMainHandItem().isEmpty()) {
                triggerShock();
                syncToClient();
                player.displayClientMessage(Component.translatable("message.xiaoshisfurnitrue.power_strip.shock"), true);
                return true;
            } else if ((!isConnected() || !isOpen() || !hasRedstoneInput()) && player.getMainHandItem().isEmpty()) {
                playSoundEffect(SoundEvents.ITEM_FRAME_REMOVE_ITEM, 0.5F, 1.0F);
                ItemStack dropItem = new ItemStack(ModItems.POWER_STRIP_ITEM.get());
                if (!player.getInventory().add(dropItem)) player.drop(dropItem, false);
                discard();
                player.displayClientMessage(Component.translatable("message.xiaoshisfurnitrue.power_strip.pickup"), true);
                return true;
            }
        }
        // Hits from non-players, or from players holding an item, go to the default entity damage
        // handling.
        return super.hurt(source, amount);
    }

    @Override
    public void remove(RemovalReason reason) {
        // Only a KILLED removal clears nearby wire power and drops the item here; discard() does
        // neither.
        if (!level().isClientSide() && reason == RemovalReason.KILLED) {
            // 清除红石输出
            setIsOpen(false);
            // spawnAtLocation drops the item at the entity's current position.
            ItemStack dropItem = new ItemStack(ModItems.POWER_STRIP_ITEM.get());
            spawnAtLocation(dropItem);
        }
        // Removal must always reach the superclass whatever the reason, so it runs outside the
        // KILLED check.
        super.remove(reason);
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        // The standard spawn packet is used; the custom state reaches clients through synched data
        // and the sync packets.
        return new ClientboundAddEntityPacket(this, serverEntity);
    }
}
