/*
 * Checks TeaStoryCompat and the drink-container helpers with both mods reported as loaded and
 * their items and fluids registered by hand in load. A drink is built on the bottle or the
 * porcelain cup, its amount clamped to that container's capacity, its fluid looked up by tea name
 * with vanilla water as fallback, and the fluid stored under a SIMPLE_FLUID component type that
 * the compat resolves once and caches. DrinkContainerHelper and ModCompatConfig are checked
 * against the same registrations for filling empty containers and finding the purified water
 * bottle.
 */
package com.milara.xiaoshisfurnitrue.compat;

import static org.junit.jupiter.api.Assertions.*;

import com.milara.xiaoshisfurnitrue.util.DrinkContainerHelper;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.SimpleFluidContent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Tough As Nails and Tea Story are loaded here, with their items registered as those mods would. */
class TeaStoryCompatTest {
    /** The type the bottle drink carries by default; Tea Story's ModCapabilities.SIMPLE_FLUID is another. */
    static final DataComponentType<SimpleFluidContent> DEFAULT_TYPE = new DataComponentType<>();
    /**
     * Filled once in load; registry entries persist across the test methods, so every test sees
     * the same objects.
     */
    static Item bottle, bottleDrink, cup, cupDrink, purified, canteen, waterCanteen;
    static Fluid greenTea, water;

    @BeforeAll
    static void load() throws Exception {
        // These mod ids make isAvailable and the compat lookups treat both mods as present, and
        // they match the namespaces registered below.
        Launcher.load("toughasnails", "teastory");
        bottle = Registry.register(BuiltInRegistries.ITEM, "teastory:bottle", new Item(new Item.Properties()));
        // The bottle drink carries DEFAULT_TYPE with an empty value, the type the compat falls
        // back to while the teastory:simple_fluid component type is not registered.
        bottleDrink = Registry.register(BuiltInRegistries.ITEM, "teastory:bottle_drink",
                new Item(new Item.Properties().component(DEFAULT_TYPE, SimpleFluidContent.EMPTY)));
        cup = Registry.register(BuiltInRegistries.ITEM, "teastory:porcelain_cup", new Item(new Item.Properties()));
        cupDrink = Registry.register(BuiltInRegistries.ITEM, "teastory:porcelain_cup_drink", new Item(new Item.Properties()));
        greenTea = Registry.register(BuiltInRegistries.FLUID, "teastory:green_tea", new Fluid());
        water = Registry.register(BuiltInRegistries.FLUID, "teastory:water", new Fluid());
        purified = Registry.register(BuiltInRegistries.ITEM, "toughasnails:purified_water_bottle", new Item(new Item.Properties()));
        canteen = Registry.register(BuiltInRegistries.ITEM, "toughasnails:leather_canteen", new Item(new Item.Properties()));
        waterCanteen = Registry.register(BuiltInRegistries.ITEM, "toughasnails:leather_water_canteen", new Item(new Item.Properties()));
    }

    static FluidStack fluid(ItemStack drink) {
        return TeaStoryCompat.getFluidFromTeaStoryDrink(drink);
    }

    @Test
    void drinksHoldTheirFluidClampedToTheContainer() {
        // 800 asked for, clamped to the bottle's 500; the display name is set from the tea type.
        ItemStack drink = TeaStoryCompat.createTeaStoryDrink("green_tea", 800, 80);
        assertSame(bottleDrink, drink.getItem());
        assertSame(greenTea, fluid(drink).getFluid());
        assertEquals(500, fluid(drink).getAmount());
        assertEquals("绿茶", drink.get(DataComponents.CUSTOM_NAME).getString());

        // Passing false picks the porcelain cup, whose capacity is 250, so 300 clamps down to 250.
        ItemStack cupOfTea = TeaStoryCompat.createTeaStoryDrink("green_tea", 300, 80, false);
        assertSame(cupDrink, cupOfTea.getItem());
        assertEquals(250, fluid(cupOfTea).getAmount());
        // An amount of 0 is raised to 1, so a created drink never holds an empty fluid.
        assertEquals(1, fluid(TeaStoryCompat.createTeaStoryDrink("green_tea", 0, 80, true)).getAmount());
        // An unknown tea name falls back to the vanilla water fluid rather than failing.
        assertSame(Fluids.WATER, fluid(TeaStoryCompat.createTeaStoryDrink("no_such_tea", 100, 20)).getFluid());

        assertTrue(TeaStoryCompat.isTeaStoryDrink(cupOfTea));
        assertTrue(TeaStoryCompat.isAvailable());
        // Capacity is known for the empty bottle as well as for a filled drink: 500 for the
        // bottle, 250 for the cup.
        assertEquals(500, TeaStoryCompat.getMaxCapacity(new ItemStack(bottle)));
        assertEquals(250, TeaStoryCompat.getMaxCapacity(cupOfTea));
        assertSame(cup, TeaStoryCompat.createTeaStoryEmptyCup().getItem());
        assertSame(bottle, TeaStoryCompat.createTeaStoryEmptyBottle().getItem());
        // An empty container holds no fluid, so the lookup gives null.
        assertNull(fluid(new ItemStack(bottle)));
    }

    @Test
    void simpleFluidComesFromModCapabilitiesFirstThenTheDrinkItemsDefaults() {
        // The resolved component type is cached, so it is refreshed before each creation: without
        // the second refresh the drink below would still be written under DEFAULT_TYPE.
        TeaStoryCompat.refreshSimpleFluidCache();
        ItemStack drink = TeaStoryCompat.createTeaStoryDrink("green_tea", 250, 80);
        assertEquals(250, drink.<SimpleFluidContent>get(DEFAULT_TYPE).copy().getAmount());

        // Registering this id binds ModCapabilities.SIMPLE_FLUID, which the compat prefers over
        // the drink item's default type.
        DataComponentType<SimpleFluidContent> teaStoryType =
                Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, "teastory:simple_fluid", new DataComponentType<>());
        TeaStoryCompat.refreshSimpleFluidCache();
        drink = TeaStoryCompat.createTeaStoryDrink("green_tea", 250, 80);
        assertEquals(250, drink.<SimpleFluidContent>get(teaStoryType).copy().getAmount());
        // The default-typed component keeps its empty value, so the content is written under one
        // type only.
        assertTrue(drink.<SimpleFluidContent>get(DEFAULT_TYPE).isEmpty());
    }

    @Test
    void teaStoryAndToughAsNailsContainersFillWithWater() {
        assertTrue(DrinkContainerHelper.isEmptyWaterContainer(new ItemStack(cup)));
        // Filling an empty Tea Story bottle gives Tea Story's own water fluid at the bottle's full
        // 500, not vanilla water.
        ItemStack drink = DrinkContainerHelper.getFilledWaterContainer(new ItemStack(bottle));
        assertSame(water, fluid(drink).getFluid());
        assertEquals(500, fluid(drink).getAmount());

        assertTrue(DrinkContainerHelper.isEmptyWaterContainer(new ItemStack(canteen)));
        // The leather canteen is filled by swapping it for the leather water canteen item.
        assertSame(waterCanteen, DrinkContainerHelper.getFilledWaterContainer(new ItemStack(canteen)).getItem());
    }

    @Test
    void purifiedWaterComesFromToughAsNails() {
        assertSame(purified, ModCompatConfig.getPurifiedWaterBottle().orElseThrow().getItem());
        assertTrue(ModCompatConfig.hasPurifiedWaterBottle());
        // With the purified bottle registered, the given fallback is not used.
        assertSame(purified, ModCompatConfig.getPurifiedWaterBottleSafe(ItemStack.EMPTY).getItem());
    }
}
