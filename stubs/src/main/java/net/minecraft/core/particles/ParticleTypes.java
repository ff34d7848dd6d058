// Stand-in for Minecraft's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions ELECTRIC_SPARK = new ParticleOptions() { };
    public static final ParticleOptions EXPLOSION_EMITTER = new ParticleOptions() { };
}
