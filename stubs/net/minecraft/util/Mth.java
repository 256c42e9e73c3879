// Stand-in for Minecraft's Mth.
package net.minecraft.util;

import java.util.UUID;

public final class Mth {

    public static UUID createInsecureUUID(RandomSource random) {
        // Version and variant bits stay random, unlike Minecraft's version-4 UUIDs.
        return new UUID(random.nextLong(), random.nextLong());
    }
}
