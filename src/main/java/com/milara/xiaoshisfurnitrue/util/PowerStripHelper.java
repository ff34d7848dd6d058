/*
 * Finds power-strip entities near a block position that are connected, open and receiving
 * redstone, either as a yes/no answer or as a count. Both methods apply the same filter, so they
 * must be changed together.
 */
package com.milara.xiaoshisfurnitrue.util;

import com.milara.xiaoshisfurnitrue.entity.PowerStripEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class PowerStripHelper {
    private static final int CHECK_RADIUS = 2;

    public static boolean hasActivePowerStripNearby(Level level, BlockPos pos) {
        if (level == null) return false;

        // Inflating by CHECK_RADIUS makes a 5x5x5-block box that only narrows the entity query;
        // the distance test below decides what is in reach.
        AABB area = new AABB(pos).inflate(CHECK_RADIUS);
        List<PowerStripEntity> entities = level.getEntitiesOfClass(PowerStripEntity.class, area);

        for (PowerStripEntity entity : entities) {
            // A squared distance of at most 4 keeps entities within 2 blocks. An offset of (2,0,0)
            // gives 4 and passes, (1,1,1) gives 3 and passes, and (2,1,0) gives 5 and fails.
            if (entity.blockPosition().distSqr(pos) <= 4) {
                if (entity.isConnected() && entity.isOpen() && entity.hasRedstoneInput()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getActivePowerStripCount(Level level, BlockPos pos) {
        if (level == null) return 0;

        AABB area = new AABB(pos).inflate(CHECK_RADIUS);
        List<PowerStripEntity> entities = level.getEntitiesOfClass(PowerStripEntity.class, area);
        int count = 0;

        for (PowerStripEntity entity : entities) {
            if (entity.blockPosition().distSqr(pos) <= 4) {
                if (entity.isConnected() && entity.isOpen() && entity.hasRedstoneInput()) {
                    count++;
                }
            }
        }
        return count;
    }
}
