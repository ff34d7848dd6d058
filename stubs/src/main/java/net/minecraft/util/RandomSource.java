// Stand-in for Minecraft's RandomSource: an entity's random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float nextFloat();

    double nextDouble();

    static RandomSource create() {
        Random random = new Random();
        return new RandomSource() {
            public float nextFloat() { return random.nextFloat(); }
            public double nextDouble() { return random.nextDouble(); }
        };
    }
}
