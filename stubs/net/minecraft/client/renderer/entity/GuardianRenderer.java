// Stand-in for Minecraft's GuardianRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.state.GuardianRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.Guardian;

public class GuardianRenderer extends EntityRenderer<Guardian, GuardianRenderState> {
    private static final Identifier GUARDIAN_LOCATION = Identifier.withDefaultNamespace("textures/entity/guardian.png");
    /**
     * Keeps the layer location itself; Minecraft's renderer bakes a model from it and has no
     * getModelLayer.
     */
    private final ModelLayerLocation modelLayer;

    public GuardianRenderer(EntityRendererProvider.Context context, float shadowRadius, ModelLayerLocation modelLayer) {
        super(context);
        this.shadowRadius = shadowRadius;
        this.modelLayer = modelLayer;
    }

    public ModelLayerLocation getModelLayer() { return modelLayer; }
    public Identifier getTextureLocation(GuardianRenderState state) { return GUARDIAN_LOCATION; }
    @Override
    public GuardianRenderState createRenderState() { return new GuardianRenderState(); }
}
