/*
 * Decides whether an item stack is a filled or an empty drink container, and turns an empty one
 * into its water-filled counterpart. Items are identified by their registry id string, so this
 * class refers to Tough As Nails only through id strings. Filled containers come from a fixed id
 * set and empty ones from substring tests. getFilledWaterContainer tries the vanilla glass bottle,
 * then TeaStory, then any Tough As Nails id, in that order, and returns ItemStack.EMPTY when none
 * applies.
 */
package com.milara.xiaoshisfurnitrue.util;

import com.milara.xiaoshisfurnitrue.compat.TeaStoryCompat;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

public class DrinkContainerHelper {
    /**
     * Full "namespace:path" ids of containers that already hold water. Matching is by exact
     * string, so an id absent here is not recognised even if it follows the same naming pattern.
     */
    private static final Set<String> KNOWN_WATER_CONTAINERS = new HashSet<>();

    static {
        KNOWN_WATER_CONTAINERS.add("thirst:terracotta_water_bowl");

        KNOWN_WATER_CONTAINERS.add("toughasnails:leather_water_canteen");
        KNOWN_WATER_CONTAINERS.add("toughasnails:leather_purified_water_canteen");
        KNOWN_WATER_CONTAINERS.add("toughasnails:leather_dirty_water_canteen");
        KNOWN_WATER_CONTAINERS.add("toughasnails:iron_water_canteen");
        KNOWN_WATER_CONTAINERS.add("toughasnails:iron_purified_water_canteen");
        KNOWN_WATER_CONTAINERS.add("toughasnails:iron_dirty_water_canteen");
        KNOWN_WATER_CONTAINERS.add("toughasnails:gold_water_canteen");
        KNOWN_WATER_CONTAINERS.add("toughasnails:gold_purified_water_canteen");
        KNOWN_WATER_CONTAINERS.add("toughasnails:gold_dirty_water_canteen");
        KNOWN_WATER_CONTAINERS.add("toughasnails:diamond_purified_water_canteen");
        KNOWN_WATER_CONTAINERS.add("toughasnails:netherite_water_canteen");
        KNOWN_WATER_CONTAINERS.add("toughasnails:netherite_purified_water_canteen");
        KNOWN_WATER_CONTAINERS.add("toughasnails:netherite_dirty_water_canteen");

        KNOWN_WATER_CONTAINERS.add("toughasnails:leather_dirty_water_bottle");
        KNOWN_WATER_CONTAINERS.add("toughasnails:leather_purified_water_bottle");
        KNOWN_WATER_CONTAINERS.add("toughasnails:iron_dirty_water_bottle");
        KNOWN_WATER_CONTAINERS.add("toughasnails:iron_purified_water_bottle");
        KNOWN_WATER_CONTAINERS.add("toughasnails:gold_dirty_water_bottle");
        KNOWN_WATER_CONTAINERS.add("toughasnails:gold_purified_water_bottle");
        KNOWN_WATER_CONTAINERS.add("toughasnails:netherite_dirty_water_bottle");
        KNOWN_WATER_CONTAINERS.add("toughasnails:netherite_purified_water_bottle");
    }

    /**
     * Renders the stack's registry key as "namespace:path" and tests it for membership in
     * KNOWN_WATER_CONTAINERS; null and empty stacks return false before the registry is consulted.
     */
    public static boolean isWaterContainer(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;

        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        return KNOWN_WATER_CONTAINERS.contains(itemId);
    }

    public static boolean isEmptyWaterContainer(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;

        if (stack.is(Items.GLASS_BOTTLE)) return true;

        if (TeaStoryCompat.isTeaStoryEmptyContainer(stack)) return true;

        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();

        // Tough As Nails empties are matched by substring: an id in that namespace that contains a
        // material word but not "water" counts. For example "toughasnails:iron_canteen" passes,
        // while "toughasnails:iron_water_canteen" fails the last test.
        if (itemId.contains("toughasnails") && itemId.contains("leather") && !itemId.contains("water")) return true;
        if (itemId.contains("toughasnails") && itemId.contains("iron") && !itemId.contains("water")) return true;
        if (itemId.contains("toughasnails") && itemId.contains("gold") && !itemId.contains("water")) return true;
        if (itemId.contains("toughasnails") && itemId.contains("netherite") && !itemId.contains("water")) return true;

        return false;
    }

    public static ItemStack getFilledWaterContainer(ItemStack emptyContainer) {
        if (emptyContainer == null || emptyContainer.isEmpty()) return ItemStack.EMPTY;

        String itemId = BuiltInRegistries.ITEM.getKey(emptyContainer.getItem()).toString();

        // The glass bottle is tested before TeaStory, so it always becomes a vanilla water potion
        // whatever TeaStory would report for it.
        if (emptyContainer.is(Items.GLASS_BOTTLE)) {
            return createWaterBottle();
        }

        if (TeaStoryCompat.isTeaStoryEmptyContainer(emptyContainer)) {
            return TeaStoryCompat.createTeaStoryDrink("water", 500, 20);
        }

        // Any id in this namespace reaches the mapper, even one that isEmptyWaterContainer would
        // reject.
        if (itemId.contains("toughasnails")) {
            return getToughAsNailsFilledContainer(itemId);
        }

        return ItemStack.EMPTY;
    }

    /**
     * Inserts "water_" after the first material word found, checked in the order leather, iron,
     * gold, diamond, netherite, so "toughasnails:gold_canteen" becomes
     * "toughasnails:gold_water_canteen". An id that already contains "water", or that names none
     * of these materials, is kept unchanged and so maps to itself.
     */
    private static ItemStack getToughAsNailsFilledContainer(String emptyId) {
        String filledId = emptyId;

        if (!emptyId.contains("water")) {
            if (emptyId.contains("leather")) {
                filledId = emptyId.replace("leather_", "leather_water_");
            } else if (emptyId.contains("iron")) {
                filledId = emptyId.replace("iron_", "iron_water_");
            } else if (emptyId.contains("gold")) {
                filledId = emptyId.replace("gold_", "gold_water_");
            } else if (emptyId.contains("diamond")) {
                filledId = emptyId.replace("diamond_", "diamond_water_");
            } else if (emptyId.contains("netherite")) {
                filledId = emptyId.replace("netherite_", "netherite_water_");
            }
        }

        // Strips the namespace prefix to get the path and asks for a one-item stack; an
        // unregistered path or a failed lookup yields ItemStack.EMPTY.
        return ModCompatibilityHelper.safeGetItemStackFromMod("toughasnails", filledId.replace("toughasnails:", ""), 1, ItemStack.EMPTY);
    }

    /**
     * A vanilla water bottle is a potion item whose POTION_CONTENTS component holds the WATER
     * potion, not an item of its own.
     */
    private static ItemStack createWaterBottle() {
        ItemStack bottle = new ItemStack(Items.POTION);
        bottle.set(DataComponents.POTION_CONTENTS,
                new PotionContents(Potions.WATER));
        return bottle;
    }
}
