/*
 * Bridges this mod to the Tea Story mod: it resolves Tea Story's bottle and porcelain cup items by
 * registry id, builds filled drink stacks and empty containers, and reads fluid back out of drink
 * stacks. Every public entry point first asks isTeaStoryLoaded, whose answer is cached after one
 * ModList query, and item lookups and the fluid component type are likewise kept in static fields.
 * createTeaStoryDrink picks the drink item, clamps the amount to the container's capacity, then
 * writes either a SimpleFluidContent under the discovered component type or a CustomData tag, and
 * finally sets a display name. getFluidFromTeaStoryDrink reads only the component form, so drinks
 * written through the CustomData path yield null.
 */
package com.milara.xiaoshisfurnitrue.compat;

import com.milara.xiaoshisfurnitrue.XiaoshisFurnitrue;

import java.lang.reflect.Field;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.SimpleFluidContent;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Tea Story mod compatibility layer.
 * Stores drink fluid in Tea Story's SIMPLE_FLUID component, or in CustomData when that is unavailable.
 */
public class TeaStoryCompat {

    /**
     * Namespace used for the ModList check and for every item and fluid registry lookup, so ids
     * resolve as "teastory:<path>".
     */
    private static final String MOD_ID = "teastory";

    /**
     * Boxed so that null means "not checked yet"; after the first call it holds the ModList answer
     * for the rest of the session.
     */
    private static Boolean loaded = null;
    /**
     * Each item cache is filled by getTeaStoryItem, which returns Items.AIR rather than null on a
     * miss, so a failed lookup is cached as AIR and not retried.
     */
    private static Item cachedBottle = null;
    private static Item cachedBottleDrink = null;
    private static Item cachedCup = null;
    private static Item cachedCupDrink = null;
    /**
     * Stays null both before detection and after a failed detection, so each later call to
     * getSimpleFluidType searches again until a type is found.
     */
    private static DataComponentType<SimpleFluidContent> simpleFluidType = null;

    /**
     * Check if Tea Story mod is loaded
     */
    public static boolean isTeaStoryLoaded() {
        if (loaded == null) {
            loaded = ModList.get().isLoaded(MOD_ID);
            if (loaded) {
                XiaoshisFurnitrue.LOGGER.info("Tea Story mod detected, enabling compatibility");
            }
        }
        return loaded;
    }

    /**
     * Resolves "teastory:<path>" in the item registry; returns Items.AIR when the mod is absent,
     * the id resolves to AIR, or the lookup throws, so callers only need to compare against AIR.
     */
    private static Item getTeaStoryItem(String path) {
        if (!isTeaStoryLoaded()) {
            return Items.AIR;
        }
        try {
            ResourceLocation location = ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
            Item item = BuiltInRegistries.ITEM.get(location);
            if (item != null && item != Items.AIR) {
                return item;
            }
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.debug("Failed to get Tea Story item: {}", path);
        }
        return Items.AIR;
    }

    /**
     * Get SIMPLE_FLUID DataComponentType using multiple detection methods
     */
    private static DataComponentType<SimpleFluidContent> getSimpleFluidType() {
        // Only a successful detection is cached; a null result falls through and repeats both
        // methods below.
        if (simpleFluidType != null) {
            return simpleFluidType;
        }

        if (!isTeaStoryLoaded()) {
            return null;
        }

        // Method 1: Try to get from ModCapabilities class using reflection
        try {
            // Reads the static SIMPLE_FLUID field reflectively, so this class has no compile-time
            // dependency on Tea Story's registry class.
            Class<?> modCapabilitiesClass = Class.forName("com.teamtea.teastory.registry.ModCapabilities");
            Field simpleFluidField = modCapabilitiesClass.getDeclaredField("SIMPLE_FLUID");
            // Needed in case the field is not public; get(null) below works because the field is
            // static.
            simpleFluidField.setAccessible(true);
            
            // The field may hold either a DeferredHolder wrapping the type or the
            // DataComponentType itself, and both shapes are handled below.
            Object fieldValue = simpleFluidField.get(null);
            
            // Handle DeferredHolder
            if (fieldValue instanceof DeferredHolder<?, ?> holder) {
                Object value = holder.get();
                if (value instanceof DataComponentType) {
                    // The cast is unchecked: only the raw DataComponentType class is verified, not
                    // that its value type is SimpleFluidContent.
                    simpleFluidType = (DataComponentType<SimpleFluidContent>) value;
                    XiaoshisFurnitrue.LOGGER.info("Found SIMPLE_FLUID via ModCapabilities.SIMPLE_FLUID.get()");
                    return simpleFluidType;
                }
            }
            // Handle direct DataComponentType
            else if (fieldValue instanceof DataComponentType) {
                simpleFluidType = (DataComponentType<SimpleFluidContent>) fieldValue;
                XiaoshisFurnitrue.LOGGER.info("Found SIMPLE_FLUID via ModCapabilities (direct)");
                return simpleFluidType;
            }
        } catch (ClassNotFoundException e) {
            XiaoshisFurnitrue.LOGGER.debug("ModCapabilities class not found");
        } catch (NoSuchFieldException e) {
            XiaoshisFurnitrue.LOGGER.debug("SIMPLE_FLUID field not found");
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.debug("Failed to get SIMPLE_FLUID: {}", e.getMessage());
        }

        // Method 2: Try to find the type among the bottle drink item's default components
        try {
            // Second method: build a default bottle_drink stack and scan its components for a
            // SimpleFluidContent value; this only succeeds if the item's default components
            // already include one.
            Item drinkItem = getBottleDrink();
            if (drinkItem != null && drinkItem != Items.AIR) {
                ItemStack testStack = new ItemStack(drinkItem);
                var components = testStack.getComponents();
                
                // Look for SimpleFluidContent in any component
                for (var entry : components) {
                    if (entry.value() instanceof SimpleFluidContent) {
                        // The component's type becomes the cached key, so later writes and reads
                        // use the same type the item itself carries.
                        simpleFluidType = (DataComponentType<SimpleFluidContent>) entry.type();
                        XiaoshisFurnitrue.LOGGER.info("Found SIMPLE_FLUID from existing item");
                        return simpleFluidType;
                    }
                }
            }
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.debug("Fallback method failed: {}", e.getMessage());
        }

        // Both methods failed; callers treat null as the signal to use the CustomData path or to
        // return no fluid.
        XiaoshisFurnitrue.LOGGER.warn("SIMPLE_FLUID not found, using CustomData fallback");
        return null;
    }

    public static Item getBottle() {
        if (cachedBottle == null) {
            cachedBottle = getTeaStoryItem("bottle");
        }
        return cachedBottle;
    }

    public static Item getBottleDrink() {
        if (cachedBottleDrink == null) {
            cachedBottleDrink = getTeaStoryItem("bottle_drink");
        }
        return cachedBottleDrink;
    }

    public static Item getCup() {
        if (cachedCup == null) {
            cachedCup = getTeaStoryItem("porcelain_cup");
        }
        return cachedCup;
    }

    public static Item getCupDrink() {
        if (cachedCupDrink == null) {
            cachedCupDrink = getTeaStoryItem("porcelain_cup_drink");
        }
        return cachedCupDrink;
    }

    /**
     * Get fluid instance from Tea Story by drink type
     */
    private static Fluid getTeaStoryFluid(String drinkType) {
        // A null drink type is treated as plain water.
        if (drinkType == null) {
            return Fluids.WATER;
        }

        try {
            // Map drink type to fluid path
            String fluidPath = switch (drinkType) {
                case "green_tea" -> "green_tea";
                case "weak_green_tea" -> "weak_green_tea";
                case "strong_green_tea" -> "strong_green_tea";
                case "black_tea" -> "black_tea";
                case "weak_black_tea" -> "weak_black_tea";
                case "strong_black_tea" -> "strong_black_tea";
                case "white_tea" -> "white_tea";
                case "weak_white_tea" -> "weak_white_tea";
                case "strong_white_tea" -> "strong_white_tea";
                case "apple_juice" -> "apple_juice";
                case "grape_juice" -> "grape_juice";
                case "carrot_juice" -> "carrot_juice";
                case "cucumber_juice" -> "cucumber_juice";
                case "sugar_cane_juice" -> "sugar_cane_juice";
                case "water" -> "water";
                case "sugary_water" -> "sugary_water";
                case "warm_water" -> "warm_water";
                case "hot_water_60" -> "hot_water_60";
                case "hot_water_80" -> "hot_water_80";
                case "boiling_water" -> "boiling_water";
                default -> drinkType;
            };

            ResourceLocation location = ResourceLocation.fromNamespaceAndPath(MOD_ID, fluidPath);
            Fluid fluid = BuiltInRegistries.FLUID.get(location);
            // A missing id yields Fluids.EMPTY rather than null, so both checks are needed before
            // accepting the result.
            if (fluid != null && fluid != Fluids.EMPTY) {
                return fluid;
            }
            XiaoshisFurnitrue.LOGGER.warn("Fluid not found: {}", location);
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.debug("Failed to get fluid for {}: {}", drinkType, e.getMessage());
        }
        // Any miss or exception produces water, while the display name set later still comes from
        // the requested drinkType.
        return Fluids.WATER;
    }

    /**
     * Create Tea Story drink with proper fluid data
     */
    public static ItemStack createTeaStoryDrink(String drinkType, int amount, int temperature, boolean isBottle) {
        if (!isTeaStoryLoaded()) {
            return ItemStack.EMPTY;
        }

        try {
            // The bottle flag picks both the drink item here and the capacity below.
            Item drinkItem = isBottle ? getBottleDrink() : getCupDrink();
            if (drinkItem == null || drinkItem == Items.AIR) {
                XiaoshisFurnitrue.LOGGER.warn("Tea Story drink item not found");
                return ItemStack.EMPTY;
            }

            // These capacities match getMaxCapacity: 500 mB for bottles, 250 mB for porcelain
            // cups.
            int maxAmount = isBottle ? 500 : 250;
            // Clamps into [1, maxAmount]: a bottle asked for 800 becomes 500, a cup asked for 300
            // becomes 250, and 0 or a negative amount becomes 1.
            int actualAmount = Math.max(1, Math.min(maxAmount, amount));

            ItemStack stack = new ItemStack(drinkItem, 1);
            
            // The first call here may run the reflective detection; the result decides whether the
            // fluid is stored as a component or as CustomData.
            DataComponentType<SimpleFluidContent> type = getSimpleFluidType();
            if (type != null) {
                // Create FluidStack with proper fluid instance
                Fluid fluid = getTeaStoryFluid(drinkType);
                FluidStack fluidStack = new FluidStack(fluid, actualAmount);
                // Wraps the FluidStack in the immutable component form that can be stored on the
                // item stack.
                SimpleFluidContent fluidContent = SimpleFluidContent.copyOf(fluidStack);
                stack.set(type, fluidContent);
                XiaoshisFurnitrue.LOGGER.info("Created Tea Story drink with SIMPLE_FLUID: type={}, amount={}mB", 
                    drinkType, actualAmount);
            } else {
                XiaoshisFurnitrue.LOGGER.debug("SIMPLE_FLUID not available, using CustomData fallback");
                // Only this path records temperature; the SIMPLE_FLUID path stores fluid and
                // amount alone.
                setCustomDataFallback(stack, drinkType, actualAmount, temperature);
            }

            // Set display name
            String displayName = getDrinkDisplayName(drinkType);
            if (displayName != null) {
                stack.set(DataComponents.CUSTOM_NAME, Component.literal(displayName));
            }

            return stack;
        } catch (Exception e) {
            // Any failure yields ItemStack.EMPTY rather than a partly built stack, matching the
            // not-loaded and item-missing cases.
            XiaoshisFurnitrue.LOGGER.warn("Failed to create Tea Story drink: {}", e.getMessage());
            return ItemStack.EMPTY;
        }
    }

    /**
     * Defaults to the bottle container.
     */
    public static ItemStack createTeaStoryDrink(String drinkType, int amount, int temperature) {
        return createTeaStoryDrink(drinkType, amount, temperature, true);
    }

    /**
     * Writes DrinkType, Amount, Temperature and a HasDrink flag that is always true; a null drink
     * type is stored as "water".
     */
    private static void setCustomDataFallback(ItemStack stack, String drinkType, int amount, int temperature) {
        CompoundTag data = new CompoundTag();
        data.putString("DrinkType", drinkType != null ? drinkType : "water");
        data.putInt("Amount", amount);
        data.putInt("Temperature", temperature);
        data.putBoolean("HasDrink", true);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
    }

    public static ItemStack createTeaStoryEmptyContainer(boolean isBottle) {
        if (!isTeaStoryLoaded()) {
            return ItemStack.EMPTY;
        }

        try {
            // Returns EMPTY when the mod is missing or the container item resolved to AIR, so
            // callers check isEmpty rather than null.
            Item emptyItem = isBottle ? getBottle() : getCup();
            if (emptyItem == null || emptyItem == Items.AIR) {
                return ItemStack.EMPTY;
            }
            return new ItemStack(emptyItem, 1);
        } catch (Exception e) {
            XiaoshisFurnitrue.LOGGER.warn("Failed to create Tea Story empty container: {}", e.getMessage());
            return ItemStack.EMPTY;
        }
    }

    public static ItemStack createTeaStoryEmptyBottle() {
        return createTeaStoryEmptyContainer(true);
    }

    public static ItemStack createTeaStoryEmptyCup() {
        return createTeaStoryEmptyContainer(false);
    }

    /**
     * Compares the full registry id string instead of the cached items, so the answer does not
     * depend on whether getBottleDrink or getCupDrink have been called.
     */
    public static boolean isTeaStoryDrink(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        if (!isTeaStoryLoaded()) {
            return false;
        }

        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        return itemId.equals("teastory:bottle_drink") || itemId.equals("teastory:porcelain_cup_drink");
    }

    public static boolean isTeaStoryEmptyContainer(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        if (!isTeaStoryLoaded()) {
            return false;
        }

        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        return itemId.equals("teastory:bottle") || itemId.equals("teastory:porcelain_cup");
    }

    /**
     * Returns 500 for a bottle or bottle drink, 250 for a porcelain cup or cup drink, and 0 for
     * empty input, other items, or when Tea Story is absent.
     */
    public static int getMaxCapacity(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return 0;
        }
        if (!isTeaStoryLoaded()) {
            return 0;
        }

        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        if (itemId.equals("teastory:bottle") || itemId.equals("teastory:bottle_drink")) {
            return 500;
        } else if (itemId.equals("teastory:porcelain_cup") || itemId.equals("teastory:porcelain_cup_drink")) {
            return 250;
        }
        return 0;
    }

    /**
     * Null maps to the water name; the hot water entries carry their temperature in the label,
     * e.g. hot_water_80 shows 80°C.
     */
    private static String getDrinkDisplayName(String drinkType) {
        if (drinkType == null) return "水";
        return switch (drinkType) {
            case "green_tea" -> "绿茶";
            case "weak_green_tea" -> "淡绿茶";
            case "strong_green_tea" -> "浓绿茶";
            case "black_tea" -> "红茶";
            case "weak_black_tea" -> "淡红茶";
            case "strong_black_tea" -> "浓红茶";
            case "white_tea" -> "白茶";
            case "weak_white_tea" -> "淡白茶";
            case "strong_white_tea" -> "浓白茶";
            case "apple_juice" -> "苹果汁";
            case "grape_juice" -> "葡萄汁";
            case "carrot_juice" -> "胡萝卜汁";
            case "cucumber_juice" -> "黄瓜汁";
            case "sugar_cane_juice" -> "甘蔗汁";
            case "water" -> "水";
            case "sugary_water" -> "糖水";
            case "warm_water" -> "温水";
            case "hot_water_60" -> "热水(60°C)";
            case "hot_water_80" -> "热水(80°C)";
            case "boiling_water" -> "沸水";
            default -> drinkType;
        };
    }

    /**
     * Get FluidStack from Tea Story drink item
     */
    public static FluidStack getFluidFromTeaStoryDrink(ItemStack stack) {
        // Non-drink stacks, empty or null stacks and a missing mod all return null here.
        if (!isTeaStoryDrink(stack)) {
            return null;
        }

        DataComponentType<SimpleFluidContent> type = getSimpleFluidType();
        if (type != null) {
            SimpleFluidContent content = stack.get(type);
            if (content != null && !content.isEmpty()) {
                // copy() hands back a new FluidStack, so changes by the caller do not touch the
                // component stored on the item.
                return content.copy();
            }
        }

        // Also reached for drinks built through the CustomData path, for drinks with empty
        // content, and when no component type was detected.
        return null;
    }

    public static boolean isAvailable() {
        if (!isTeaStoryLoaded()) {
            return false;
        }
        // True when at least one of the two drink items resolved to something other than AIR.
        return getBottleDrink() != Items.AIR || getCupDrink() != Items.AIR;
    }
    
    /**
     * Refresh the SIMPLE_FLUID cache
     */
    public static void refreshSimpleFluidCache() {
        // Clearing the cache forces both detection methods to run again at once; a found type is
        // cached again, otherwise it stays null.
        simpleFluidType = null;
        getSimpleFluidType(); // This will re-detect
    }
}
