/*
 * Holds the deferred register for the four furniture blocks. Each Supplier gives its Block once
 * NeoForge has run the block registry, and ModItems and ModBlockEntities call these suppliers
 * inside their own factories, so the blocks have to exist before items and block entity types are
 * built.
 */
package com.milara.xiaoshisfurnitrue.register;

import com.milara.xiaoshisfurnitrue.block.MicrowaveOvenBlock;
import com.milara.xiaoshisfurnitrue.block.RangeHoodBlock;
import com.milara.xiaoshisfurnitrue.block.WashboardBlock;
import com.milara.xiaoshisfurnitrue.block.WaterDispenserBlock;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Every block here uses BlockBehaviour.Properties.of() unchanged, so none of them sets strength,
 * sound or light level through these properties.
 */
public class ModBlocks {
    /**
     * The namespace literal must match XiaoshisFurnitrue.MODID; block ids become
     * xiaoshisfurnitrue:washboard and so on, and the items and block entity types reuse these
     * names.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(BuiltInRegistries.BLOCK, "xiaoshisfurnitrue");

    // 洗衣板
    public static final Supplier<Block> WASHBOARD =
            BLOCKS.register("washboard", () -> new WashboardBlock(BlockBehaviour.Properties.of()));

    // 饮水机
    public static final Supplier<Block> WATER_DISPENSER =
            BLOCKS.register("water_dispenser", () -> new WaterDispenserBlock(BlockBehaviour.Properties.of()));

    // 微波炉
    public static final Supplier<Block> MICROWAVE_OVEN =
            BLOCKS.register("microwave_oven", () -> new MicrowaveOvenBlock(BlockBehaviour.Properties.of()));

    // 抽油烟机
    public static final Supplier<Block> RANGE_HOOD =
            BLOCKS.register("range_hood", () -> new RangeHoodBlock(BlockBehaviour.Properties.of()));
}
