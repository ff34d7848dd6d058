// Stand-in for Minecraft's BlockItem: places its block on the next block of the clicked face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Always places the block beside the clicked face, with no replace, placement or collision
        // checks, unlike Minecraft.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        context.getLevel().setBlock(pos, block.defaultBlockState(), 3);
        context.getItemInHand().shrink(1);
        return InteractionResult.sidedSuccess(context.getLevel().isClientSide());
    }
}
