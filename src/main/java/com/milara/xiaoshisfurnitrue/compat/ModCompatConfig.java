/*
 * Gathers mod and item IDs for optional compatibility and resolves the Tough As Nails purified
 * water bottle at runtime. The other helpers all go through getPurifiedWaterBottle, so each call
 * re-checks whether the mod is loaded and asks ModCompatibilityHelper for a new one-item stack.
 */
package com.milara.xiaoshisfurnitrue.compat;

import com.milara.xiaoshisfurnitrue.util.ModCompatibilityHelper;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

/**
 * 模组兼容性配置
 */
public class ModCompatConfig {
    
    // ================== 模组ID常量 ==================
    
    /** Tough As Nails 模组ID */
    public static final String TOUGH_AS_NAILS = "toughasnails";
    
    /** Thirst 模组ID */
    public static final String THIRST = "thirst";
    
    /** 干渴系统用水壶 模组ID */
    public static final String THIRST_CANTEEN = "thirstcanteen";
    
    // ================== 物品ID常量 ==================
    
    /** 纯净水瓶物品ID (Tough As Nails) */
    public static final String PURIFIED_WATER_BOTTLE = "purified_water_bottle";
    
    // ================== 兼容性检查方法 ==================
    
    /**
     * 获取纯净水瓶物品堆叠
     * @return 如果Tough As Nails模组已加载并且物品存在，返回纯净水瓶物品堆叠；否则返回空Optional
     */
    public static Optional<ItemStack> getPurifiedWaterBottle() {
        // Checking the mod first short-circuits the item lookup when Tough As Nails is absent.
        if (!ModCompatibilityHelper.isModLoaded(TOUGH_AS_NAILS)) {
            return Optional.empty();
        }
        // The count of 1 asks for a single bottle.
        return ModCompatibilityHelper.getValidItemStackFromMod(
            TOUGH_AS_NAILS, 
            PURIFIED_WATER_BOTTLE, 
            1
        );
    }
    
    /**
     * 检查是否有纯净水瓶物品可用
     * @return 如果纯净水瓶物品可用返回true，否则返回false
     */
    public static boolean hasPurifiedWaterBottle() {
        // This builds a full stack just to test whether one is there.
        return getPurifiedWaterBottle().isPresent();
    }
    
    /**
     * 获取纯净水瓶物品堆叠，如果不存在则返回备用物品
     * @param fallbackStack 备用物品堆叠
     * @return 纯净水瓶物品堆叠或备用物品堆叠
     */
    public static ItemStack getPurifiedWaterBottleSafe(ItemStack fallbackStack) {
        // The fallback is returned unchanged when no bottle is available, so a null fallback gives
        // null.
        return getPurifiedWaterBottle().orElse(fallbackStack);
    }
}
