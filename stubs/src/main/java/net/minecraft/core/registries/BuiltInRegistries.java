// Stand-in for Minecraft's BuiltInRegistries: the registries the mod and its callers use.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(ResourceLocation.parse("air"), () -> Blocks.AIR);
    public static final Registry<Item> ITEM = new Registry<>(ResourceLocation.parse("air"), () -> Items.AIR);
    public static final Registry<Fluid> FLUID = new Registry<>(ResourceLocation.parse("empty"), () -> Fluids.EMPTY);
    /**
     * There is no default here, so an unknown id gives null, while Minecraft's entity type
     * registry falls back to the pig.
     */
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(null, null);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(null, null);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>(null, null);
}
