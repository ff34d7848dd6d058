// Stand-in for Minecraft's DustParticleOptions: the redstone dust particle.
package net.minecraft.core.particles;

public class DustParticleOptions implements ParticleOptions {
    /**
     * This carries no colour or scale here, while Minecraft's REDSTONE is red dust of scale 1.
     */
    public static final DustParticleOptions REDSTONE = new DustParticleOptions();
}
