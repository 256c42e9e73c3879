// Stand-in for Minecraft's ChunkGenerator: no terrain. Decorating a chunk follows the biome to its
// placed features, their configured features and each one's registered feature type, and places each
// once at a random column of the chunk (placement modifiers are not applied).
package net.minecraft.world.level.chunk;

import com.google.gson.*;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

import org.jspecify.annotations.Nullable;

public class ChunkGenerator {
    private final int seaLevel;
    private final @Nullable Identifier biome;

    public ChunkGenerator(int seaLevel, @Nullable Identifier biome) {
        this.seaLevel = seaLevel;
        this.biome = biome;
    }

    public int getSeaLevel() { return seaLevel; }

    /** Returns the placed features that placed something. */
    public List<Identifier> applyBiomeDecoration(ServerLevel level, int chunkX, int chunkZ) {
        List<Identifier> placed = new ArrayList<>();
        if (biome == null) return placed;
        RandomSource random = RandomSource.create(chunkX * 341873128712L + chunkZ * 132897987541L);
        for (JsonElement step : MinecraftServer.readData(biome, "worldgen/biome").getAsJsonArray("features")) {
            for (JsonElement entry : step.getAsJsonArray()) {
                Identifier id = Identifier.parse(entry.getAsString());
                String feature = MinecraftServer.readData(id, "worldgen/placed_feature").get("feature").getAsString();
                JsonObject configured = MinecraftServer.readData(Identifier.parse(feature), "worldgen/configured_feature");
                var codec = BuiltInRegistries.FEATURE_TYPE.getValue(Identifier.parse(configured.get("type").getAsString()));
                BlockPos origin = new BlockPos(chunkX * 16 + random.nextInt(16), seaLevel, chunkZ * 16 + random.nextInt(16));
                if (codec.decode(configured.get("config")).place(level, this, random, origin)) placed.add(id);
            }
        }
        return placed;
    }
}
