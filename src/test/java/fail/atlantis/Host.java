package fail.atlantis;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** The host's part: the mod is loaded once, as Fabric loads it. */
public final class Host {
    static {
        FabricLoaderImpl.load(true);
    }

    private Host() {}

    public static MinecraftServer server() {
        return new MinecraftServer();
    }

    public static ServerLevel atlantis(MinecraftServer server) {
        return server.getLevel(Atlantis.DIMENSION);
    }

    public static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.snapTo(x, y, z, 0, 0);
        level.addFreshEntity(player);
        return player;
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    /** Right-clicks a face of a block with the main hand. */
    public static InteractionResult use(ServerPlayer player, Level level, BlockPos pos, Direction face) {
        return player.gameMode.useItemOn(player, level, player.getItemInHand(InteractionHand.MAIN_HAND),
                InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, face, pos, false));
    }
}
