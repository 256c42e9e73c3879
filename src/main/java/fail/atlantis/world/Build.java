package fail.atlantis.world;

import fail.atlantis.Atlantis;
import fail.atlantis.ModContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;

/** Small construction helpers shared by the Atlantis features. */
final class Build {
    static final BlockState WATER = Blocks.WATER.defaultBlockState();

    private Build() {}

    static void set(WorldGenLevel level, BlockPos pos, BlockState state) {
        // Sends the change to clients but triggers no neighbour updates, which keeps generation
        // from cascading into adjacent blocks.
        level.setBlock(pos, state, Block.UPDATE_CLIENTS);
    }

    /** Weighted brick variety for weathered walls. */
    static BlockState brick(RandomSource random) {
        // Weights: rolls 0–5 give plain bricks (60%), 6–7 cracked (20%), 8–9 coral (20%).
        int roll = random.nextInt(10);
        if (roll < 6) return ModContent.ATLANTEAN_BRICKS.defaultBlockState();
        if (roll < 8) return ModContent.CRACKED_ATLANTEAN_BRICKS.defaultBlockState();
        return ModContent.CORAL_ATLANTEAN_BRICKS.defaultBlockState();
    }

    /**
     * The chest is always waterlogged because it is placed underwater. The table path is resolved
     * under the mod namespace, e.g. "chests/sunken_ruin".
     */
    static void chest(WorldGenLevel level, BlockPos pos, Direction facing, RandomSource random, String table) {
        set(level, pos, Blocks.CHEST.defaultBlockState()
                .setValue(ChestBlock.FACING, facing).setValue(ChestBlock.WATERLOGGED, true));
        RandomizableContainer.setBlockEntityLootTable(level, random, pos,
                ResourceKey.create(Registries.LOOT_TABLE, Atlantis.id(table)));
    }

    /**
     * Start height for a feature footprint: one above the first solid block scanning down
     * from sea level + 4.
     */
    static int floor(WorldGenLevel level, ChunkGenerator generator, int x, int z) {
        // Clamped so the scan never starts above the world top. With sea level 63 it starts at 67.
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(x,
                Math.min(level.getMaxY(), generator.getSeaLevel() + 4), z);
        while (cursor.getY() > level.getMinY()) {
            BlockState state = level.getBlockState(cursor);
            // Replaceable scenery (kelp, seagrass) must not become a build floor:
            // foundations would then never touch the real sea floor underneath.
            if (!state.isAir() && !state.canBeReplaced()
                    && !state.is(Blocks.KELP) && !state.is(Blocks.KELP_PLANT)
                    && !state.is(Blocks.SEAGRASS) && !state.is(Blocks.TALL_SEAGRASS)) {
                return cursor.getY() + 1;
            }
            cursor.move(Direction.DOWN);
        }
        // If nothing solid is found, the lowest Y is returned; the bottom block itself is never
        // tested.
        return level.getMinY();
    }

    /** Fill downward from {@code pos} with {@code state}, at most 8 blocks, until something solid is reached. */
    static void foundation(WorldGenLevel level, BlockPos pos, BlockState state) {
        BlockPos.MutableBlockPos cursor = pos.mutable();
        // Fills at most 8 blocks and stops before the world's lowest Y.
        for (int i = 0; i < 8 && cursor.getY() > level.getMinY(); i++) {
            BlockState existing = level.getBlockState(cursor);
            // Stops at the first block that is solid, holds no fluid and cannot be replaced.
            // Water, waterlogged blocks and replaceable plants are overwritten.
            if (!existing.isAir() && existing.getFluidState().isEmpty() && !existing.canBeReplaced()) break;
            set(level, cursor, state);
            cursor.move(Direction.DOWN);
        }
    }
}
