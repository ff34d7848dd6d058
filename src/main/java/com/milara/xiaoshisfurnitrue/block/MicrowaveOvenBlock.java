/*
 * Defines the microwave oven block, which owns a MicrowaveOvenBlockEntity and leaves all drawing
 * to that block entity's renderer.
 */
package com.milara.xiaoshisfurnitrue.block;

import com.milara.xiaoshisfurnitrue.block.entity.MicrowaveOvenBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 微波炉方块：由 GeckoLib 方块实体渲染器绘制。
 */
public class MicrowaveOvenBlock extends Block implements EntityBlock {

    public MicrowaveOvenBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every placed oven gets its own block entity at its own position.
        return new MicrowaveOvenBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // ENTITYBLOCK_ANIMATED skips the baked block model, so the GeckoLib renderer is the only
        // thing that draws the oven.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
