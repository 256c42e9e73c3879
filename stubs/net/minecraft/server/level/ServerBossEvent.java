// Stand-in for Minecraft's ServerBossEvent: shown on the screens of the players added.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { super(id, name, color, overlay); }
    public void addPlayer(ServerPlayer player) { player.getBossBars().add(this); }
    public void removePlayer(ServerPlayer player) { player.getBossBars().remove(this); }
}
