// Stand-in for Minecraft's ModelLayers.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public final class ModelLayers {
    public static final ModelLayerLocation GUARDIAN = new ModelLayerLocation(Identifier.withDefaultNamespace("guardian"), "main");
    public static final ModelLayerLocation ELDER_GUARDIAN =
            new ModelLayerLocation(Identifier.withDefaultNamespace("elder_guardian"), "main");

}
