// Stand-in for Minecraft's GuardianRenderState.
package net.minecraft.client.renderer.entity.state;

public class GuardianRenderState {
}
