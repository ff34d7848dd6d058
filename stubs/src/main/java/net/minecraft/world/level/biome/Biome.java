// Stand-in for Minecraft's Biome: only its kind of precipitation.
package net.minecraft.world.level.biome;

public class Biome {
    public enum Precipitation { NONE, RAIN }
}
