// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.tags.*;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState(false, false);
    public static final FluidState WATER_SOURCE = new FluidState(true, true);
    public static final FluidState FLOWING_WATER = new FluidState(true, false);
    private final boolean water;
    private final boolean source;

    private FluidState(boolean water, boolean source) {
        this.water = water;
        this.source = source;
    }

    public boolean isEmpty() { return !water; }
    public boolean isSource() { return source; }
    public boolean is(TagKey<Fluid> tag) { return water && tag.equals(FluidTags.WATER); }
}
