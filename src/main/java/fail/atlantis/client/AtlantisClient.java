package fail.atlantis.client;

import fail.atlantis.Atlantis;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.GuardianRenderer;
import net.minecraft.client.renderer.entity.state.GuardianRenderState;
import net.minecraft.resources.Identifier;

/**
 * Registers entity renderers on the client. Both Atlantis mobs reuse Minecraft's Guardian
 * renderer (and therefore the vanilla guardian/elder-guardian models) — only the skin
 * changes, selected per entity type.
 */
public class AtlantisClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Sentinels use the regular guardian model with a 0.5 shadow. Tidewardens use the elder
        // model with a 1.2 shadow radius.
        EntityRendererRegistry.register(Atlantis.SENTINEL,
                context -> new Skinned(context, 0.5F, false,
                        Atlantis.id("textures/entity/atlantean_sentinel.png")));
        EntityRendererRegistry.register(Atlantis.TIDEWARDEN,
                context -> new Skinned(context, 1.2F, true,
                        Atlantis.id("textures/entity/tidewarden.png")));
    }

    /** GuardianRenderer with a fixed skin texture. */
    static class Skinned extends GuardianRenderer {
        private final Identifier texture;

        Skinned(EntityRendererProvider.Context context, float shadowRadius, boolean elder, Identifier texture) {
            // The elder flag only picks which vanilla model layer is baked; animation and beam
            // rendering stay the parent's.
            super(context, shadowRadius, elder ? ModelLayers.ELDER_GUARDIAN : ModelLayers.GUARDIAN);
            this.texture = texture;
        }

        @Override
        public Identifier getTextureLocation(GuardianRenderState state) {
            // Every entity drawn by this renderer gets the same skin, whatever its render state.
            return texture;
        }
    }
}
