/*
 * Places one aquamarine outcrop per call. It finds the floor height at the origin column and gives
 * up if that spot is not source water. It then builds several vertical columns within one block of
 * the center and scans a 5 by 7 by 5 box around them, turning some water blocks next to aquamarine
 * into waterlogged clusters. Both passes share one mutable cursor, and the cluster pass relies on
 * the columns already being in place.
 */
package fail.atlantis.world;

import com.mojang.serialization.MapCodec;

import fail.atlantis.ModContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.AmethystClusterBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;

/**
 * An aquamarine outcrop growing from the sea floor: a few short aquamarine columns with
 * waterlogged clusters on their faces.
 */
public record CrystalFeature() implements Feature {
    /**
     * Unit codec: the feature has no configuration to read or write.
     */
    public static final MapCodec<CrystalFeature> CODEC = MapCodec.unit(CrystalFeature::new);

    @Override
    public MapCodec<CrystalFeature> codec() {
        return CODEC;
    }

    @Override
    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        BlockPos base = new BlockPos(origin.getX(), Build.floor(level, generator, origin.getX(), origin.getZ()), origin.getZ());
        // Returning false here places nothing, for example when the floor spot is dry land.
        if (!level.getFluidState(base).isSource()) return false;

        // A few column spikes of varying height.
        int spikes = 3 + random.nextInt(6);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        // Draws 3 to 8 columns; each offset is -1, 0 or 1, giving only nine spots, so columns
        // often overlap.
        for (int s = 0; s < spikes; s++) {
            // The first column is 1 to 5 blocks tall, later ones 1 to 3.
            int height = 1 + random.nextInt(s == 0 ? 5 : 3);
            int dx = random.nextInt(3) - 1;
            int dz = random.nextInt(3) - 1;
            // Starting at -1 sinks each column one block below base; height 3 fills base-1 through
            // base+2.
            for (int y = -1; y < height; y++) {
                cursor.set(base.getX() + dx, base.getY() + y, base.getZ() + dz);
                Build.set(level, cursor, ModContent.AQUAMARINE_BLOCK.defaultBlockState());
            }
        }

        // Cluster buds in water next to the spikes, facing away from the adjacent aquamarine block.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -1; dy <= 5; dy++) {
                for (int dz = -2; dz <= 2; dz++) {
                    cursor.set(base.getX() + dx, base.getY() + dy, base.getZ() + dz);
                    // Each water source in the box has a 1-in-3 chance, and that roll is drawn
                    // only after both water checks pass.
                    if (!level.getFluidState(cursor).isSource()
                            || !level.getBlockState(cursor).is(Blocks.WATER)
                            || random.nextInt(3) != 0) continue;
                    for (Direction dir : Direction.values()) {
                        // The cluster faces dir when aquamarine lies on the opposite side.
                        // Directions are tried in enum order with DOWN first, so water with
                        // aquamarine both above and below gets a downward-hanging cluster.
                        if (level.getBlockState(cursor.relative(dir.getOpposite())).is(ModContent.AQUAMARINE_BLOCK)) {
                            Build.set(level, cursor, ModContent.AQUAMARINE_CLUSTER.defaultBlockState()
                                    .setValue(AmethystClusterBlock.FACING, dir)
                                    .setValue(AmethystClusterBlock.WATERLOGGED, true));
                            break;
                        }
                    }
                }
            }
        }
        // Reports success even if no cluster was placed.
        return true;
    }
}
