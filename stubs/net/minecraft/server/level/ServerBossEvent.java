// Stand-in for Minecraft's ServerBossEvent: the bar shows on the screens of the players it has.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { super(id, name, color, overlay); }
    public void addPlayer(ServerPlayer player) { if (players.add(player)) player.getBossBars().add(this); }
    public void removePlayer(ServerPlayer player) { if (players.remove(player)) player.getBossBars().remove(this); }
}
