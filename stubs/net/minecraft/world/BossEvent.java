// Stand-in for Minecraft's BossEvent.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private Component name;
    private float progress = 1.0F;
    private BossBarColor color;
    private boolean darkenScreen;

    /**
     * The id and overlay are dropped here; Minecraft's BossEvent keeps both.
     */
    protected BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
    }

    public Component getName() { return name; }
    public void setName(Component name) { this.name = name; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
    public BossBarColor getColor() { return color; }
    public void setColor(BossBarColor color) { this.color = color; }
    public boolean shouldDarkenScreen() { return darkenScreen; }
    public void setDarkenScreen(boolean darkenScreen) { this.darkenScreen = darkenScreen; }

    public enum BossBarColor { BLUE, PURPLE }

    public enum BossBarOverlay { NOTCHED_10 }
}
