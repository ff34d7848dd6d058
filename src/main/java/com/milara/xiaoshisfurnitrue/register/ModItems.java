/*
 * Registers the mod's five items: a power strip item that spawns an entity, the washboard's
 * GeckoLib-rendered BlockItem, and plain BlockItems for the other three furniture blocks. Block
 * suppliers are read inside the factories, so each item is built only after its block exists.
 */
package com.milara.xiaoshisfurnitrue.register;

import com.milara.xiaoshisfurnitrue.item.PowerStripItem;
import com.milara.xiaoshisfurnitrue.item.WashboardItem;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Item ids reuse the block ids, for example xiaoshisfurnitrue:washboard for both, and LoadTest
     * relies on this when it looks up each item by its block's name.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(BuiltInRegistries.ITEM, "xiaoshisfurnitrue");

    // 移动插座物品
    public static final Supplier<Item> POWER_STRIP_ITEM =
            ITEMS.register("power_strip", () -> new PowerStripItem(new Item.Properties()));

    // 家具方块物品
    public static final Supplier<Item> WASHBOARD_ITEM =
            ITEMS.register("washboard", () -> new WashboardItem(ModBlocks.WASHBOARD.get(), new Item.Properties()));

    /**
     * A plain BlockItem, so unlike the washboard this item has no GeckoLib in-hand renderer of its
     * own.
     */
    public static final Supplier<Item> WATER_DISPENSER_ITEM =
            ITEMS.register("water_dispenser", () -> new BlockItem(ModBlocks.WATER_DISPENSER.get(), new Item.Properties()));

    /**
     * A plain BlockItem for the microwave oven, tied to the registered block at build time.
     */
    public static final Supplier<Item> MICROWAVE_OVEN_ITEM =
            ITEMS.register("microwave_oven", () -> new BlockItem(ModBlocks.MICROWAVE_OVEN.get(), new Item.Properties()));

    /**
     * A plain BlockItem for the range hood, tied to the registered block at build time.
     */
    public static final Supplier<Item> RANGE_HOOD_ITEM =
            ITEMS.register("range_hood", () -> new BlockItem(ModBlocks.RANGE_HOOD.get(), new Item.Properties()));
}
