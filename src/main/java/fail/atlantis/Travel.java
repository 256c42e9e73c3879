package fail.atlantis;

import fail.atlantis.block.AtlantisPortalBlock;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiRecord;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

/** Finding, and where needed building, the portal on the other side. */
public final class Travel {
    /** How far around the arrival point to look for an existing portal. */
    private static final int SEARCH = 96;

    private Travel() {}

    /**
     * Where an entity passing through a portal in {@code source} ends up.
     *
     * @param source the level being left; Atlantis leads to the overworld, anything else to Atlantis
     * @return the transition, or {@code null} when there is nowhere to go
     */
    public static TeleportTransition destination(ServerLevel source, Entity entity, BlockPos frame) {
        // Leaving Atlantis always leads to the overworld, and leaving any other level leads to
        // Atlantis.
        boolean toAtlantis = !Atlantis.inAtlantis(source);
        ServerLevel target = source.getServer().getLevel(toAtlantis ? Atlantis.DIMENSION : Level.OVERWORLD);
        // The target level may be missing. In that case there is no transition.
        if (target == null) {
            return null;
        }

        // Coordinates carry over one to one with no scaling. They are only pulled inside the
        // target's world border.
        BlockPos stand = target.getWorldBorder().clampToBounds(
                entity.getX(), entity.getY(), entity.getZ());

        // take the nearest existing portal; failing that, build a new one
        BlockPos door = findPortal(target, stand).orElse(null);
        if (door == null) {
            // Spectators can use an existing portal but never cause one to be built.
            if (entity.isSpectator()) {
                return null;
            }
            door = build(target, stand, toAtlantis);
        }

        Vec3 to = centre(target, door);

        // Runs after the entity is placed: first the portal sound, then a portal ticket at the
        // arrival point, then the Atlantis effects.
        TeleportTransition.PostTeleportTransition settle = TeleportTransition.PLAY_PORTAL_SOUND
                .then(TeleportTransition.PLACE_PORTAL_TICKET)
                .then(e -> arrive(target, e));
        // Velocity is reset to zero, and facing carries over.
        return new TeleportTransition(target, to, Vec3.ZERO, entity.getYRot(), entity.getXRot(), settle);
    }

    /** The nearest portal block within {@link #SEARCH} of {@code near}, if any. */
    private static Optional<BlockPos> findPortal(ServerLevel level, BlockPos near) {
        PoiManager pois = level.getPoiManager();
        // Loads point-of-interest data across the search area first, so portals in sections not
        // yet loaded are still found.
        pois.ensureLoadedAndValid(level, near, SEARCH);
        // Covers a square reaching SEARCH blocks out in x and z from near. The nearest by squared
        // distance wins, and ties go to the lowest Y.
        return pois.getInSquare(
                        holder -> holder.is(Atlantis.PORTAL_POI_KEY),
                        near, SEARCH, PoiManager.Occupancy.ANY)
                .map(PoiRecord::getPos)
                // a record may outlive the block it marks
                .filter(pos -> level.getBlockState(pos).is(ModContent.PORTAL))
                .min(Comparator.<BlockPos>comparingDouble(pos -> pos.distSqr(near))
                        .thenComparingInt(Vec3i::getY));
    }

    /** The bottom centre of the portal containing {@code anyFilledBlock}. */
    private static Vec3 centre(ServerLevel level, BlockPos anyFilledBlock) {
        BlockState state = level.getBlockState(anyFilledBlock);
        // A block without the axis property is treated as X-axis.
        Direction.Axis axis = state.hasProperty(AtlantisPortalBlock.AXIS)
                ? state.getValue(AtlantisPortalBlock.AXIS) : Direction.Axis.X;
        Direction horizontal = axis == Direction.Axis.X ? Direction.WEST : Direction.NORTH;

        BlockPos bottom = anyFilledBlock;
        for (int i = 0; i < PortalShape.MAX
                && level.getBlockState(bottom.below()).is(ModContent.PORTAL); i++) {
            bottom = bottom.below();
        }
        BlockPos a = bottom;
        BlockPos b = bottom;
        for (int i = 0; i < PortalShape.MAX
                && level.getBlockState(a.relative(horizontal)).is(ModContent.PORTAL); i++) {
            a = a.relative(horizontal);
        }
        for (int i = 0; i < PortalShape.MAX
                && level.getBlockState(b.relative(horizontal.getOpposite())).is(ModContent.PORTAL); i++) {
            b = b.relative(horizontal.getOpposite());
        }
        // Takes the midpoint of the bottom row plus half a block. For a 2-wide X-axis row at x =
        // 10 and 11: (10 + 11) / 2 + 0.5 = 11.0, the line between the two columns. Y is the bottom
        // row, so the entity stands on the frame's floor.
        return new Vec3((a.getX() + b.getX()) / 2.0 + 0.5, bottom.getY(), (a.getZ() + b.getZ()) / 2.0 + 0.5);
    }

    /**
     * Builds a small platform with a lit 2 × 3 portal on it, with a lamp to either side
     * when building in Atlantis.
     *
     * @return the portal's bottom-left interior block
     */
    private static BlockPos build(ServerLevel level, BlockPos stand, boolean toAtlantis) {
        int x = stand.getX();
        int z = stand.getZ();
        // The shift and the mask give chunk and in-chunk coordinates, negatives included: x = -1
        // is chunk -1, local 15.
        LevelChunk chunk = level.getChunk(x >> 4, z >> 4);
        // In the overworld the heightmap gives the top blocking block, ignoring leaves, and + 1 is
        // the first free block above it.
        int floor = toAtlantis
                ? seaFloor(level, x, z)
                : chunk.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x & 15, z & 15) + 1;
        // Keeps the whole build, from floor - 1 to floor + 5, inside the level's height range.
        floor = Math.max(level.getMinY() + 6, Math.min(floor, level.getMaxY() - 8));

        BlockState bricks = toAtlantis
                ? ModContent.ATLANTEAN_BRICKS.defaultBlockState()
                : Blocks.PRISMARINE_BRICKS.defaultBlockState();
        BlockState edge = toAtlantis
                ? ModContent.CHISELED_ATLANTEAN_BRICKS.defaultBlockState()
                : Blocks.DARK_PRISMARINE.defaultBlockState();
        // In Atlantis the cleared space is water, not air.
        BlockState cleared = toAtlantis
                ? Blocks.WATER.defaultBlockState()
                : Blocks.AIR.defaultBlockState();
        BlockState under = toAtlantis
                ? ModContent.ATLANTEAN_BRICKS.defaultBlockState()
                : Blocks.PRISMARINE.defaultBlockState();

        // the platform, with the space above it cleared
        for (int dx = -2; dx <= 3; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                level.setBlockAndUpdate(new BlockPos(x + dx, floor - 1, z + dz), under);
                for (int dy = 0; dy <= 5; dy++) {
                    level.setBlockAndUpdate(new BlockPos(x + dx, floor + dy, z + dz), cleared);
                }
            }
        }
        // the frame around a 2 × 3 door
        for (int dx = -1; dx <= 2; dx++) {
            // The frame covers dx -1..2 and dy 0..4 in the plane z, leaving the interior at dx
            // 0..1 and dy 1..3. The four corners take the edge block.
            for (int dy = 0; dy <= 4; dy++) {
                boolean side = dx == -1 || dx == 2;
                boolean lintel = dy == 0 || dy == 4;
                if (side || lintel) {
                    level.setBlockAndUpdate(new BlockPos(x + dx, floor + dy, z),
                            side && lintel ? edge : bricks);
                }
            }
        }
        if (toAtlantis) {
            // The lamps sit on the floor just outside each side of the frame.
            level.setBlockAndUpdate(new BlockPos(x - 2, floor, z), ModContent.ATLANTEAN_LAMP.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(x + 3, floor, z), ModContent.ATLANTEAN_LAMP.defaultBlockState());
        }

        // Matches the frame just built: bottomLeft is the west interior block, and fill walks east
        // from it.
        PortalShape.fill(level, new PortalShape.Frame(new BlockPos(x, floor + 1, z), Direction.Axis.X, 2, 3));
        return new BlockPos(x, floor + 1, z);
    }

    /** The height just above the first solid block below sea level, or sea level minus 20 if none. */
    private static int seaFloor(ServerLevel level, int x, int z) {
        // Scans down from one below sea level to minY + 2. Solid means not air, not replaceable
        // and holding no fluid, so waterlogged blocks are passed over.
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(x, level.getSeaLevel() - 1, z);
        while (cursor.getY() > level.getMinY() + 1) {
            BlockState state = level.getBlockState(cursor);
            if (!state.isAir() && !state.canBeReplaced() && state.getFluidState().isEmpty()) {
                return cursor.getY() + 1;
            }
            cursor.move(Direction.DOWN);
        }
        return level.getSeaLevel() - 20;
    }

    /** On arrival in Atlantis, living entities get conduit power and night vision for 90 seconds. */
    private static void arrive(ServerLevel level, Entity entity) {
        // level is the arrival level, so the effects apply only on entering Atlantis.
        if (Atlantis.inAtlantis(level) && entity instanceof LivingEntity living) {
            // 30 * 60 = 1800 ticks, which is 90 seconds at 20 ticks per second. Amplifier 0 is
            // level I.
            living.addEffect(new MobEffectInstance(MobEffects.CONDUIT_POWER, 30 * 60, 0));
            living.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 30 * 60, 0));
        }
    }
}
