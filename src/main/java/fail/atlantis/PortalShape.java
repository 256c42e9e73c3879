package fail.atlantis;

import fail.atlantis.block.AtlantisPortalBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Finding a portal frame, lighting it, and checking that it still stands. */
public final class PortalShape {
    /** The largest side of a portal interior. */
    public static final int MAX = 21;

    private PortalShape() {}

    /** A framed doorway: its bottom-left interior block, its axis and its size. */
    public record Frame(BlockPos bottomLeft, Direction.Axis axis, int width, int height) {}

    /** A block a portal frame may be built from. */
    public static boolean isFrame(BlockState state) {
        return state.is(Blocks.PRISMARINE_BRICKS)
                || state.is(Blocks.DARK_PRISMARINE)
                || state.is(ModContent.ATLANTEAN_BRICKS)
                || state.is(ModContent.CHISELED_ATLANTEAN_BRICKS)
                || state.is(ModContent.GILDED_ATLANTEAN_BRICKS);
    }

    /** What may fill a portal interior: air, water sources, bubble columns, seagrass or kelp. */
    public static boolean isEmpty(BlockState state) {
        if (state.isAir()
                || state.is(Blocks.BUBBLE_COLUMN)
                || state.is(Blocks.SEAGRASS)
                || state.is(Blocks.KELP)
                || state.is(Blocks.KELP_PLANT)) {
            return true;
        }
        // Only a water source counts as empty. Flowing water blocks a frame from being found or
        // lit.
        return state.is(Blocks.WATER) && state.getFluidState().isSource();
    }

    /** The frame around {@code clicked} along either axis, or {@code null} when none is found. */
    public static Frame find(BlockGetter level, BlockPos clicked) {
        // The starting block must itself be interior, so starting on frame or any other solid
        // block finds nothing.
        if (!isEmpty(level.getBlockState(clicked))) {
            return null;
        }
        // X is tried before Z, so a block inside frames on both axes gets the X frame.
        for (Direction.Axis axis : new Direction.Axis[] { Direction.Axis.X, Direction.Axis.Z }) {
            Frame frame = find(level, clicked, axis);
            if (frame != null) {
                return frame;
            }
        }
        return null;
    }

    /**
     * Scans one axis. The interior's bottom-left end is the one toward west (X axis) or north (Z
     * axis), and width is measured back from it toward east or south. Returns null unless the
     * interior is at least 2 wide and 3 tall and fully framed.
     */
    public static Frame find(BlockGetter level, BlockPos clicked, Direction.Axis axis) {
        Direction horizontal = axis == Direction.Axis.X ? Direction.WEST : Direction.NORTH;
        Direction other = horizontal.getOpposite();

        // sink to the lowest interior block in this column
        BlockPos bottom = clicked;
        // Every scan stops after MAX steps. An open column or row then ends on a non-frame block
        // and fails instead of running on.
        for (int i = 0; i < MAX && isEmpty(level.getBlockState(bottom.below())); i++) {
            bottom = bottom.below();
        }
        if (!isFrame(level.getBlockState(bottom.below()))) {
            return null;
        }

        // walk to the far edge of the interior floor
        int toEdge = 0;
        while (toEdge < MAX && isEmpty(level.getBlockState(bottom.relative(horizontal, toEdge + 1)))) {
            toEdge++;
        }
        if (!isFrame(level.getBlockState(bottom.relative(horizontal, toEdge + 1)))) {
            return null;
        }

        BlockPos bottomLeft = bottom.relative(horizontal, toEdge);

        // measure the width back across the floor, then the height of the first column
        int width = 1;
        while (width < MAX && isEmpty(level.getBlockState(bottomLeft.relative(other, width)))) {
            width++;
        }
        if (!isFrame(level.getBlockState(bottomLeft.relative(other, width)))) {
            return null;
        }
        int height = 1;
        // Height is measured on the first column only. The loop below rejects any column that is
        // taller or shorter, because it needs frame at exactly this height.
        while (height < MAX && isEmpty(level.getBlockState(bottomLeft.above(height)))) {
            height++;
        }

        // The smallest accepted interior is 2 × 3, inside a 4 × 5 outline.
        if (width < 2 || height < 3 || width > MAX || height > MAX) {
            return null;
        }

        // every interior column needs frame below and above, and nothing solid inside
        for (int x = 0; x < width; x++) {
            if (!isFrame(level.getBlockState(bottomLeft.relative(other, x).below()))) {
                return null;
            }
            if (!isFrame(level.getBlockState(bottomLeft.relative(other, x).above(height)))) {
                return null;
            }
            for (int y = 0; y < height; y++) {
                if (!isEmpty(level.getBlockState(bottomLeft.relative(other, x).above(y)))) {
                    return null;
                }
            }
        }
        // both sides must be frame for the full height
        for (int y = 0; y < height; y++) {
            // One step toward horizontal from bottomLeft is the near side, and width steps toward
            // other is the far side. The four corners are never checked.
            if (!isFrame(level.getBlockState(bottomLeft.relative(horizontal).above(y)))) {
                return null;
            }
            if (!isFrame(level.getBlockState(bottomLeft.relative(other, width).above(y)))) {
                return null;
            }
        }
        return new Frame(bottomLeft, axis, width, height);
    }

    /** Whether {@code clicked} is frame and a portal frame lies beyond the struck face. */
    public static boolean canLight(Level level, BlockPos clicked, Direction face) {
        // The search starts from the block in front of the struck face, and that block must be
        // interior.
        return isFrame(level.getBlockState(clicked)) && find(level, clicked.relative(face)) != null;
    }

    /** Lights the frame around {@code clicked}; returns whether one was found. */
    public static boolean tryLight(Level level, BlockPos clicked) {
        Frame frame = find(level, clicked);
        if (frame == null) {
            return false;
        }
        fill(level, frame);
        level.playSound(null, clicked, SoundEvents.CONDUIT_ACTIVATE, SoundSource.BLOCKS, 1.0f, 1.0f);
        return true;
    }

    /** Fills the frame's interior with portal blocks. */
    public static void fill(Level level, Frame frame) {
        // East or south reverses the west or north scan in find, so this walks from bottomLeft
        // across the interior. Flag 18 sends each change to clients without updating neighbour
        // shapes.
        Direction horizontal = frame.axis() == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
        BlockState film = ModContent.PORTAL.defaultBlockState()
                .setValue(AtlantisPortalBlock.AXIS, frame.axis());
        for (int x = 0; x < frame.width(); x++) {
            for (int y = 0; y < frame.height(); y++) {
                level.setBlock(frame.bottomLeft().relative(horizontal, x).above(y), film, 18);
            }
        }
    }

    /**
     * Whether the portal containing {@code member} is still closed off by frame blocks
     * below it, on both sides and above it.
     */
    public static boolean stillValid(BlockGetter level, BlockPos member, Direction.Axis axis) {
        BlockPos bottomLeft = member;
        // Walks down through portal blocks to the bottom row, for at most MAX steps.
        for (int i = 0; i < MAX && level.getBlockState(bottomLeft.below()).is(ModContent.PORTAL); i++) {
            bottomLeft = bottomLeft.below();
        }
        if (!isFrame(level.getBlockState(bottomLeft.below()))) {
            return false;
        }
        Direction horizontal = axis == Direction.Axis.X ? Direction.WEST : Direction.NORTH;

        // right runs west or north and left runs east or south. The sides are tested beside
        // member's row and the top above member's column, so every frame block but the corners
        // is tested by the portal block next to it.
        BlockPos right = member;
        for (int i = 0; i < MAX && level.getBlockState(right.relative(horizontal)).is(ModContent.PORTAL); i++) {
            right = right.relative(horizontal);
        }
        BlockPos left = member;
        for (int i = 0; i < MAX && level.getBlockState(left.relative(horizontal.getOpposite())).is(ModContent.PORTAL); i++) {
            left = left.relative(horizontal.getOpposite());
        }
        BlockPos top = member;
        for (int i = 0; i < MAX && level.getBlockState(top.above()).is(ModContent.PORTAL); i++) {
            top = top.above();
        }
        return isFrame(level.getBlockState(right.relative(horizontal)))
                && isFrame(level.getBlockState(left.relative(horizontal.getOpposite())))
                && isFrame(level.getBlockState(top.above()));
    }
}
