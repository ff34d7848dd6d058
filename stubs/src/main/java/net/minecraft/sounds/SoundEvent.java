// Stand-in for Minecraft's SoundEvent: a sound id (nothing is played).
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
