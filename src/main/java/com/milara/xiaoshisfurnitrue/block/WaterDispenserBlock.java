/*
 * Defines the water dispenser block, which owns a WaterDispenserBlockEntity and leaves all drawing
 * to that block entity's renderer.
 */
package com.milara.xiaoshisfurnitrue.block;

import com.milara.xiaoshisfurnitrue.block.entity.WaterDispenserBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 饮水机方块：由 GeckoLib 方块实体渲染器绘制。
 */
public class WaterDispenserBlock extends Block implements EntityBlock {

    public WaterDispenserBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every placed dispenser gets its own block entity at its own position.
        return new WaterDispenserBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // ENTITYBLOCK_ANIMATED skips the baked block model, so the GeckoLib renderer alone draws
        // the dispenser.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
