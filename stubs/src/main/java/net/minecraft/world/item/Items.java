// Stand-in for Minecraft's Items: the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Items {
    public static final Item AIR = Registry.register(BuiltInRegistries.ITEM, "air", new Item(new Item.Properties()));
    public static final Item GLASS_BOTTLE = Registry.register(BuiltInRegistries.ITEM, "glass_bottle", new Item(new Item.Properties()));
    /**
     * A plain Item here; Minecraft's POTION is a PotionItem.
     */
    public static final Item POTION = Registry.register(BuiltInRegistries.ITEM, "potion", new Item(new Item.Properties()));
}
