// Stand-in for Minecraft's Block: one kind of block and its default state.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour {
    private final BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        // Fixed here from defaultValues(); Minecraft blocks set it with registerDefaultState.
        defaultState = new BlockState(this, defaultValues());
    }

    protected Map<Property<?>, Comparable<?>> defaultValues() { return Map.of(); }

    public BlockState defaultBlockState() { return defaultState; }
}
