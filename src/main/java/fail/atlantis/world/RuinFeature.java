/*
 * Places one ruin per call around the floor height at the origin column, giving up if that spot is
 * not source water. It paves a rough disc one block below that height on top of stone foundations
 * and stands a ring of pillars on the rim at floor level. Some pillars get fallen columns laid
 * along the local floor, and the center block is decorated last.
 */
package fail.atlantis.world;

import com.mojang.serialization.MapCodec;

import fail.atlantis.ModContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;

/**
 * A submerged ruin: a paved disc of bricks, a ring of pillars (tall ones capped with gilded
 * bricks and sometimes an Atlantean Lamp), fallen columns, and sometimes a chest in the middle.
 */
public record RuinFeature() implements Feature {
    public static final MapCodec<RuinFeature> CODEC = MapCodec.unit(RuinFeature::new);

    @Override
    public MapCodec<RuinFeature> codec() {
        return CODEC;
    }

    @Override
    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        int surface = Build.floor(level, generator, origin.getX(), origin.getZ());
        BlockPos ground = new BlockPos(origin.getX(), surface, origin.getZ());
        // Returning false here places nothing, for example when the floor spot is dry land.
        if (!level.getFluidState(ground).isSource()) return false;

        // Disc radius of 3 to 6.
        int radius = 3 + random.nextInt(4);

        // Paved courtyard with stone foundations beneath.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // Keeps cells with dx²+dz² of at most r²+1, which rounds the disc out slightly; at
                // radius 3, (3,1) stays since 10 ≤ 10, but (3,2) does not. One in five kept cells
                // is then skipped, leaving holes.
                if (dx * dx + dz * dz > radius * radius + 1 || random.nextInt(5) == 0) continue;
                BlockPos pos = ground.offset(dx, -1, dz);
                // Stone fills up to 8 blocks of air, water or replaceable blocks beneath each
                // paving cell, stopping at the first solid block.
                Build.foundation(level, pos.below(), ModContent.ATLANTEAN_STONE.defaultBlockState());
                // & binds looser than +, so this tests (dx+dz)&1, which also works for negative
                // sums: even cells get a random brick, odd cells get chiseled brick.
                Build.set(level, pos,
                        (dx + dz & 1) == 0 ? Build.brick(random) : ModContent.CHISELED_ATLANTEAN_BRICKS.defaultBlockState());
            }
        }

        // Pillars around the rim; some are broken stubs.
        int pillars = 4 + random.nextInt(4);
        for (int p = 0; p < pillars; p++) {
            // Pillars are spaced evenly by angle and rounded to the nearest block on the radius,
            // so on small radii two pillars can round to the same cell.
            double angle = Math.PI * 2 * p / pillars;
            BlockPos rim = ground.offset((int) Math.round(Math.cos(angle) * radius), 0,
                    (int) Math.round(Math.sin(angle) * radius));
            // One in three is a stub of 1 or 2 blocks; the rest are 3 to 7 tall.
            int height = random.nextInt(3) == 0 ? 1 + random.nextInt(2) : 3 + random.nextInt(5);
            for (int y = 0; y < height; y++) {
                Build.set(level, rim.above(y), ModContent.ATLANTEAN_PILLAR.defaultBlockState()
                        .setValue(RotatedPillarBlock.AXIS, Direction.Axis.Y));
            }
            // Only pillars of 5 or more blocks get a gilded cap, plus a lamp above it half the
            // time; shorter ones may get a waterlogged bottom slab instead.
            if (height >= 5) {
                Build.set(level, rim.above(height), ModContent.GILDED_ATLANTEAN_BRICKS.defaultBlockState());
                if (random.nextBoolean()) Build.set(level, rim.above(height + 1), ModContent.ATLANTEAN_LAMP.defaultBlockState());
            } else if (random.nextBoolean()) {
                Build.set(level, rim.above(height), ModContent.ATLANTEAN_BRICK_SLAB.defaultBlockState()
                        .setValue(SlabBlock.TYPE, SlabType.BOTTOM).setValue(SlabBlock.WATERLOGGED, true));
            }

            // Fallen columns stretching outward from some pillars.
            if (random.nextInt(3) == 0) {
                Direction fall = Direction.Plane.HORIZONTAL.getRandomDirection(random);
                int length = 2 + random.nextInt(3);
                for (int l = 1; l <= length; l++) {
                    BlockPos end = rim.relative(fall, l);
                    // Each segment drops to the floor height of its own column, so a fallen column
                    // follows uneven ground instead of staying level; its axis matches the fall
                    // direction.
                    Build.set(level, new BlockPos(end.getX(), Build.floor(level, generator, end.getX(), end.getZ()), end.getZ()),
                            ModContent.ATLANTEAN_PILLAR.defaultBlockState().setValue(RotatedPillarBlock.AXIS, fall.getAxis()));
                }
            }
        }

        // Center: sometimes a loot chest, otherwise maybe a sea lantern.
        if (random.nextInt(3) == 0) {
            Direction facing = Direction.Plane.HORIZONTAL.getRandomDirection(random);
            // The chest sits on the center floor block and uses the sunken_ruin loot table under
            // this mod's namespace.
            Build.chest(level, ground, facing, random, "chests/sunken_ruin");
        } else if (random.nextBoolean()) {
            Build.set(level, ground, Blocks.SEA_LANTERN.defaultBlockState());
        }

        // Reports success whatever decorations the rolls produced.
        return true;
    }
}
