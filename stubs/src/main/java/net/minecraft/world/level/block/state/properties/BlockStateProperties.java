// Stand-in for Minecraft's BlockStateProperties: the shared redstone power property.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final IntegerProperty POWER = IntegerProperty.create("power", 0, 15);
}
