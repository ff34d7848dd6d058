/*
 * Reports power-strip influence on nearby blocks by querying PowerStripEntity instances in the
 * world around a position. getRedstoneSignal turns any nearby strip that is connected and open
 * into a full-strength signal. hasPowerStrip checks whether a strip occupies the block itself. The
 * active-nearby check is handed to PowerStripHelper.
 */
package com.milara.xiaoshisfurnitrue.block;

import com.milara.xiaoshisfurnitrue.entity.PowerStripEntity;
import com.milara.xiaoshisfurnitrue.util.PowerStripHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;

public class PowerStripBlock {

    // 能源方块标签
    public static final TagKey<Block> ENERGY_SOURCE_TAG = BlockTags.create(
        ResourceLocation.fromNamespaceAndPath("xiaoshisfurnitrue", "energy_sources"));

    // 获取红石信号强度
    public static int getRedstoneSignal(Level level, BlockPos pos) {
        if (level == null) {
            // 世界为空时返回默认值
            return 0;
        }
        
        // The box spans the block plus three blocks on each side. Entities within it are filtered
        // more tightly below.
        AABB area = new AABB(pos).inflate(3);
        List<PowerStripEntity> entities = level.getEntitiesOfClass(PowerStripEntity.class, area);
        
        int maxSignal = 0;
        // The box is a cube, so entities in its corners are dropped by a distance check. An entity
        // at offset (2,2,1) has distSqr 9 and counts. One at (3,1,0) has distSqr 10 and is
        // skipped, although it lies inside the box.
        for (PowerStripEntity entity : entities) {
            BlockPos entityPos = entity.blockPosition();
            // 使用距离平方比较
            if (entityPos.distSqr(pos) <= 9 && entity.isConnected() && entity.isOpen()) {
                // Only 0 or 15 can result. One matching strip is enough, and extra strips don't
                // raise the signal.
                maxSignal = Math.max(maxSignal, 15); // 移动插座接通电源时，送出满级红石信号
            }
        }
        return maxSignal;
    }

    // 检查附近是否有活跃的移动插座
    public static boolean hasActivePowerNearby(Level level, BlockPos pos) {
        return PowerStripHelper.hasActivePowerStripNearby(level, pos);
    }

    // 检查该位置是否有移动插座
    public static boolean hasPowerStrip(Level level, BlockPos pos) {
        if (level == null) {
            // 世界为空时返回默认值
            return false;
        }
        
        // Growing the box by 0.5 on each side gives a 2×2×2 box centred on the block, so entities
        // half a block into neighbouring cells also count.
        AABB area = new AABB(pos).inflate(0.5);
        List<PowerStripEntity> entities = level.getEntitiesOfClass(PowerStripEntity.class, area);
        return !entities.isEmpty();
    }
}
