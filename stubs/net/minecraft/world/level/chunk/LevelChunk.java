// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class LevelChunk {
    private final Level level;
    private final int chunkX, chunkZ;

    public LevelChunk(Level level, int chunkX, int chunkZ) {
        this.level = level;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    public int getHeight(Heightmap.Types type, int localX, int localZ) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(
                chunkX * 16 + (localX & 15), level.getMaxY(), chunkZ * 16 + (localZ & 15));
        while (cursor.getY() >= level.getMinY() && !type.isOpaque(level.getBlockState(cursor))) {
            cursor.move(Direction.DOWN);
        }
        return cursor.getY();
    }
}
