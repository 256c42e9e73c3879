// Stand-in for Minecraft's LiquidBlock: LEVEL 0 is a source, any other level flows.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    public static final Property<Integer> LEVEL = BlockStateProperties.LEVEL;

    public LiquidBlock(Properties properties) { super(properties); }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(LEVEL); }

    @Override
    protected FluidState getFluidState(BlockState state) {
        // All non-zero levels give one flowing water state here; the game's states keep the
        // amount.
        return state.getValue(LEVEL) == 0 ? FluidState.WATER_SOURCE : FluidState.FLOWING_WATER;
    }
}
