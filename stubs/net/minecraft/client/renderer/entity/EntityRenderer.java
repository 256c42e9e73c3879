// Stand-in for Minecraft's EntityRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S> {
    protected float shadowRadius;
    /**
     * The context is ignored here; Minecraft's renderer reads its dispatcher and font from it.
     */
    protected EntityRenderer(EntityRendererProvider.Context context) {}
    public float getShadowRadius() { return shadowRadius; }
    public abstract S createRenderState();
}
