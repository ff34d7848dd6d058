// Stand-in for Minecraft's Direction: the six faces with their 3D data values and steps.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x, y, z;

    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int get3DDataValue() { return ordinal(); }

    public static Direction from3DDataValue(int value) { return values()[Math.abs(value % 6)]; }

    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }
}
