// Stand-in for Minecraft's EntityDataSerializers: the kinds the power strip syncs.
package net.minecraft.network.syncher;

import net.minecraft.core.BlockPos;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<BlockPos> BLOCK_POS = new EntityDataSerializer<>() { };
}
