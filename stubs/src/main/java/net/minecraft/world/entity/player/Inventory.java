// Stand-in for Minecraft's Inventory: 36 slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    /** Puts the stack into the first empty slot; false when every slot is taken. */
    public boolean add(ItemStack stack) {
        // Takes only the first empty slot and never merges into a matching stack, unlike
        // Minecraft's add.
        int slot = items.indexOf(ItemStack.EMPTY);
        if (slot < 0) return false;
        items.set(slot, stack);
        return true;
    }
}
