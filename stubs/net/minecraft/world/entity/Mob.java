// Stand-in for Minecraft's Mob: its AI step (no AI of its own), persistence and despawning.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.*;

import org.jspecify.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    protected int xpReward;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    protected void customServerAiStep(ServerLevel level) {}
    public final int getExperienceReward(ServerLevel level, @Nullable Entity killer) { return xpReward; }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public boolean removeWhenFarAway(double distanceSquared) { return true; }

    public @Nullable SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
            EntitySpawnReason reason, @Nullable SpawnGroupData groupData) {
        return groupData;
    }

    @Override
    public void tick() {
        super.tick();
        if (!isRemoved() && level() instanceof ServerLevel server) customServerAiStep(server);
    }

    /** A mob more than 128 blocks from the nearest player goes, unless it must persist. */
    public void checkDespawn(ServerLevel level) {
        if (persistenceRequired) return;
        // Only the 128-block rule applies here; the game also despawns distant idle mobs at random
        // past 32 blocks and removes monsters on peaceful difficulty.
        level.players().stream().mapToDouble(player -> player.position().subtract(position()).length()).min()
                .ifPresent(distance -> {
                    if (distance > 128 && removeWhenFarAway(distance * distance)) discard();
                });
    }
}
