// Stand-in for Minecraft's RedStoneWireBlock: wire with a POWER value, 0 by default.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class RedStoneWireBlock extends Block {
    /**
     * Only POWER; Minecraft's also has side shapes and updates power.
     */
    public static final IntegerProperty POWER = BlockStateProperties.POWER;

    public RedStoneWireBlock(Properties properties) { super(properties); }

    @Override
    protected Map<Property<?>, Comparable<?>> defaultValues() { return Map.of(POWER, 0); }
}
