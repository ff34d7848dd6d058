/*
 * Wraps item-registry lookups and arbitrary code in try/catch, so lookups in other mods'
 * namespaces fall back to a caller-given value or an empty Optional instead of throwing. A
 * registry miss is detected by comparing the result with Items.AIR. Failures are logged at debug
 * level, except in getValidItemFromMod, which discards them silently.
 */
package com.milara.xiaoshisfurnitrue.util;

import com.milara.xiaoshisfurnitrue.XiaoshisFurnitrue;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModList;

import org.jetbrains.annotations.NotNull;

public class ModCompatibilityHelper {

    @NotNull
    public static Item safeGetItemFromMod(String modId, String path, Item fallback) {
        if (modId == null || path == null) {
            return fallback;
        }

        try {
            var location = ResourceLocation.fromNamespaceAndPath(modId, path);
            var item = BuiltInRegistries.ITEM.get(location);

            if (item == null || item == Items.AIR) {
                return fallback;
            }

            return item;
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.debug("Failed to get item from mod {}: {}", modId, path, e);
            return fallback;
        }
    }

    @NotNull
    public static ItemStack safeGetItemStackFromMod(String modId, String path, int count, ItemStack fallback) {
        if (modId == null || path == null) {
            return fallback;
        }

        try {
            var location = ResourceLocation.fromNamespaceAndPath(modId, path);
            var item = BuiltInRegistries.ITEM.get(location);

            if (item == null || item == Items.AIR) {
                return fallback;
            }

            // The count is raised to at least 1, so 0 or -5 gives a one-item stack; no upper bound
            // is applied.
            return new ItemStack(item, Math.max(1, count));
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.debug("Failed to get ItemStack from mod {}: {}", modId, path, e);
            return fallback;
        }
    }

    public static boolean isModLoaded(String modId) {
        // Short-circuits on null, so ModList is never queried with a null id.
        return modId != null && ModList.get().isLoaded(modId);
    }

    /**
     * Only Exception is caught, so Errors thrown by the supplier still propagate.
     */
    public static <T> T safeExecute(Supplier<T> supplier, T fallback) {
        try {
            return supplier.get();
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.debug("Safe execute failed", e);
            return fallback;
        }
    }

    public static void safeRun(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.debug("Safe run failed", e);
        }
    }

    /**
     * Unlike safeGetItemFromMod, this has no up-front null check and does not log. Every caught
     * failure and every AIR result become Optional.empty().
     */
    public static Optional<Item> getValidItemFromMod(String modId, String path) {
        try {
            var location = ResourceLocation.fromNamespaceAndPath(modId, path);
            var item = BuiltInRegistries.ITEM.get(location);

            if (item != null && item != Items.AIR) {
                return Optional.of(item);
            }
        } catch (Exception ignored) {
        }
        return Optional.empty();
    }

    public static Optional<ItemStack> getValidItemStackFromMod(String modId, String path, int count) {
        // Maps a found item to a stack with the count clamped to at least 1; the overload below
        // fixes the count at 1.
        return getValidItemFromMod(modId, path).map(item -> new ItemStack(item, Math.max(1, count)));
    }

    public static Optional<ItemStack> getValidItemStackFromMod(String modId, String path) {
        return getValidItemStackFromMod(modId, path, 1);
    }
}
