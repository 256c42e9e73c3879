// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = register("max_health");
    public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage");
    public static final Holder<Attribute> ARMOR = register("armor");
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("armor_toughness");
    public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed");
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance");
    public static final Holder<Attribute> FOLLOW_RANGE = register("follow_range");

    /**
     * These holders skip the attribute registry and carry no default or range, unlike the game's
     * attributes.
     */
    private static Holder<Attribute> register(String name) {
        return new Holder.Reference<>(ResourceKey.create(Registries.ATTRIBUTE, Identifier.withDefaultNamespace(name)), new Attribute());
    }
}
