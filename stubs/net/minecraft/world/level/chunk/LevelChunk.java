// Stand-in for Minecraft's LevelChunk: a view of 16 x 16 columns of the level, for heightmaps.
package net.minecraft.world.level.chunk;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public record LevelChunk(Level level, int chunkX, int chunkZ) {
    /** The Y of the highest block the heightmap counts in the column, or minY - 1. */
    public int getHeight(Heightmap.Types type, int localX, int localZ) {
        var cursor = new BlockPos.MutableBlockPos(chunkX * 16 + (localX & 15), level.getMaxY(), chunkZ * 16 + (localZ & 15));
        while (cursor.getY() >= level.getMinY() && !type.isOpaque(level.getBlockState(cursor))) cursor.move(Direction.DOWN);
        return cursor.getY();
    }
}
