// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;

public final class BlockStateProperties {
    public static final EnumProperty<Axis> AXIS = EnumProperty.create("axis", Axis.class);
    public static final EnumProperty<Axis> HORIZONTAL_AXIS = EnumProperty.create("axis", Axis.class, Axis.X, Axis.Z);
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class);
    public static final EnumProperty<Direction> HORIZONTAL_FACING = EnumProperty.create("facing", Direction.class,
            Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    /**
     * It has only BOTTOM here, because the stub SlabType lacks Minecraft's TOP and DOUBLE.
     */
    public static final EnumProperty<SlabType> SLAB_TYPE = EnumProperty.create("type", SlabType.class);
    public static final Property<Boolean> WATERLOGGED = new Property<>("waterlogged", List.of(false, true));
    public static final Property<Integer> LEVEL = new Property<>("level", IntStream.range(0, 16).boxed().toList());
}
