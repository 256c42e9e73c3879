// Stand-in for Minecraft's Main: loads the mods as Fabric does, opens the levels, fills the creative
// tabs, creates the registered renderers, decorates nine chunks of each level with a biome, ticks the
// server for five seconds, and prints what it saw.
package net.minecraft.client.main;

import java.util.stream.*;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CreativeModeTab;

public final class Main {
    /**
     * Minecraft's Main starts the client window and game loop; this one runs only the fixed
     * sequence above and then returns.
     */
    public static void main(String[] args) {
        System.out.println("Mods: " + FabricLoaderImpl.load(true));
        MinecraftServer server = new MinecraftServer();
        System.out.println("Blocks: " + modIds(BuiltInRegistries.BLOCK) + "\nItems: " + modIds(BuiltInRegistries.ITEM)
                + "\nEntity types: " + modIds(BuiltInRegistries.ENTITY_TYPE));
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            tab.buildContents();
            System.out.println("Tab " + tab.getDisplayName().getString() + ", icon " + tab.getIconItem().getItem() + ": "
                    + tab.getDisplayItems().stream().map(stack -> stack.getItem().toString()).toList());
        }
        EntityRendererRegistry.getProviders().forEach((type, provider) -> {
            GuardianRenderer renderer = (GuardianRenderer) provider.create(new EntityRendererProvider.Context());
            System.out.println("Renderer for " + type + ": shadow " + renderer.getShadowRadius() + ", skin "
                    + renderer.getTextureLocation(renderer.createRenderState()) + ", model " + renderer.getModelLayer().model());
        });
        for (ServerLevel level : server.getAllLevels()) {
            System.out.println("Level " + level.dimension().identifier());
            for (int chunk = 0; chunk < 9; chunk++) {
                var placed = level.getGenerator().applyBiomeDecoration(level, chunk % 3 - 1, chunk / 3 - 1);
                if (!placed.isEmpty()) System.out.println("  chunk " + (chunk % 3 - 1) + ", " + (chunk / 3 - 1) + " placed " + placed);
            }
        }
        // Ticks run back to back, without the real server's wait between ticks, so five seconds
        // pass only in game time.
        for (int tick = 0; tick < 100; tick++) server.tickServer();
        for (ServerLevel level : server.getAllLevels()) {
            System.out.println("After 100 ticks " + level.dimension().identifier() + " holds " + level.getEntitiesOfClass(Entity.class, null)
                    .stream().collect(Collectors.groupingBy(entity -> entity.getType().toString(), Collectors.counting())));
        }
    }

    private static <T> java.util.List<String> modIds(Registry<T> registry) {
        return StreamSupport.stream(registry.spliterator(), false).map(registry::getKey)
                .filter(id -> !id.namespace().equals("minecraft")).map(id -> id.path()).toList();
    }
}
