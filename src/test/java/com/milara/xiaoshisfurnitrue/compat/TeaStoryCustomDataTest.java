/*
 * Covers the path where the teastory:simple_fluid type is never registered and the drink item has
 * no default fluid component. The drink then carries its type, clamped amount and temperature in
 * CUSTOM_DATA, and getFluidFromTeaStoryDrink finds no fluid in it.
 */
package com.milara.xiaoshisfurnitrue.compat;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.Launcher;
import org.junit.jupiter.api.Test;

/** Tea Story is loaded, but neither ModCapabilities nor the drink item gives a SIMPLE_FLUID type. */
class TeaStoryCustomDataTest {

    @Test
    void withoutSimpleFluidTheDrinkKeepsTypeAmountAndTemperatureInCustomData() throws Exception {
        // Loads inside the single test, since no other method here needs the setup.
        Launcher.load("teastory");
        Item bottleDrink = Registry.register(BuiltInRegistries.ITEM, "teastory:bottle_drink", new Item(new Item.Properties()));
        ItemStack drink = TeaStoryCompat.createTeaStoryDrink("black_tea", 900, 80);
        assertSame(bottleDrink, drink.getItem());
        CompoundTag data = drink.get(DataComponents.CUSTOM_DATA).copyTag();
        assertEquals("black_tea", data.getString("DrinkType"));
        // 900 is still clamped to the bottle's 500 when the amount is kept in custom data.
        assertEquals(500, data.getInt("Amount"));
        assertEquals(80, data.getInt("Temperature"));
        assertEquals("红茶", drink.get(DataComponents.CUSTOM_NAME).getString());
        // Custom data alone is not read back as a fluid, so the result is null.
        assertNull(TeaStoryCompat.getFluidFromTeaStoryDrink(drink));
    }
}
