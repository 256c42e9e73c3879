// Stand-in for Minecraft's StairBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class StairBlock extends Block {
    /**
     * Ignores base and has no stair properties.
     */
    protected StairBlock(BlockState base, Properties properties) { super(properties); }
}
