// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.equipment.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public class Item {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    protected final Properties properties;
    public Item(Properties properties) { this.properties = properties; }
    public int getMaxDamage() { return properties.durability; }

    public String getDescriptionId() { return properties.id.identifier().toLanguageKey(properties.blockPrefix ? "block" : "item"); }

    public InteractionResult useOn(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    @Override
    public String toString() { return properties.id.identifier().toString(); }

    public static class Properties {
        ResourceKey<Item> id;
        int durability;
        boolean blockPrefix;
        EntityType<?> spawnEgg;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        /**
         * Only stores the value here; the game's durability setting also limits the stack size to
         * one.
         */
        public Properties durability(int durability) {
            this.durability = durability;
            return this;
        }

        /**
         * Rarity and the tool and armor setters below ignore their arguments here; the game turns
         * them into rarity, tool and attribute modifier components.
         */
        public Properties rarity(Rarity rarity) { return this; }

        public Properties useBlockDescriptionPrefix() {
            blockPrefix = true;
            return this;
        }

        public Properties spawnEgg(EntityType<?> type) {
            spawnEgg = type;
            return this;
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) { return this; }

        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) { return this; }

        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) { return this; }

        public Properties shovel(ToolMaterial material, float attackDamage, float attackSpeed) { return this; }

        public Properties hoe(ToolMaterial material, float attackDamage, float attackSpeed) { return this; }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) { return this; }
    }
}
