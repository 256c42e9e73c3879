/*
 * Gives tests a running server with the mod loaded and small helpers to drive it. The static
 * initializer loads the mod the first time the class is used, before any helper returns, so
 * registries are filled before a server is made. A test typically builds a server, takes the
 * Atlantis level from it, adds players at set spots, ticks the server, and then reads registry
 * entries, searches blocks around a point or right-clicks a block face as a player.
 */
package fail.atlantis;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** The host's part: the mod is loaded once, as Fabric loads it. */
public final class Host {
    static {
        // Runs once per test JVM at class initialization; any test or test class that touches Host
        // first triggers this load.
        FabricLoaderImpl.load(true);
    }

    private Host() {}

    public static MinecraftServer server() {
        return new MinecraftServer();
    }

    public static ServerLevel atlantis(MinecraftServer server) {
        // Returns whatever the server holds under the mod's dimension key; LoadTest checks it is
        // not null.
        return server.getLevel(Atlantis.DIMENSION);
    }

    public static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        // The player is positioned, with yaw and pitch 0, before it is added, so the level first
        // sees it at x, y, z.
        player.snapTo(x, y, z, 0, 0);
        level.addFreshEntity(player);
        return player;
    }

    public static void tick(MinecraftServer server, int ticks) {
        // One tickServer call per count; zero or a negative count ticks nothing.
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    /** The mod's own entries of a registry, in registry order. */
    public static <T> List<T> mine(Registry<T> registry) {
        // A sequential stream keeps registry order, and entries are kept only when their key's
        // namespace equals Atlantis.ID, so vanilla entries drop out.
        return StreamSupport.stream(registry.spliterator(), false)
                .filter(value -> registry.getKey(value).namespace().equals(Atlantis.ID)).toList();
    }

    /** Where a block stands in the cube of the given radius around a centre. */
    public static List<BlockPos> find(Level level, BlockPos centre, int radius, Block block) {
        List<BlockPos> found = new ArrayList<>();
        // Scans (2·radius+1)³ positions with x outermost, then y, then z, and returns them in that
        // order; radius 2 checks 125 positions, and a negative radius finds nothing.
        for (int x = -radius; x <= radius; x++)
            for (int y = -radius; y <= radius; y++)
                for (int z = -radius; z <= radius; z++)
                    if (level.getBlockState(centre.offset(x, y, z)).is(block)) found.add(centre.offset(x, y, z));
        return found;
    }

    /** Right-clicks a face of a block with the main hand. */
    public static InteractionResult use(ServerPlayer player, Level level, BlockPos pos, Direction face) {
        // The hit location is always Vec3.ZERO and inside is false; only pos and face come from
        // the caller, and the item used is whatever the main hand holds.
        return player.gameMode.useItemOn(player, level, player.getItemInHand(InteractionHand.MAIN_HAND),
                InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, face, pos, false));
    }
}
