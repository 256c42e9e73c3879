// Stand-in for Minecraft's ServerLevelAccessor.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface ServerLevelAccessor extends LevelReader {
    ServerLevel getLevel();
    Difficulty getDifficulty();
    DifficultyInstance getCurrentDifficultyAt(BlockPos pos);
    <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area);
    void addFreshEntityWithPassengers(Entity entity);
    boolean setBlock(BlockPos pos, BlockState state, int flags);
}
