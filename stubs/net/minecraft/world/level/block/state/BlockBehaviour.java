// Stand-in for Minecraft's BlockBehaviour. Of the Properties it keeps the id, air, replaceable and
// collision; hardness, sound, colour and light are accepted and dropped (nothing is mined, heard or drawn).
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.*;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public String getDescriptionId() { return properties.id.identifier().toLanguageKey("block"); }

    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess,
            BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        return state;
    }

    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
            InsideBlockEffectApplier effectApplier, boolean intersects) {}

    /**
     * Unlike Minecraft, whose base method always returns an empty fluid and leaves water to
     * waterlogged subclasses, here any block whose state has WATERLOGGED true reads as a water
     * source unless it overrides this.
     */
    protected FluidState getFluidState(BlockState state) {
        boolean waterlogged = state.hasProperty(BlockStateProperties.WATERLOGGED) && state.getValue(BlockStateProperties.WATERLOGGED);
        return waterlogged ? FluidState.WATER_SOURCE : FluidState.EMPTY;
    }

    @Override
    public String toString() { return properties.id.identifier().toString(); }

    public static class Properties {
        ResourceKey<Block> id;
        boolean air, replaceable, collision = true;

        public static Properties of() { return new Properties(); }
        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public Properties air() { air = true; return noCollision(); }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties noCollision() { collision = false; return this; }
        public Properties mapColor(MapColor color) { return this; }
        public Properties requiresCorrectToolForDrops() { return this; }
        public Properties strength(float hardness, float resistance) { return this; }
        public Properties strength(float strength) { return this; }
        public Properties sound(SoundType sound) { return this; }
        public Properties lightLevel(ToIntFunction<BlockState> light) { return this; }
        public Properties forceSolidOn() { return this; }
        public Properties noOcclusion() { return this; }
        public Properties pushReaction(PushReaction reaction) { return this; }
        public Properties noLootTable() { return this; }
    }
}
