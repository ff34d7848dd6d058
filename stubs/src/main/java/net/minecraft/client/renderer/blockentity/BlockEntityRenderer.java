// Stand-in for Minecraft's BlockEntityRenderer: render(blockEntity) stands for drawing one frame.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
    void render(T blockEntity);
}
