// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class SoundEvents {
    public static final Holder<SoundEvent> ARMOR_EQUIP_TURTLE = holder("item.armor.equip_turtle");
    public static final Holder<SoundEvent> TRIDENT_THUNDER = holder("item.trident.thunder");
    public static final SoundEvent CONDUIT_ACTIVATE = event("block.conduit.activate");
    public static final SoundEvent ELDER_GUARDIAN_CURSE = event("entity.elder_guardian.curse");
    public static final SoundEvent BUBBLE_COLUMN_WHIRLPOOL_INSIDE = event("block.bubble_column.whirlpool_inside");

    private static SoundEvent event(String name) { return new SoundEvent(Identifier.withDefaultNamespace(name)); }

    /**
     * The holder is registered nowhere; Minecraft's SoundEvents registers each sound in its
     * built-in registry.
     */
    private static Holder<SoundEvent> holder(String name) {
        return new Holder.Reference<>(ResourceKey.create(ResourceKey.createRegistryKey(
                Identifier.withDefaultNamespace("sound_event")), Identifier.withDefaultNamespace(name)), event(name));
    }
}
