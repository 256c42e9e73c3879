// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt(int bound);
    boolean nextBoolean();
    long nextLong();
    static RandomSource create() { return create(new Random().nextLong()); }
    static RandomSource create(long seed) { return new Seeded(seed); }

    final class Seeded extends Random implements RandomSource {
        Seeded(long seed) { super(seed); }
    }
}
