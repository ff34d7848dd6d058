/*
 * Puts a power strip entity into the world when the item is used on a block, and spends one item
 * from the held stack.
 */
package com.milara.xiaoshisfurnitrue.item;

import com.milara.xiaoshisfurnitrue.entity.PowerStripEntity;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Places a power strip entity on the block next to the clicked face, facing that face.
 */
public class PowerStripItem extends Item {

    public PowerStripItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        // 只在服务器端放置插座实体
        if (!level.isClientSide()) {
            // The entity goes to the neighbour across the clicked face: clicking the UP face of
            // (3,64,0) gives (3,65,0).
            level.addFreshEntity(new PowerStripEntity(level,
                    context.getClickedPos().relative(context.getClickedFace()), context.getClickedFace()));
            // Runs only on the server, in the same branch that added the entity, so an item is
            // spent only when a strip was actually spawned.
            context.getItemInHand().shrink(1);
        }
        // Gives SUCCESS on the client and CONSUME on the server, so the hand swings and the use is
        // not passed on to other handlers.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
