/*
 * Supplies the block that fills a lit frame. The block keeps a horizontal axis in its state and
 * turns itself to air whenever PortalShape.stillValid rejects its spot on a neighbour update.
 * Touching it only marks the entity as inside this portal at that position. The destination is
 * then asked for through getPortalDestination, which leaves the choice, possibly null, to Travel.
 */
package fail.atlantis.block;

import fail.atlantis.PortalShape;
import fail.atlantis.Travel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Portal;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.portal.TeleportTransition;

import org.jspecify.annotations.Nullable;

/** The film inside a lit frame. It sends entities on through Travel and falls when its frame breaks. */
public class AtlantisPortalBlock extends Block implements Portal {
    /** The axis the frame stands along, X or Z. */
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;

    public AtlantisPortalBlock(Properties properties) {
        super(properties);
        // Starts every state on the X axis, so a film block set without choosing an axis is
        // rechecked by updateShape as part of an X-axis frame.
        registerDefaultState(stateDefinition.any().setValue(AXIS, Direction.Axis.X));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // AXIS has to be added to the state definition here, or the setValue in the constructor
        // and the getValue in updateShape would fail for an unknown property.
        builder.add(AXIS);
    }

    /**
     * Ignores which neighbour changed and where it sits: any update rechecks the frame from this
     * position along the block's own axis.
     */
    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess,
            BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // Each film block that turns to air updates its neighbours in turn, so the whole film goes.
        return PortalShape.stillValid(level, pos, state.getValue(AXIS)) ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
            InsideBlockEffectApplier effectApplier, boolean intersects) {
        // Only records the contact and does no teleporting here; the move happens later, when the
        // destination is asked for.
        entity.setAsInsidePortal(this, pos);
    }

    @Override
    public @Nullable TeleportTransition getPortalDestination(ServerLevel level, Entity entity, BlockPos pos) {
        // Passes the server level, the entity and this film block's position on unchanged;
        // whatever Travel returns, including null, is the answer.
        return Travel.destination(level, entity, pos);
    }
}
