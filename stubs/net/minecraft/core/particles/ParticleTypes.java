// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions CURRENT_DOWN = new ParticleOptions() {};
    public static final ParticleOptions BUBBLE = new ParticleOptions() {};

}
