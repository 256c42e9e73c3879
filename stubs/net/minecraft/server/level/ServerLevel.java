// Stand-in for Minecraft's ServerLevel: its entities, points of interest and tick.
package net.minecraft.server.level;

import java.util.*;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.village.poi.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ChunkGenerator generator;
    private final PoiManager poiManager = new PoiManager();
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height, int floorY,
            ChunkGenerator generator) {
        super(dimension, false, minY, height, floorY, generator.getSeaLevel());
        this.server = server;
        this.generator = generator;
    }

    public MinecraftServer getServer() { return server; }
    public ChunkGenerator getGenerator() { return generator; }
    public PoiManager getPoiManager() { return poiManager; }
    @Override public ServerLevel getLevel() { return this; }
    @Override public Difficulty getDifficulty() { return server.getDifficulty(); }
    /**
     * The position is ignored; Minecraft's local difficulty also weighs time and the chunk.
     */
    @Override public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(getDifficulty()); }
    /**
     * Passengers are not added here, unlike Minecraft.
     */
    @Override public void addFreshEntityWithPassengers(Entity entity) { addFreshEntity(entity); }
    public List<ServerPlayer> players() { return getEntitiesOfClass(ServerPlayer.class, null); }

    /** No particles are drawn here. */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double xDist,
            double yDist, double zDist, double speed) {
        // Sends nothing and returns 0; Minecraft returns how many players got the particles.
        return 0;
    }

    /** A null area takes every entity of the class. */
    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return entities.stream()
                .filter(entity -> type.isInstance(entity) && (area == null || entity.getBoundingBox().intersects(area)))
                .map(type::cast).toList();
    }

    /** Players see every entity of their level, and are seen by them. */
    public boolean addFreshEntity(Entity entity) {
        players().forEach(entity::startSeenByPlayer);
        if (entity instanceof ServerPlayer player) entities.forEach(other -> other.startSeenByPlayer(player));
        // An entity is never refused; Minecraft returns false for an entity whose UUID is already
        // present.
        return entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        if (!entities.remove(entity)) return;
        players().forEach(entity::stopSeenByPlayer);
        if (entity instanceof ServerPlayer player) entities.forEach(other -> other.stopSeenByPlayer(player));
    }

    public void tick(List<Entity> ticking) {
        gameTime++;
        for (Entity entity : ticking) {
            if (entity.level() != this || entity.isRemoved()) continue;
            entity.tick();
            // Despawn is checked after ticking and only for mobs; Minecraft checks each entity
            // first.
            if (entity instanceof Mob mob && !mob.isRemoved()) mob.checkDespawn(this);
        }
        ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(this);
    }

    @Override
    protected void onBlockStateChange(BlockPos pos, BlockState old, BlockState now) {
        poiManager.remove(pos);
        for (PoiType type : BuiltInRegistries.POINT_OF_INTEREST_TYPE) {
            if (type.is(now)) poiManager.add(pos, BuiltInRegistries.POINT_OF_INTEREST_TYPE.wrapAsHolder(type));
        }
    }
}
