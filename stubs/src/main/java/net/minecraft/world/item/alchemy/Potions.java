// Stand-in for Minecraft's Potions: the water potion.
package net.minecraft.world.item.alchemy;

public class Potions {
    public static final Potion WATER = new Potion("water");
}
