/*
 * Checks the static queries other blocks use to sense power strips: PowerStripBlock's signal,
 * nearby and presence checks, and PowerStripHelper's active-strip search and count. Every case
 * spawns strips at offsets around the fixed POS in one ServerLevel and then asks about POS itself,
 * so the squared-distance limits can be traced from the offsets alone.
 */
package com.milara.xiaoshisfurnitrue.block;

import static org.junit.jupiter.api.Assertions.*;

import com.milara.xiaoshisfurnitrue.entity.PowerStripEntity;
import com.milara.xiaoshisfurnitrue.util.PowerStripHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PowerStripBlockTest {
    static final BlockPos POS = new BlockPos(10, 64, 10);
    /**
     * JUnit makes a new instance for each test method, so each test starts with its own empty
     * level and strips from one test never reach another.
     */
    final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void load() throws Exception {
        Launcher.load();
    }

    /**
     * Sets the three flags directly and skips the entity's own tick-driven connection and signal
     * reading, so only the flags decide what the queries see.
     */
    PowerStripEntity strip(int dx, int dy, int dz, boolean connected, boolean open, boolean input) {
        PowerStripEntity strip = new PowerStripEntity(level, POS.offset(dx, dy, dz), Direction.NORTH);
        strip.setIsConnected(connected);
        strip.setIsOpen(open);
        strip.setHasRedstoneInput(input);
        level.addFreshEntity(strip);
        return strip;
    }

    @Test
    void otherBlocksReadPowerFromNearbyStrips() {
        // Offset (1,1,0) is squared distance 2 from POS, inside both the limit of 9 for the signal
        // and the limit of 4 for active strips.
        strip(1, 1, 0, true, true, true);
        assertEquals(15, PowerStripBlock.getRedstoneSignal(level, POS));
        assertTrue(PowerStripBlock.hasActivePowerNearby(level, POS));
        assertTrue(PowerStripHelper.hasActivePowerStripNearby(level, POS));
        assertEquals(1, PowerStripHelper.getActivePowerStripCount(level, POS));
        assertTrue(PowerStripBlock.hasPowerStrip(level, POS.offset(1, 1, 0)));
        // No strip is placed here; the only one sits three blocks east and one up, squared
        // distance 10.
        assertFalse(PowerStripBlock.hasPowerStrip(level, POS.offset(-2, 0, 0)));
    }

    @Test
    void theSignalNeedsAConnectedOpenStripWithinSquaredDistance9() {
        // A null level gives 0 rather than an exception.
        assertEquals(0, PowerStripBlock.getRedstoneSignal(null, POS));
        // (2,2,2) is squared distance 4+4+4 = 12, past the limit of 9, so this connected, open,
        // powered strip is ignored.
        strip(2, 2, 2, true, true, true);
        // Closed strip within range: ignored.
        strip(0, 1, 0, true, false, true);
        // Open strip that is not connected: ignored.
        strip(0, -1, 0, false, true, true);
        assertEquals(0, PowerStripBlock.getRedstoneSignal(level, POS));
        // (2,2,1) is squared distance 9 exactly, so the bound is inclusive, and its redstone-input
        // flag is false, which shows the signal needs only connected and open.
        strip(2, 2, 1, true, true, false);
        assertEquals(15, PowerStripBlock.getRedstoneSignal(level, POS));
    }

    @Test
    void activeStripsNeedAllThreeFlagsWithinSquaredDistance4() {
        // A null level gives false and a count of 0 rather than an exception.
        assertFalse(PowerStripHelper.hasActivePowerStripNearby(null, POS));
        assertEquals(0, PowerStripHelper.getActivePowerStripCount(null, POS));
        // Squared distance 4+1 = 5, just past the limit of 4.
        strip(2, 1, 0, true, true, true);
        // Each of these three lies within squared distance 1 but lacks one flag: input, open,
        // connected in turn.
        strip(1, 0, 0, true, true, false);
        strip(-1, 0, 0, true, false, true);
        strip(0, 0, 1, false, true, true);
        assertFalse(PowerStripHelper.hasActivePowerStripNearby(level, POS));
        // (1,1,1) is squared distance 3 and (0,2,0) is 4, the inclusive edge, so both count and
        // the total is 2.
        strip(1, 1, 1, true, true, true);
        strip(0, 2, 0, true, true, true);
        assertEquals(2, PowerStripHelper.getActivePowerStripCount(level, POS));
    }
}
