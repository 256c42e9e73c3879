// Stand-in for Fabric API's FabricCreativeModeTabOutput.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.*;

import net.minecraft.world.item.*;

public class FabricCreativeModeTabOutput {
    private final List<ItemStack> stacks = new ArrayList<>();
    public void prepend(Item item) { stacks.add(0, new ItemStack(item)); }
    public List<ItemStack> getDisplayStacks() { return List.copyOf(stacks); }
}
