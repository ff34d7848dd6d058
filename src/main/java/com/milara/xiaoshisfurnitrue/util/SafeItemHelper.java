/*
 * Performs registry lookups, stack creation and supplier calls inside try/catch, returning
 * Items.AIR, ItemStack.EMPTY or a caller's default in place of a caught exception, and logs
 * failures at warn level. The lookup methods share one pattern: a null location short-circuits,
 * the registry is queried, and AIR counts as a miss wherever a real item is needed. All the
 * supplier overloads funnel into safeGet.
 */
package com.milara.xiaoshisfurnitrue.util;

import com.milara.xiaoshisfurnitrue.XiaoshisFurnitrue;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SafeItemHelper {
    @NotNull
    public static Item safeGetItem(@Nullable ResourceLocation location) {
        if (location == null) {
            return Items.AIR;
        }
        try {
            Item item = BuiltInRegistries.ITEM.get(location);
            return item != null ? item : Items.AIR;
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.warn("Failed to get item from registry: {}", location, e);
            return Items.AIR;
        }
    }

    @NotNull
    public static ItemStack safeGetItemStack(@Nullable ResourceLocation location, int count) {
        if (location == null) {
            return ItemStack.EMPTY;
        }
        try {
            Item item = BuiltInRegistries.ITEM.get(location);
            if (item == null || item == Items.AIR) {
                return ItemStack.EMPTY;
            }
            return new ItemStack(item, Math.max(1, count));
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.warn("Failed to create ItemStack for: {}", location, e);
            return ItemStack.EMPTY;
        }
    }

    @NotNull
    public static ItemStack safeGetItemStack(@Nullable ResourceLocation location) {
        return safeGetItemStack(location, 1);
    }

    @NotNull
    public static Item safeGetItemOrDefault(@Nullable ResourceLocation location, @NotNull Item defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        try {
            Item item = BuiltInRegistries.ITEM.get(location);
            return (item != null && item != Items.AIR) ? item : defaultValue;
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.warn("Failed to get item from registry: {}", location, e);
            return defaultValue;
        }
    }

    @NotNull
    public static ItemStack safeGetItemStackOrDefault(@Nullable ResourceLocation location, int count, @NotNull ItemStack defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        try {
            Item item = BuiltInRegistries.ITEM.get(location);
            if (item == null || item == Items.AIR) {
                return defaultValue;
            }
            return new ItemStack(item, Math.max(1, count));
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.warn("Failed to create ItemStack for: {}", location, e);
            return defaultValue;
        }
    }

    @NotNull
    public static ItemStack safeGetItemStackOrDefault(@Nullable ResourceLocation location, @NotNull ItemStack defaultValue) {
        return safeGetItemStackOrDefault(location, 1, defaultValue);
    }

    public static boolean isValidItemStack(@Nullable ItemStack stack) {
        return stack != null && !stack.isEmpty() && stack.getItem() != null && stack.getItem() != Items.AIR;
    }

    public static boolean isValidItem(@Nullable Item item) {
        return item != null && item != Items.AIR;
    }

    @NotNull
    public static ItemStack createSafeWaterBottle() {
        try {
            ItemStack bottle = new ItemStack(Items.POTION);
            bottle.set(DataComponents.POTION_CONTENTS,
                    new PotionContents(Potions.WATER));
            return bottle;
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.warn("Failed to create water bottle, using empty stack", e);
            return ItemStack.EMPTY;
        }
    }

    /**
     * The task runs only for its side effects; an exception is logged and dropped, so the caller
     * cannot tell whether the task completed.
     */
    public static void safeRun(@NotNull Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.warn("Safe operation failed", e);
        }
    }

    @Nullable
    public static <T> T safeGet(@NotNull Supplier<T> supplier, @Nullable T fallback) {
        try {
            return supplier.get();
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.warn("Safe operation failed", e);
            return fallback;
        }
    }

    @NotNull
    public static ItemStack safeGetStack(@NotNull Supplier<ItemStack> supplier) {
        return safeGet(supplier, ItemStack.EMPTY);
    }

    @NotNull
    public static Item safeGetItem(@NotNull Supplier<Item> supplier) {
        return safeGet(supplier, Items.AIR);
    }
}
