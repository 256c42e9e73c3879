// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public final class Blocks {
    public static final Block AIR = register("air", Block::new, Properties.of().air().replaceable());
    public static final Block STONE = register("stone", Block::new, Properties.of());
    public static final Block WATER = register("water", LiquidBlock::new, Properties.of().replaceable().noCollision());
    public static final Block PRISMARINE = register("prismarine", Block::new, Properties.of());
    public static final Block PRISMARINE_BRICKS = register("prismarine_bricks", Block::new, Properties.of());
    public static final Block DARK_PRISMARINE = register("dark_prismarine", Block::new, Properties.of());
    public static final Block SEA_LANTERN = register("sea_lantern", Block::new, Properties.of());
    public static final Block CONDUIT = register("conduit", Block::new, Properties.of());
    public static final Block CHEST = register("chest", ChestBlock::new, Properties.of());
    public static final Block BUBBLE_COLUMN = register("bubble_column", Blocks::underwater, Properties.of().replaceable().noCollision());
    public static final Block SEAGRASS = register("seagrass", Blocks::underwater, Properties.of().replaceable().noCollision());
    public static final Block TALL_SEAGRASS = register("tall_seagrass", Blocks::underwater, Properties.of().replaceable().noCollision());
    public static final Block KELP = register("kelp", Blocks::underwater, Properties.of().noCollision());
    public static final Block KELP_PLANT = register("kelp_plant", Blocks::underwater, Properties.of().noCollision());

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }

    /**
     * Bubble columns, seagrass and kelp become plain blocks here, with no state properties, that
     * always report a still water source; the game gives each its own class with properties such
     * as age, half or drag.
     */
    private static Block underwater(Properties properties) {
        return new Block(properties) {
            @Override
            protected FluidState getFluidState(BlockState state) { return FluidState.WATER_SOURCE; }
        };
    }
}
