// Stand-in for Minecraft's MinecraftServer: the overworld (flat land up to sea level 63) and one level
// for each dimension file on the classpath (a flat sea floor at Y 40 under water up to 63).
package net.minecraft.server;

import com.google.gson.*;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;

import org.jspecify.annotations.Nullable;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private Difficulty difficulty = Difficulty.NORMAL;

    public MinecraftServer() {
        // Both the overworld and the files' dimensions are built here; Minecraft loads its
        // dimensions from the data pack registries when it starts.
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, -64, 384, 63, new ChunkGenerator(63, null)));
        for (Identifier id : dataFiles("dimension")) {
            JsonObject dimension = readData(id, "dimension");
            JsonObject type = readData(Identifier.parse(dimension.get("type").getAsString()), "dimension_type");
            // Only a fixed biome source's single biome is read; Minecraft's loader also accepts
            // other kinds of biome source.
            String biome = dimension.getAsJsonObject("generator").getAsJsonObject("biome_source").get("biome").getAsString();
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, id);
            // Sea level is fixed at 63 for each such dimension; Minecraft reads it from the
            // dimension's generator settings.
            levels.put(key, new ServerLevel(this, key, type.get("min_y").getAsInt(), type.get("height").getAsInt(), 40,
                    new ChunkGenerator(63, Identifier.parse(biome))));
        }
    }

    public @Nullable ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public Collection<ServerLevel> getAllLevels() { return levels.values(); }
    public Difficulty getDifficulty() { return difficulty; }
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }

    /** Each entity ticks once, in the level it was in when the server tick began. */
    public void tickServer() {
        Map<ServerLevel, List<Entity>> ticking = new HashMap<>();
        levels.values().forEach(level -> ticking.put(level, level.getEntitiesOfClass(Entity.class, null)));
        levels.values().forEach(level -> level.tick(ticking.get(level)));
    }

    /** The file data/NAMESPACE/FOLDER/PATH.json, or null when there is none. */
    public static @Nullable JsonObject readData(Identifier id, String folder) {
        String path = "data/" + id.namespace() + "/" + folder + "/" + id.path() + ".json";
        try (InputStream in = MinecraftServer.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The files data/NAMESPACE/FOLDER/PATH.json in each classpath folder. */
    private static List<Identifier> dataFiles(String folder) {
        List<Identifier> found = new ArrayList<>();
        try {
            for (URL root : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
                Path data = Path.of(root.toURI());
                try (Stream<Path> files = Files.walk(data, 3)) {
                    files.map(data::relativize)
                            .filter(file -> file.getNameCount() == 3 && file.getName(1).toString().equals(folder))
                            .forEach(file -> found.add(new Identifier(file.getName(0).toString(),
                                    file.getName(2).toString().replace(".json", ""))));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not list data/*/" + folder, e);
        }
        return found;
    }
}
