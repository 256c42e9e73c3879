// Stand-in for Minecraft's CreativeModeTab: the host fills it by firing Fabric's output event.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.creativetab.v1.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public final class CreativeModeTab {
    private final Builder builder;
    private List<ItemStack> displayItems = List.of();

    private CreativeModeTab(Builder builder) { this.builder = builder; }
    public Component getDisplayName() { return builder.displayName; }
    public ItemStack getIconItem() { return builder.icon.get(); }
    public List<ItemStack> getDisplayItems() { return displayItems; }

    /**
     * Only Fabric's output event fills the tab here; the game first runs the tab's own
     * display-items generator, which this Builder cannot set.
     */
    public void buildContents() {
        FabricCreativeModeTabOutput output = new FabricCreativeModeTabOutput();
        var key = BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(this).orElseThrow();
        CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(output);
        displayItems = output.getDisplayStacks();
    }

    public static class Builder {
        private Component displayName;
        private Supplier<ItemStack> icon;

        public Builder title(Component displayName) { this.displayName = displayName; return this; }
        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
