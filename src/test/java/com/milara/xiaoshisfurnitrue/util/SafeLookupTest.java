/*
 * Checks that the lookup helpers in ModCompatibilityHelper and SafeItemHelper give the item or the
 * fallback instead of throwing for null, unknown or malformed ids and for suppliers that throw,
 * and that stack counts are clamped to at least 1. With neither mod loaded, the compat layers must
 * answer with empty stacks, false, zero or null, while DrinkContainerHelper still knows vanilla
 * glass bottles and, by id alone, the one Tough As Nails canteen registered in load.
 */
package com.milara.xiaoshisfurnitrue.util;

import static org.junit.jupiter.api.Assertions.*;

import com.milara.xiaoshisfurnitrue.compat.ModCompatConfig;
import com.milara.xiaoshisfurnitrue.compat.TeaStoryCompat;

import java.util.Optional;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Neither Tough As Nails nor Tea Story is loaded here. */
class SafeLookupTest {
    static final ResourceLocation BOTTLE = ResourceLocation.fromNamespaceAndPath("minecraft", "glass_bottle");
    static final ResourceLocation UNKNOWN = ResourceLocation.fromNamespaceAndPath("minecraft", "no_such_item");
    static Item canteen;

    @BeforeAll
    static void load() throws Exception {
        Launcher.load();
        // Only the canteen's id is registered while Tough As Nails is not loaded, so
        // isWaterContainer below matches by registry id.
        canteen = Registry.register(BuiltInRegistries.ITEM, "toughasnails:iron_water_canteen", new Item(new Item.Properties()));
    }

    static boolean isWaterBottle(ItemStack stack) {
        PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
        // A vanilla water bottle is a POTION stack whose contents hold Potions.WATER; missing
        // contents give false.
        return stack.is(Items.POTION) && contents != null && contents.potion() == Potions.WATER;
    }

    @Test
    void lookUpsByIdGiveTheItemOrTheFallback() {
        ItemStack fallback = new ItemStack(Items.POTION);
        assertEquals(Items.GLASS_BOTTLE, ModCompatibilityHelper.safeGetItemFromMod("minecraft", "glass_bottle", Items.AIR));
        assertEquals(Items.POTION, ModCompatibilityHelper.safeGetItemFromMod("minecraft", "no_such_item", Items.POTION));
        // A null mod id gives the fallback rather than an exception.
        assertEquals(Items.POTION, ModCompatibilityHelper.safeGetItemFromMod(null, "glass_bottle", Items.POTION));
        // Spaces and capitals are not allowed in a namespace, so the id cannot be built and the
        // fallback is returned.
        assertEquals(Items.POTION, ModCompatibilityHelper.safeGetItemFromMod("Bad Mod", "glass_bottle", Items.POTION));
        // The invalid path also gives back the very fallback instance, not a copy.
        assertSame(fallback, ModCompatibilityHelper.safeGetItemStackFromMod("minecraft", "Bad Path", 3, fallback));
        // The Optional lookup gives empty for a null mod id.
        assertEquals(Optional.empty(), ModCompatibilityHelper.getValidItemFromMod(null, "glass_bottle"));
        assertEquals(Items.GLASS_BOTTLE, SafeItemHelper.safeGetItem(BOTTLE));
        assertEquals(Items.AIR, SafeItemHelper.safeGetItem((ResourceLocation) null));
        // An unknown id gives an empty stack even when 4 are asked for.
        assertTrue(SafeItemHelper.safeGetItemStack(UNKNOWN, 4).isEmpty());
        assertEquals(Items.POTION, SafeItemHelper.safeGetItemOrDefault(UNKNOWN, Items.POTION));
        assertSame(fallback, SafeItemHelper.safeGetItemStackOrDefault(null, fallback));
        assertFalse(SafeItemHelper.isValidItemStack(ItemStack.EMPTY));
        // The empty stack and AIR both count as not valid.
        assertFalse(SafeItemHelper.isValidItem(Items.AIR));
    }

    @Test
    void stackCountsAreClampedToAtLeastOne() {
        // 0 and -5 are raised to 1, and -2 likewise in the other helper; 7 stays as asked.
        assertEquals(1, ModCompatibilityHelper.safeGetItemStackFromMod("minecraft", "glass_bottle", 0, ItemStack.EMPTY).getCount());
        assertEquals(1, ModCompatibilityHelper.getValidItemStackFromMod("minecraft", "glass_bottle", -5).orElseThrow().getCount());
        assertEquals(1, SafeItemHelper.safeGetItemStack(BOTTLE, 0).getCount());
        assertEquals(1, SafeItemHelper.safeGetItemStackOrDefault(BOTTLE, -2, ItemStack.EMPTY).getCount());
        assertEquals(7, SafeItemHelper.safeGetItemStack(BOTTLE, 7).getCount());
    }

    @Test
    void safeRunAndGetSwallowExceptions() {
        // Each call catches the exception and answers with its default: the given value, nothing
        // at all, the given null, an empty stack, or AIR.
        assertEquals("fallback", ModCompatibilityHelper.safeExecute(() -> { throw new IllegalStateException(); }, "fallback"));
        ModCompatibilityHelper.safeRun(() -> { throw new IllegalStateException(); });
        SafeItemHelper.safeRun(() -> { throw new IllegalStateException(); });
        assertNull(SafeItemHelper.safeGet(() -> { throw new IllegalStateException(); }, null));
        assertTrue(SafeItemHelper.safeGetStack(() -> { throw new IllegalStateException(); }).isEmpty());
        assertEquals(Items.AIR, SafeItemHelper.safeGetItem(() -> { throw new IllegalStateException(); }));
        // The helper's water bottle passes the same POTION-with-WATER check used above.
        assertTrue(isWaterBottle(SafeItemHelper.createSafeWaterBottle()));
    }

    @Test
    void aGlassBottleFillsWithWaterAndContainersAreKnownById() {
        // A glass bottle is an empty water container, and filling it gives a water bottle.
        assertTrue(DrinkContainerHelper.isEmptyWaterContainer(new ItemStack(Items.GLASS_BOTTLE)));
        assertTrue(isWaterBottle(DrinkContainerHelper.getFilledWaterContainer(new ItemStack(Items.GLASS_BOTTLE))));
        assertTrue(DrinkContainerHelper.isWaterContainer(new ItemStack(canteen)));
        assertFalse(DrinkContainerHelper.isWaterContainer(new ItemStack(Items.POTION)));
        // The canteen counts as a water container but not an empty one, so filling does not apply
        // to it.
        assertFalse(DrinkContainerHelper.isEmptyWaterContainer(new ItemStack(canteen)));
        // A null stack gives false rather than an exception.
        assertFalse(DrinkContainerHelper.isWaterContainer(null));
        // A stack that cannot be filled gives an empty stack rather than null.
        assertTrue(DrinkContainerHelper.getFilledWaterContainer(new ItemStack(Items.POTION)).isEmpty());
    }

    @Test
    void withoutTheOtherModsCompatGivesEmptyFalseAndZero() {
        ItemStack fallback = new ItemStack(Items.POTION);
        assertEquals(Optional.empty(), ModCompatConfig.getPurifiedWaterBottle());
        assertFalse(ModCompatConfig.hasPurifiedWaterBottle());
        assertSame(fallback, ModCompatConfig.getPurifiedWaterBottleSafe(fallback));
        // With Tea Story absent, drink and bottle creation give empty stacks rather than null.
        assertTrue(TeaStoryCompat.createTeaStoryDrink("water", 100, 20).isEmpty());
        assertTrue(TeaStoryCompat.createTeaStoryEmptyBottle().isEmpty());
        assertFalse(TeaStoryCompat.isTeaStoryEmptyContainer(new ItemStack(Items.GLASS_BOTTLE)));
        assertFalse(TeaStoryCompat.isAvailable());
        // Capacity is 0 and the fluid lookup null for items Tea Story does not know.
        assertEquals(0, TeaStoryCompat.getMaxCapacity(new ItemStack(Items.GLASS_BOTTLE)));
        assertNull(TeaStoryCompat.getFluidFromTeaStoryDrink(new ItemStack(Items.POTION)));
    }
}
