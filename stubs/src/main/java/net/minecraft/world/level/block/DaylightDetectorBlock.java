// Stand-in for Minecraft's DaylightDetectorBlock: a detector with a POWER value, 0 by default.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class DaylightDetectorBlock extends Block {
    /**
     * Has no block entity or INVERTED property, unlike Minecraft's.
     */
    public static final IntegerProperty POWER = BlockStateProperties.POWER;

    public DaylightDetectorBlock(Properties properties) { super(properties); }

    @Override
    protected Map<Property<?>, Comparable<?>> defaultValues() { return Map.of(POWER, 0); }
}
