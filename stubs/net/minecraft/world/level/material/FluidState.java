// Stand-in for Minecraft's FluidState: only water exists here.
package net.minecraft.world.level.material;

import net.minecraft.tags.*;

public enum FluidState {
    EMPTY, WATER_SOURCE, FLOWING_WATER;

    public boolean isEmpty() { return this == EMPTY; }
    public boolean isSource() { return this == WATER_SOURCE; }
    public boolean is(TagKey<Fluid> tag) { return this != EMPTY && tag.equals(FluidTags.WATER); }
}
