// Stand-in for Minecraft's EntitySpawnReason.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL, SPAWNER, STRUCTURE, MOB_SUMMONED, SPAWN_ITEM_USE;
    public static boolean isSpawner(EntitySpawnReason reason) { return reason == SPAWNER; }
}
