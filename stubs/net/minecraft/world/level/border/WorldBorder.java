// Stand-in for Minecraft's WorldBorder.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    /**
     * The bounds are fixed here, whereas Minecraft's border uses its current centre and size.
     */
    private static final double HALF_SIZE = 2.9999984E7;
    public BlockPos clampToBounds(double x, double y, double z) { return BlockPos.containing(clamp(x), y, clamp(z)); }
    private static double clamp(double value) { return Math.max(-HALF_SIZE, Math.min(HALF_SIZE - 1, value)); }
}
