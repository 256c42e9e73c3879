/*
 * Builds a stepped temple on the seabed near the centre of a chunk, then stocks it with loot
 * chests and mobs. place finds the floor height, gives up unless the whole build stays well under
 * sea level on a source-fluid cell, then lays each layer in order, and later writes overwrite
 * earlier ones. It fills the water volume first, then builds walls, a five-tier roof with a
 * conduit, a doorway, inner columns, an altar and lamps, and spawns the mobs last through spawn.
 */
package fail.atlantis.world;

import com.mojang.serialization.MapCodec;

import fail.atlantis.Atlantis;
import fail.atlantis.ModContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;

public record TempleFeature() implements Feature {
    public static final MapCodec<TempleFeature> CODEC = MapCodec.unit(TempleFeature::new);

    /**
     * R is the half-width of the square walls, so they span 19 blocks. H is the wall height, and
     * the roof starts at y = H above the origin.
     */
    private static final int R = 9, H = 10;

    @Override
    public MapCodec<TempleFeature> codec() {
        return CODEC;
    }

    @Override
    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource source, BlockPos position) {
        // Centre the temple in the chunk
        var origin = new BlockPos((position.getX() & ~15) + 8, 0, (position.getZ() & ~15) + 8);

        int floor = Build.floor(level, generator, origin.getX(), origin.getZ());
        // With H = 10, a sea level of 63 rejects any floor of 45 or more, so the roof tip sits at
        // least 8 blocks under the surface.
        if (floor + H + 8 >= generator.getSeaLevel()) {
            return false;
        }

        origin = origin.atY(floor);
        // Placement is skipped unless the cell at floor height holds a source fluid.
        if (!level.getFluidState(origin).isSource()) {
            return false;
        }

        BlockState brick = ModContent.GILDED_ATLANTEAN_BRICKS.defaultBlockState();
        BlockState dark = ModContent.CHISELED_ATLANTEAN_BRICKS.defaultBlockState();
        BlockState column = ModContent.ATLANTEAN_PILLAR.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.Y);
        BlockState lantern = ModContent.ATLANTEAN_LAMP.defaultBlockState();

        // This covers a 25 by 25 square that reaches three blocks past the walls.
        for (int x = -R - 3; x <= R + 3; x++) {
            for (int z = -R - 3; z <= R + 3; z++) {
                var c = origin.offset(x, -1, z);
                Build.foundation(level, c.below(), ModContent.ATLANTEAN_STONE.defaultBlockState());

                int ring = Math.max(Math.abs(x), Math.abs(z));
                // Rings 11 and 12 form an apron, with plain brick on the outermost ring and random
                // brick inside it. Rings up to 10 get a checkerboard, so x = 1, z = 1 gives a sum
                // of 2 and picks chiselled brick.
                var floorState = ring > R + 1 ? (ring == R + 3 ? brick : Build.brick(source)) : ((x + z) & 1) == 0 ? dark : brick;
                Build.set(level, c, floorState);

                // This sets water from 1 to H + 7 above the floor layer, clearing the space before
                // the structure is written over it.
                for (int y = 0; y <= H + 6; y++) {
                    Build.set(level, c.above(y + 1), Build.WATER);
                }
            }
        }

        for (int x = -R; x <= R; x++) {
            for (int z = -R; z <= R; z++) {
                // Only the perimeter cells of the 19 by 19 square are built.
                if (Math.abs(x) != R && Math.abs(z) != R) {
                    continue;
                }
                boolean corner = Math.abs(x) == R && Math.abs(z) == R;
                for (int y = 0; y < H; y++) {
                    var c = origin.offset(x, y, z);
                    boolean boundary = y == 0 || y == H - 1;
                    // Corners and every coordinate divisible by 3 along a wall become pillars, and
                    // this also holds for negative values. For example, x = 9, z = 6 gives a
                    // pillar, while z = 4 gives brick.
                    var state = (corner || (Math.abs(x) == R ? z % 3 == 0 : x % 3 == 0)) ? column : (boundary ? brick : Build.brick(source));
                    Build.set(level, c, state);
                }
            }
        }

        // Each tier shrinks the radius by 2 (9, 7, 5, 3, 1) and rises by one block, so the top
        // tier sits at H + 4 and the conduit rests on it.
        for (int tier = 0; tier < 5; tier++) {
            int radius = R - tier * 2;
            int y = H + tier;
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    boolean rim = Math.abs(x) == radius || Math.abs(z) == radius;
                    Build.set(level, origin.offset(x, y, z), tier == 0 && rim ? brick : Build.brick(source));
                }
            }
        }
        Build.set(level, origin.above(H + 5), Blocks.CONDUIT.defaultBlockState());
        for (var side : Direction.Plane.HORIZONTAL) {
            Build.set(level, origin.above(H + 4).relative(side), Blocks.SEA_LANTERN.defaultBlockState());
        }

        // These water blocks cut a doorway 3 wide and 5 tall through the positive-z (south) wall.
        for (int x = -1; x <= 1; x++) {
            for (int y = 0; y < 5; y++) {
                Build.set(level, origin.offset(x, y, R), Build.WATER);
            }
        }
        Build.set(level, origin.offset(-2, 5, R), dark);
        Build.set(level, origin.offset(2, 5, R), dark);
        Build.set(level, origin.offset(0, 6, R), lantern);

        // The loop places four full-height columns at (±5, ±5), and each has a lamp replacing its
        // block at height 4.
        for (int x = -1; x <= 1; x += 2) {
            for (int z = -1; z <= 1; z += 2) {
                var c = origin.offset(x * 5, 0, z * 5);
                for (int y = 0; y < H; y++) {
                    Build.set(level, c.above(y), column);
                }
                Build.set(level, c.above(4), lantern);
            }
        }

        // A 3 by 3 brick dais on the north side faces the doorway, and its chests open south
        // toward the entrance.
        for (int x = -1; x <= 1; x++) {
            for (int z = -7; z <= -5; z++) {
                Build.set(level, origin.offset(x, 0, z), brick);
            }
        }
        Build.set(level, origin.offset(0, 1, -6), Blocks.SEA_LANTERN.defaultBlockState());
        Build.chest(level, origin.offset(-1, 1, -6), Direction.SOUTH, source, "chests/temple_of_the_deep");
        Build.chest(level, origin.offset(1, 1, -6), Direction.SOUTH, source, "chests/temple_of_the_deep");

        // The lamps sit at x = -8, -4, 0, 4, 8 just inside the north and south walls.
        for (int x = -8; x <= 8; x += 4) {
            Build.set(level, origin.offset(x, 8, -8), lantern);
            Build.set(level, origin.offset(x, 8, 8), lantern);
        }

        spawn(level, Atlantis.TIDEWARDEN, origin.above(4));
        spawn(level, Atlantis.SENTINEL, origin.offset(-4, 2, 4));
        spawn(level, Atlantis.SENTINEL, origin.offset(4, 2, 4));

        return true;
    }

    /**
     * If creation returns null, the spawn is dropped. Otherwise the entity is centred on the
     * block, finalised, and marked persistent so it does not despawn before it is added to the
     * level.
     */
    private static <T extends Mob> void spawn(WorldGenLevel level, EntityType<T> type, BlockPos position) {
        var entity = type.create(level.getLevel(), EntitySpawnReason.STRUCTURE);
        if (entity == null) {
            return;
        }
        entity.snapTo(position.getX() + 0.5, position.getY(), position.getZ() + 0.5, 0f, 0f);
        entity.finalizeSpawn(level, level.getCurrentDifficultyAt(position), EntitySpawnReason.STRUCTURE, null);
        entity.setPersistenceRequired();
        level.addFreshEntityWithPassengers(entity);
    }
}
