/*
 * Drives the power strip entity end to end on a ServerLevel with a ClientLevel that receives its
 * sync packets. A strip is placed by using the item on the source's east face; level.tick then
 * drives its timers: connecting to a nearby source on the 20th tick, reading the source signal
 * every 5 ticks, checking for rain, and cooling down after a shock. The client copy, looked up by
 * entity id, shows what the sync packets carried and picks the GeckoLib animations. Each test gets
 * a fresh world from world(), and place and live build the strip in its usual states.
 */
package com.milara.xiaoshisfurnitrue.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.milara.xiaoshisfurnitrue.network.PowerStripSyncPacket;
import com.milara.xiaoshisfurnitrue.register.ModItems;

import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DaylightDetectorBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class PowerStripEntityTest {
    static final BlockPos SOURCE = new BlockPos(0, 64, 0);
    /**
     * SOURCE is (0,64,0), so the strip sits at (1,64,0) and WIRE at (1,64,-1), north of the strip
     * and not on its facing (east) side.
     */
    static final BlockPos STRIP = SOURCE.relative(Direction.EAST);
    static final BlockPos WIRE = STRIP.relative(Direction.NORTH);

    ServerLevel level;
    ClientLevel client;
    ServerPlayer player;

    @BeforeAll
    static void load() throws Exception {
        Launcher.load();
    }

    @BeforeEach
    void world() {
        level = new ServerLevel();
        client = new ClientLevel();
        // Sync packets land in whatever level the client instance holds, so this must be set
        // before any strip is placed or clientCopy finds nothing.
        Minecraft.getInstance().level = client;
        player = new ServerPlayer(level, "Dev");
        // Two blocks south of the strip's centre (1.5, 0.5), close enough to be shocked.
        player.setPos(1.5, 64, 2.5);
        level.addNewPlayer(player);
        level.setBlock(SOURCE, Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        level.setBlock(WIRE, Blocks.REDSTONE_WIRE.defaultBlockState(), 3);
    }

    PowerStripEntity place() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.POWER_STRIP_ITEM.get()));
        // Clicking the east face of SOURCE puts the strip in the next block east, facing east; the
        // first strip entity inside that block's box is returned.
        ModItems.POWER_STRIP_ITEM.get().useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, SOURCE, Direction.EAST));
        return level.getEntitiesOfClass(PowerStripEntity.class, new AABB(STRIP)).get(0);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /**
     * Twenty ticks let the strip connect to the redstone block, whose signal gives the input flag,
     * and one use switches it on; the assertion ensures callers start from a fully live strip.
     */
    PowerStripEntity live() {
        PowerStripEntity strip = place();
        tick(20);
        strip.interact(player, InteractionHand.MAIN_HAND);
        assertTrue(strip.isOpen() && strip.isConnected() && strip.hasRedstoneInput());
        return strip;
    }

    PowerStripEntity clientCopy(PowerStripEntity strip) {
        // Reads the client-side entity with the same id, which only changes when a sync packet
        // arrives.
        return (PowerStripEntity) client.getEntity(strip.getId());
    }

    int wirePower(BlockPos pos) {
        return level.getBlockState(pos).getValue(RedStoneWireBlock.POWER);
    }

    ServerPlayer bystander(double x, double z) {
        ServerPlayer other = new ServerPlayer(level, "Other");
        other.setPos(x, 64, z);
        level.addNewPlayer(other);
        return other;
    }

    @Test
    void placeCentresTheStripOnTheNextBlockFacingTheClickedFace() {
        PowerStripEntity strip = place();
        assertEquals(1.5, strip.getX());
        assertEquals(0.5, strip.getZ());
        // An x of 1.5 and a z of 0.5 are the centre of the block east of SOURCE.
        assertEquals(STRIP, strip.blockPosition());
        assertEquals(Direction.EAST, strip.getFacingDirection());
        // Placing uses up the single item in hand.
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void connectsEvery20TicksAndReadsTheSourceSignalEvery5() {
        // A daylight detector starts with power 0, so the strip can connect to it while it gives
        // no input.
        level.setBlock(SOURCE, Blocks.DAYLIGHT_DETECTOR.defaultBlockState(), 3);
        PowerStripEntity strip = place();
        // After 19 ticks nothing has connected yet; the first scan runs on the 20th tick, not when
        // the strip is placed.
        tick(19);
        assertFalse(strip.isConnected());
        tick(1);
        assertTrue(strip.isConnected());
        assertEquals(SOURCE, strip.getEnergySource());
        assertFalse(strip.hasRedstoneInput());

        // Power 7 is picked up within the next 5 ticks.
        level.setBlock(SOURCE, level.getBlockState(SOURCE).setValue(DaylightDetectorBlock.POWER, 7), 3);
        tick(5);
        assertTrue(strip.hasRedstoneInput());

        // Once the source is gone, the next 20-tick scan clears connection, source and input
        // together.
        level.destroyBlock(SOURCE, false);
        tick(20);
        assertFalse(strip.isConnected());
        assertFalse(strip.hasEnergySource());
        assertFalse(strip.hasRedstoneInput());
    }

    @Test
    void theFirstSourceInScanOrderIsTaken() {
        // At (0,63,1) this block and SOURCE are both candidates, and the scan takes this lower one
        // first.
        BlockPos lower = STRIP.offset(-1, -1, 1);
        level.setBlock(lower, Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        PowerStripEntity strip = place();
        tick(20);
        assertEquals(lower, strip.getEnergySource());
    }

    @Test
    void switchNeedsAConnectionToTurnOnAndSyncsAtOnce() {
        PowerStripEntity strip = place();
        // A strip that is not yet connected stays off and tells the player why.
        strip.interact(player, InteractionHand.MAIN_HAND);
        assertFalse(strip.isOpen());
        assertEquals("No energy source next to the power strip", player.getLastMessage());

        tick(20);
        strip.interact(player, InteractionHand.MAIN_HAND);
        assertTrue(strip.isOpen());
        // The client copy is already open with no tick in between, so switching sends its sync at
        // once rather than waiting for the next batch.
        assertTrue(clientCopy(strip).isOpen());
        assertEquals("Power strip switched on", player.getLastMessage());

        strip.interact(player, InteractionHand.MAIN_HAND);
        assertFalse(clientCopy(strip).isOpen());
        assertEquals("Power strip switched off", player.getLastMessage());
    }

    @Test
    void sneakUseOrAHitOnADeadStripPicksItUp() {
        PowerStripEntity strip = live();
        player.setShiftKeyDown(true);
        // Sneak-use on a live strip removes it, drops the wire's power to 0 and puts the item in
        // the first inventory slot.
        strip.interact(player, InteractionHand.MAIN_HAND);
        assertTrue(strip.isRemoved());
        assertEquals(0, wirePower(WIRE));
        assertEquals(ModItems.POWER_STRIP_ITEM.get(), player.getInventory().items.get(0).getItem());
        assertEquals("Power strip picked up", player.getLastMessage());

        PowerStripEntity second = place();
        // All 36 main slots are filled so the item cannot go into the inventory.
        for (int i = 0; i < 36; i++) player.getInventory().items.set(i, new ItemStack(ModItems.POWER_STRIP_ITEM.get()));
        // A hit on a strip that is not live picks it up; with no room, the item lands as an
        // ItemEntity at the player.
        second.hurt(level.damageSources().playerAttack(player), 1.0F);
        assertTrue(second.isRemoved());
        assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox()).size());
    }

    @Test
    void aHitOnALiveStripShocksAndChainsThenCoolsDown() {
        PowerStripEntity strip = live();
        // Two blocks east of the strip, close enough for the chained shock; the other player 11
        // blocks east is out of reach.
        ServerPlayer near = bystander(3.5, 0.5);
        ServerPlayer far = bystander(12.5, 0.5);
        strip.hurt(level.damageSources().playerAttack(player), 1.0F);

        // From 20 health the attacker loses at least 4 and the nearby player at least 6, while the
        // far one is untouched.
        assertTrue(player.getHealth() <= 16.0F);
        assertTrue(near.getHealth() <= 14.0F);
        assertEquals(20.0F, far.getHealth());
        assertTrue(strip.isShocking());
        assertTrue(clientCopy(strip).isShocking());
        assertEquals("Zap! The power strip is live", player.getLastMessage());

        float health = player.getHealth(), nearHealth = near.getHealth();
        // The shocking state ends within 11 ticks.
        tick(11);
        assertFalse(strip.isShocking());
        // A hit during the cooldown does nothing: no shock, no damage, and the last message is
        // still the first zap.
        strip.hurt(level.damageSources().playerAttack(player), 1.0F);
        assertFalse(strip.isShocking());
        assertEquals(health, player.getHealth());
        assertEquals(nearHealth, near.getHealth());
        assertEquals("Zap! The power strip is live", player.getLastMessage());

        // 11 + 89 = 100 ticks after the first hit the cooldown is over and a hit shocks again.
        tick(89);
        strip.hurt(level.damageSources().playerAttack(player), 1.0F);
        assertTrue(strip.isShocking());
    }

    @Test
    void aLiveStripPowersWireExceptOnItsFacingSide() {
        // This wire sits on the strip's facing side, east.
        BlockPos facingWire = STRIP.relative(Direction.EAST);
        level.setBlock(facingWire, Blocks.REDSTONE_WIRE.defaultBlockState(), 3);
        PowerStripEntity strip = live();
        assertEquals(15, wirePower(WIRE));
        // The north wire gets full power 15 while the facing-side wire gets none.
        assertEquals(0, wirePower(facingWire));
        assertEquals(15, strip.getSignal());

        strip.interact(player, InteractionHand.MAIN_HAND);
        // Switching off removes the power from the wire.
        assertEquals(0, wirePower(WIRE));
    }

    @Test
    void aLiveStripInTheRainExplodesAtTheSecondWetCheck() {
        // Bedrock below, a 5x5 layer of redstone blocks two below, and one block 6 east let the
        // blast's reach be checked.
        BlockPos bedrock = STRIP.relative(Direction.DOWN);
        level.setBlock(bedrock, Blocks.BEDROCK.defaultBlockState(), 3);
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
            level.setBlock(STRIP.offset(dx, -2, dz), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        }
        BlockPos outside = STRIP.offset(6, 0, 0);
        level.setBlock(outside, Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        PowerStripEntity strip = live();
        level.setRainLevel(1.0F);
        // Rain level 1 with no precipitation counts as dry, so 40 ticks pass with no explosion.
        level.setPrecipitation(Biome.Precipitation.NONE);
        tick(40);
        assertFalse(strip.isRemoved());
        level.setPrecipitation(Biome.Precipitation.RAIN);
        // The first wet check, 20 ticks in, only counts; the second, 20 ticks later, makes the
        // strip explode.
        tick(20);
        assertFalse(strip.isRemoved());
        tick(20);

        assertTrue(strip.isRemoved());
        // The blast takes at least 10 health from the player standing two blocks away.
        assertTrue(player.getHealth() <= 10.0F);
        assertEquals("The power strip exploded in the rain!", player.getLastMessage());
        assertTrue(level.getBlockState(bedrock).is(Blocks.BEDROCK));
        // Bedrock, the adjacent SOURCE and the block 6 east all survive.
        assertTrue(level.getBlockState(SOURCE).is(Blocks.REDSTONE_BLOCK));
        assertTrue(level.getBlockState(outside).is(Blocks.REDSTONE_BLOCK));
        int left = 0;
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
            if (!level.getBlockState(STRIP.offset(dx, -2, dz)).isAir()) left++;
        }
        // At least one of the 25 blocks under the strip is destroyed.
        assertTrue(left < 25);
        assertFalse(level.getEntitiesOfClass(LightningBolt.class, new AABB(STRIP).inflate(1)).isEmpty());
        // A lightning bolt is spawned at the strip, and no items are dropped within 8 blocks, not
        // even the strip itself.
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(STRIP).inflate(8)).isEmpty());
    }

    @Test
    void aDryCheckOrARoofResetsTheRainCount() {
        PowerStripEntity strip = live();
        level.setRainLevel(1.0F);
        tick(20);
        // A dry check between two wet ones resets the count, so the third check does not explode.
        level.setRainLevel(0.0F);
        tick(20);
        level.setRainLevel(1.0F);
        tick(20);
        assertFalse(strip.isRemoved());
        // A block above the strip shields it, so the next check counts as dry even while it rains.
        level.setBlock(STRIP.above(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        tick(20);
        assertFalse(strip.isRemoved());
    }

    @Test
    void saveDataRoundTripsOntoANewStrip() {
        PowerStripEntity strip = live();
        // A hit starts the shock cooldown and 20 rainy ticks record exposure, so both saved
        // counters are non-zero.
        strip.hurt(level.damageSources().playerAttack(player), 1.0F);
        level.setRainLevel(1.0F);
        tick(20);
        CompoundTag saved = new CompoundTag();
        strip.addAdditionalSaveData(saved);

        // The position and facing passed here are overwritten by the loaded data, as the facing
        // check below shows.
        PowerStripEntity loaded = new PowerStripEntity(level, BlockPos.ZERO, Direction.NORTH);
        loaded.readAdditionalSaveData(saved);
        CompoundTag again = new CompoundTag();
        loaded.addAdditionalSaveData(again);
        assertTrue(loaded.isOpen() && loaded.isConnected() && loaded.hasRedstoneInput());
        assertEquals(SOURCE, loaded.getEnergySource());
        assertEquals(Direction.EAST, loaded.getFacingDirection());
        assertEquals(strip.isShocking(), loaded.isShocking());
        for (String key : List.of("ShockCooldown", "RainExposureTime")) {
            assertTrue(saved.getInt(key) > 0);
            // Writing the loaded strip again gives the same counter values, so the timers survive
            // a save and load.
            assertEquals(saved.getInt(key), again.getInt(key));
        }
    }

    @Test
    void syncBatchesEvery5TicksAndSyncToPlayerSendsAtOnce() {
        PowerStripEntity strip = place();
        tick(20);
        // After 20 ticks the connection and source reached the client through the regular sync.
        assertTrue(clientCopy(strip).isConnected());
        assertEquals(SOURCE, clientCopy(strip).getEnergySource());

        strip.setFacingDirection(Direction.UP);
        // Changing the facing alone does not reach the client; syncToPlayer sends it to that
        // player at once.
        assertEquals(Direction.EAST, clientCopy(strip).getFacingDirection());
        strip.syncToPlayer(player);
        assertEquals(Direction.UP, clientCopy(strip).getFacingDirection());

        // A packet for entity id -1 matches no entity, so the client copy is left as it was and
        // still closed.
        PacketDistributor.sendToPlayer(player, new PowerStripSyncPacket(-1, true, true, 0, true, true, SOURCE));
        assertFalse(clientCopy(strip).isOpen());
    }

    @Test
    void thePacketCodecRoundTrips() {
        // Negative coordinates and y check that the position survives encoding; equality compares
        // the packet's components.
        PowerStripSyncPacket packet = new PowerStripSyncPacket(42, true, false, 5, true, false, new BlockPos(-3, -60, 7));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        PowerStripSyncPacket.STREAM_CODEC.encode(buf, packet);
        assertEquals(packet, PowerStripSyncPacket.STREAM_CODEC.decode(buf));
    }

    @Test
    void aKilledStripDropsItsItemAndClearsItsWire() {
        PowerStripEntity strip = live();
        assertEquals(15, wirePower(WIRE));
        strip.kill();
        // Killing the strip clears the wire's power and drops the strip item at its block.
        assertEquals(0, wirePower(WIRE));
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(STRIP));
        assertEquals(ModItems.POWER_STRIP_ITEM.get(), drops.get(0).getItem().getItem());
    }

    /**
     * Building the registered renderer and rendering the client copy lets each GeckoLib controller
     * choose its animation; the first stage of each current animation is then read by controller
     * name.
     */
    @SuppressWarnings("unchecked")
    Map<String, String> animations(PowerStripEntity copy) {
        ((GeoEntityRenderer<PowerStripEntity>) Launcher.renderers.entityRenderers.get(copy.getType())
                .create(null)).render(copy);
        Map<String, AnimationController<PowerStripEntity>> controllers =
                copy.getAnimatableInstanceCache().<PowerStripEntity>getManagerForId(copy.getId()).getAnimationControllers();
        return Map.of("main", name(controllers.get("main_controller")), "door", name(controllers.get("door_controller")),
                "shock", name(controllers.get("shock_controller")));
    }

    static String name(AnimationController<?> controller) {
        return controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }

    @Test
    void theClientCopyPicksItsAnimationsFromTheSyncedState() {
        PowerStripEntity strip = place();
        // An unconnected, closed strip shows idle, guanbi and idle.
        assertEquals(Map.of("main", "idle", "door", "guanbi", "shock", "idle"), animations(clientCopy(strip)));

        tick(20);
        strip.interact(player, InteractionHand.MAIN_HAND);
        strip.hurt(level.damageSources().playerAttack(player), 1.0F);
        // Switched on and hit, it shows energy_e, dakai and chudian.
        assertEquals(Map.of("main", "energy_e", "door", "dakai", "shock", "chudian"), animations(clientCopy(strip)));

        strip.setFacingDirection(Direction.DOWN);
        strip.syncToPlayer(player);
        // Facing DOWN, once synced, switches the main controller to energy_lie_down.
        assertEquals("energy_lie_down", animations(clientCopy(strip)).get("main"));
    }
}
