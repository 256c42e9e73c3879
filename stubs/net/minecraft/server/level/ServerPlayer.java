// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    private final Set<ServerBossEvent> bossBars = new LinkedHashSet<>();
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level) { super(level); }
    @Override public boolean isCreative() { return gameType == GameType.CREATIVE; }
    @Override public boolean isSpectator() { return gameType == GameType.SPECTATOR; }
    /** The boss bars on this player's screen. */
    public Set<ServerBossEvent> getBossBars() { return bossBars; }

    public boolean setGameMode(GameType mode) {
        gameType = mode;
        getAbilities().instabuild = mode == GameType.CREATIVE;
        // Always true; Minecraft returns false for an unchanged mode and sets more abilities.
        return true;
    }
}
