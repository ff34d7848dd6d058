// Stand-in for Minecraft's PotionContents: the potion a bottle holds.
package net.minecraft.world.item.alchemy;

public record PotionContents(Potion potion) {
}
