// Stand-in for Minecraft's ClientLevel: the client's copy of a flat overworld.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true, -64, 384, 63, 63); }
}
