// Stand-in for Fabric Loader: reads each fabric.mod.json on the classpath, then creates and runs every
// main entrypoint, then every client entrypoint.
package net.fabricmc.loader.impl;

import com.google.gson.*;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.fabricmc.api.*;

public final class FabricLoaderImpl {
    /** Returns the ids of the mods loaded. */
    public static List<String> load(boolean client) {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            for (JsonObject mod : mods) {
                for (Object main : entrypoints(mod, "main")) ((ModInitializer) main).onInitialize();
            }
            for (JsonObject mod : client ? mods : List.<JsonObject>of()) {
                for (Object entry : entrypoints(mod, "client")) ((ClientModInitializer) entry).onInitializeClient();
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load mods", e);
        }
        return mods.stream().map(mod -> mod.get("id").getAsString()).toList();
    }

    /**
     * Only no-argument constructors are used, while Fabric also accepts Class::member entrypoints
     * that name a static field or method.
     */
    private static List<Object> entrypoints(JsonObject mod, String kind) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        // A mod without an entrypoints object, or with an entry written as an object, makes this
        // throw, while Fabric allows both.
        JsonArray names = mod.getAsJsonObject("entrypoints").getAsJsonArray(kind);
        for (JsonElement name : names == null ? new JsonArray() : names) {
            created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        return created;
    }
}
