// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: draws an item held or in a slot.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class BlockEntityWithoutLevelRenderer {
    /**
     * Draws nothing here, unlike Minecraft's, which renders the item.
     */
    public void renderByItem(ItemStack stack) { }
}
