/*
 * Declares the block entity types for the four furniture blocks in a deferred register that the
 * mod entry point attaches to the event bus. Each Supplier yields its BlockEntityType only after
 * registration, and the block entity constructors read these suppliers.
 */
package com.milara.xiaoshisfurnitrue.register;

import com.milara.xiaoshisfurnitrue.block.entity.MicrowaveOvenBlockEntity;
import com.milara.xiaoshisfurnitrue.block.entity.RangeHoodBlockEntity;
import com.milara.xiaoshisfurnitrue.block.entity.WashboardBlockEntity;
import com.milara.xiaoshisfurnitrue.block.entity.WaterDispenserBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    /**
     * The namespace literal must match XiaoshisFurnitrue.MODID; ids become
     * xiaoshisfurnitrue:washboard and so on, the same names as the blocks but in the block entity
     * type registry.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "xiaoshisfurnitrue");

    /**
     * The lambda reads ModBlocks.WASHBOARD only when the register runs, so the block must already
     * be registered by then. The type is valid only on that block, and build(null) supplies no
     * data-fixer type.
     */
    public static final Supplier<BlockEntityType<WashboardBlockEntity>> WASHBOARD_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("washboard",
                    () -> BlockEntityType.Builder.of(WashboardBlockEntity::new, ModBlocks.WASHBOARD.get()).build(null));

    /**
     * Same pattern: the factory is the constructor reference and the only valid block is the water
     * dispenser.
     */
    public static final Supplier<BlockEntityType<WaterDispenserBlockEntity>> WATER_DISPENSER_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("water_dispenser",
                    () -> BlockEntityType.Builder.of(WaterDispenserBlockEntity::new, ModBlocks.WATER_DISPENSER.get()).build(null));

    /**
     * Same pattern: the factory is the constructor reference and the only valid block is the
     * microwave oven.
     */
    public static final Supplier<BlockEntityType<MicrowaveOvenBlockEntity>> MICROWAVE_OVEN_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("microwave_oven",
                    () -> BlockEntityType.Builder.of(MicrowaveOvenBlockEntity::new, ModBlocks.MICROWAVE_OVEN.get()).build(null));

    /**
     * Same pattern: the factory is the constructor reference and the only valid block is the range
     * hood.
     */
    public static final Supplier<BlockEntityType<RangeHoodBlockEntity>> RANGE_HOOD_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("range_hood",
                    () -> BlockEntityType.Builder.of(RangeHoodBlockEntity::new, ModBlocks.RANGE_HOOD.get()).build(null));
}
