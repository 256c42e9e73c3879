// Stand-in for Minecraft's Level: a plain flat base (stone below the floor, water up to sea level,
// air above) under the blocks set since. Unless flag 16 is given, each neighbour of a changed block
// takes the state its updateShape returns, so changes spread.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.FluidState;

public abstract class Level implements LevelReader, ScheduledTickAccess {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final int minY, height, floorY, seaLevel;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, ResourceKey<?>> lootTables = new HashMap<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, int minY, int height, int floorY, int seaLevel) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.minY = minY;
        this.height = height;
        this.floorY = floorY;
        this.seaLevel = seaLevel;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return clientSide; }
    @Override public int getMinY() { return minY; }
    @Override public int getMaxY() { return minY + height - 1; }
    public int getSeaLevel() { return seaLevel; }
    public long getGameTime() { return gameTime; }
    public WorldBorder getWorldBorder() { return worldBorder; }
    public DamageSources damageSources() { return damageSources; }
    /**
     * Builds a new LevelChunk on each call, where the game hands back the loaded chunk.
     */
    public LevelChunk getChunk(int chunkX, int chunkZ) { return new LevelChunk(this, chunkX, chunkZ); }
    @Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }
    /**
     * Loot tables sit in this level-wide map here, where the game keeps them on the container's
     * block entity.
     */
    public ResourceKey<?> getLootTable(BlockPos pos) { return lootTables.get(pos); }
    public void setLootTable(BlockPos pos, ResourceKey<?> table) { lootTables.put(pos.immutable(), table); }
    protected void onBlockStateChange(BlockPos pos, BlockState old, BlockState now) {}
    public void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {}

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState set = blocks.get(pos);
        if (set != null) return set;
        int y = pos.getY();
        Block base = y < minY || y > getMaxY() || y >= seaLevel ? Blocks.AIR : y < floorY ? Blocks.STONE : Blocks.WATER;
        return base.defaultBlockState();
    }

    /**
     * Unlike the game, positions outside the build height are stored rather than refused, and
     * neighbours are only reshaped, never sent neighborChanged.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockPos at = pos.immutable();
        BlockState old = getBlockState(at);
        if (old == state) return false;
        blocks.put(at, state);
        if (!old.is(state.getBlock())) lootTables.remove(at);
        onBlockStateChange(at, old, state);
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighbor = at.relative(direction);
                BlockState current = getBlockState(neighbor);
                BlockState updated = current.updateShape(this, this, neighbor, direction.getOpposite(), at, state, random);
                if (updated != current) setBlock(neighbor, updated, flags);
            }
        }
        return true;
    }
}
