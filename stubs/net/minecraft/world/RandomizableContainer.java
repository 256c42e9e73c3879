// Stand-in for Minecraft's RandomizableContainer.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.ChestBlock;

public interface RandomizableContainer {
    static void setBlockEntityLootTable(BlockGetter level, RandomSource random, BlockPos pos, ResourceKey<?> table) {
        // Chests only, unseeded; Minecraft takes any randomizable container.
        if (level instanceof Level world && world.getBlockState(pos).getBlock() instanceof ChestBlock) {
            world.setLootTable(pos, table);
        }
    }
}
