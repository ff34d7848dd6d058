// Stand-in for Minecraft's Player: name, hands, sneaking, inventory and the messages shown to it.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    private boolean shiftKeyDown;
    private String lastMessage;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public Inventory getInventory() { return inventory; }

    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
    }

    public ItemStack getMainHandItem() { return mainHand; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        // Spawns the item at the player's feet with no throw motion and adds it to the level here;
        // Minecraft throws it from near eye height.
        ItemEntity item = new ItemEntity(level(), getX(), getY(), getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        // Only records and prints the text, and actionBar is ignored; Minecraft shows it to the
        // player's client.
        lastMessage = message.getString();
        System.out.println("  [" + name + " sees] " + lastMessage);
    }

    public String getLastMessage() { return lastMessage; }
}
