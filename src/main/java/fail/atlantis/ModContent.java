/*
 * Registers the mod's blocks with matching block items, its standalone items, the Orichalcum tool
 * and armour materials, and a creative tab. block() and item() register under atlantis ids and
 * append each item to TAB_ORDER; the tab's output hook later puts that list at the front of the
 * tab in registration order. The portal block is registered on its own without an item, so it
 * never appears in the tab. init must run once, after Atlantis.SENTINEL and TIDEWARDEN are
 * assigned, since the spawn eggs read them; until then the static fields are null.
 */
package fail.atlantis;

import fail.atlantis.block.AtlantisPortalBlock;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.ColorRGBA;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.level.block.AmethystClusterBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ColoredFallingBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public final class ModContent {
    /**
     * Filled only by block() and item(), in call order, and read by the creative tab hook.
     */
    public static final List<Item> TAB_ORDER = new ArrayList<>();

    public static Block ATLANTEAN_STONE;
    public static Block ATLANTEAN_BRICKS;
    public static Block CRACKED_ATLANTEAN_BRICKS;
    public static Block CORAL_ATLANTEAN_BRICKS;
    public static Block CHISELED_ATLANTEAN_BRICKS;
    public static Block GILDED_ATLANTEAN_BRICKS;
    public static Block ATLANTEAN_PILLAR;
    public static Block ATLANTEAN_BRICK_STAIRS;
    public static Block ATLANTEAN_BRICK_SLAB;
    public static Block ATLANTEAN_BRICK_WALL;
    public static Block ABYSSAL_SAND;
    public static Block ORICHALCUM_ORE;
    public static Block ORICHALCUM_BLOCK;
    public static Block AQUAMARINE_BLOCK;
    public static Block AQUAMARINE_CLUSTER;
    public static Block ATLANTEAN_LAMP;
    public static Block PORTAL;

    public static Item RAW_ORICHALCUM;
    public static Item ORICHALCUM_INGOT;
    public static Item AQUAMARINE_SHARD;
    public static Item SENTINEL_SCALE;
    public static Item TIDE_KEY;
    public static Item TRIDENT_SHARD;
    public static Item ORICHALCUM_SWORD;
    public static Item ORICHALCUM_PICKAXE;
    public static Item ORICHALCUM_AXE;
    public static Item ORICHALCUM_SHOVEL;
    public static Item ORICHALCUM_HOE;
    public static Item ORICHALCUM_HELMET;
    public static Item ORICHALCUM_CHESTPLATE;
    public static Item ORICHALCUM_LEGGINGS;
    public static Item ORICHALCUM_BOOTS;
    public static Item SENTINEL_SPAWN_EGG;
    public static Item TIDEWARDEN_SPAWN_EGG;

    /** Items that repair Orichalcum tools and armour. */
    public static final TagKey<Item> ORICHALCUM_REPAIR =
            TagKey.create(Registries.ITEM, Atlantis.id("orichalcum_tool_materials"));

    /**
     * Key atlantis:orichalcum under the equipment asset root, used by the armour material to
     * select the worn armour's assets.
     */
    public static final ResourceKey<EquipmentAsset> ORICHALCUM_ASSET =
            ResourceKey.create(EquipmentAssets.ROOT_ID, Atlantis.id("orichalcum"));

    /**
     * Cannot get drops from blocks a diamond tool cannot, has 1100 uses, mining speed 8.5, a 2.5
     * attack bonus and enchantability 18, and is repaired with items in the ORICHALCUM_REPAIR tag.
     */
    public static final ToolMaterial ORICHALCUM_TOOLS = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1100, 8.5f, 2.5f, 18, ORICHALCUM_REPAIR);

    /**
     * Durability factor 28, per-piece defence from defense(), enchantability 18, turtle equip
     * sound, toughness 1.5, no knockback resistance, repaired from the same tag as the tools.
     */
    public static final ArmorMaterial ORICHALCUM_ARMOR = new ArmorMaterial(
            28, defense(3, 6, 7, 3, 9),
            18, SoundEvents.ARMOR_EQUIP_TURTLE, 1.5f, 0f, ORICHALCUM_REPAIR, ORICHALCUM_ASSET);

    public static void init() {
        // Needs the correct tool to drop, with hardness 1.6 and blast resistance 6.
        ATLANTEAN_STONE = block("atlantean_stone", Block::new,
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.WARPED_NYLIUM)
                        .requiresCorrectToolForDrops()
                        .strength(1.6f, 6.0f)
                        .sound(SoundType.DEEPSLATE));
        // bricks() returns a new Properties on each call, so the setId, colour or strength changes
        // made for one block do not carry into the next.
        ATLANTEAN_BRICKS = block("atlantean_bricks", Block::new, bricks());
        CRACKED_ATLANTEAN_BRICKS = block("cracked_atlantean_bricks", Block::new, bricks());
        CORAL_ATLANTEAN_BRICKS = block("coral_atlantean_bricks", Block::new, bricks());
        CHISELED_ATLANTEAN_BRICKS = block("chiseled_atlantean_bricks", Block::new, bricks());
        GILDED_ATLANTEAN_BRICKS = block("gilded_atlantean_bricks", Block::new,
                bricks().mapColor(MapColor.GOLD));
        ATLANTEAN_PILLAR = block("atlantean_pillar", RotatedPillarBlock::new, bricks());
        // Uses the bricks' default state as its base, so ATLANTEAN_BRICKS must already be
        // registered when this line runs.
        ATLANTEAN_BRICK_STAIRS = block("atlantean_brick_stairs",
                settings -> new StairBlock(ATLANTEAN_BRICKS.defaultBlockState(), settings) {
                }, bricks());
        ATLANTEAN_BRICK_SLAB = block("atlantean_brick_slab", SlabBlock::new, bricks());
        ATLANTEAN_BRICK_WALL = block("atlantean_brick_wall", WallBlock::new,
                bricks().forceSolidOn());
        // Falls like sand; the ColorRGBA sets the colour of its falling dust.
        ABYSSAL_SAND = block("abyssal_sand",
                settings -> new ColoredFallingBlock(new ColorRGBA(0xFF2B4B5E), settings),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_BLUE)
                        .strength(0.5f)
                        .sound(SoundType.SAND));
        // Keeps the brick colour, sound and tool rule, but is harder at 3.5 and gives light level
        // 3.
        ORICHALCUM_ORE = block("orichalcum_ore", Block::new,
                bricks().strength(3.5f, 6.0f).lightLevel(state -> 3));
        ORICHALCUM_BLOCK = block("orichalcum_block", Block::new,
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_ORANGE)
                        .requiresCorrectToolForDrops()
                        .strength(5.0f, 6.0f)
                        .sound(SoundType.COPPER));
        AQUAMARINE_BLOCK = block("aquamarine_block", Block::new,
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.DIAMOND)
                        .requiresCorrectToolForDrops()
                        .strength(1.5f)
                        .sound(SoundType.AMETHYST)
                        .lightLevel(state -> 6));
        // An amethyst-style cluster whose shape is 7 pixels tall and inset 3 from the sides; it
        // breaks when pushed by a piston.
        AQUAMARINE_CLUSTER = block("aquamarine_cluster",
                settings -> new AmethystClusterBlock(7, 3, settings),
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.DIAMOND)
                        .forceSolidOn()
                        .noOcclusion()
                        .sound(SoundType.AMETHYST_CLUSTER)
                        .strength(1.5f)
                        .lightLevel(state -> 10)
                        .pushReaction(PushReaction.POPPED));
        // Gives the full light level 15 and breaks almost instantly at strength 0.3.
        ATLANTEAN_LAMP = block("atlantean_lamp", Block::new,
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.QUARTZ)
                        .strength(0.3f)
                        .sound(SoundType.GLASS)
                        .lightLevel(state -> 15));

        // The portal is registered directly, without a block item.
        PORTAL = Registry.register(BuiltInRegistries.BLOCK, blockKey("atlantis_portal"),
                new AtlantisPortalBlock(BlockBehaviour.Properties.of()
                        .setId(blockKey("atlantis_portal"))
                        .noCollision()
                        .strength(-1.0f)
                        .sound(SoundType.GLASS)
                        .lightLevel(state -> 11)
                        .pushReaction(PushReaction.IMMOVEABLE)
                        .noLootTable()));

        // Items are registered after all blocks, so the creative tab lists the block items first.
        RAW_ORICHALCUM = item("raw_orichalcum", new Item.Properties());
        ORICHALCUM_INGOT = item("orichalcum_ingot", new Item.Properties());
        AQUAMARINE_SHARD = item("aquamarine_shard", new Item.Properties());
        SENTINEL_SCALE = item("sentinel_scale", new Item.Properties());
        TRIDENT_SHARD = item("trident_shard", new Item.Properties().rarity(Rarity.RARE));
        // Sixteen uses; each portal lit outside creative costs one point through the block-use
        // hook in Atlantis.
        TIDE_KEY = item("tide_key", new Item.Properties().durability(16).rarity(Rarity.UNCOMMON));
        // The damage and speed values here are added to the tool material's bonus and to the
        // player's base attack speed.
        ORICHALCUM_SWORD = item("orichalcum_sword",
                new Item.Properties().sword(ORICHALCUM_TOOLS, 3.0f, -2.4f));
        ORICHALCUM_PICKAXE = item("orichalcum_pickaxe",
                new Item.Properties().pickaxe(ORICHALCUM_TOOLS, 1.0f, -2.8f));
        ORICHALCUM_AXE = item("orichalcum_axe",
                new Item.Properties().axe(ORICHALCUM_TOOLS, 5.5f, -3.0f));
        ORICHALCUM_SHOVEL = item("orichalcum_shovel",
                new Item.Properties().shovel(ORICHALCUM_TOOLS, 1.5f, -3.0f));
        ORICHALCUM_HOE = item("orichalcum_hoe",
                new Item.Properties().hoe(ORICHALCUM_TOOLS, -2.5f, 0f));
        ORICHALCUM_HELMET = item("orichalcum_helmet",
                new Item.Properties().humanoidArmor(ORICHALCUM_ARMOR, ArmorType.HELMET));
        ORICHALCUM_CHESTPLATE = item("orichalcum_chestplate",
                new Item.Properties().humanoidArmor(ORICHALCUM_ARMOR, ArmorType.CHESTPLATE));
        ORICHALCUM_LEGGINGS = item("orichalcum_leggings",
                new Item.Properties().humanoidArmor(ORICHALCUM_ARMOR, ArmorType.LEGGINGS));
        ORICHALCUM_BOOTS = item("orichalcum_boots",
                new Item.Properties().humanoidArmor(ORICHALCUM_ARMOR, ArmorType.BOOTS));
        // The spawn eggs take Atlantis.SENTINEL and TIDEWARDEN here, which are still null if init
        // runs before entity registration.
        SENTINEL_SPAWN_EGG = item("atlantean_sentinel_spawn_egg", SpawnEggItem::new,
                new Item.Properties().spawnEgg(Atlantis.SENTINEL));
        TIDEWARDEN_SPAWN_EGG = item("tidewarden_spawn_egg", SpawnEggItem::new,
                new Item.Properties().spawnEgg(Atlantis.TIDEWARDEN));

        // The icon is a supplier, so the Tide Key stack is built only when the tab needs its icon.
        CreativeModeTab tab = FabricCreativeModeTab.builder()
                .title(Component.translatable("itemGroup.atlantis"))
                .icon(() -> new ItemStack(TIDE_KEY))
                .build();
        ResourceKey<CreativeModeTab> key =
                ResourceKey.create(Registries.CREATIVE_MODE_TAB, Atlantis.id("atlantis"));
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key, tab);
        CreativeModeTabEvents.modifyOutputEvent(key).register(output -> {
            // Prepending in reverse keeps the registration order.
            for (int i = TAB_ORDER.size() - 1; i >= 0; i--) {
                // For example, with TAB_ORDER [a, b, c], prepending c, then b, then a leaves a, b,
                // c at the front of the tab.
                output.prepend(TAB_ORDER.get(i));
            }
        });
    }

    private static BlockBehaviour.Properties bricks() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_CYAN)
                .requiresCorrectToolForDrops()
                .strength(1.8f, 6.0f)
                .sound(SoundType.DEEPSLATE_BRICKS);
    }

    /**
     * The same key serves for setId and for registration, so the block's id matches its registry
     * entry.
     */
    private static ResourceKey<Block> blockKey(String name) {
        return ResourceKey.create(Registries.BLOCK, Atlantis.id(name));
    }

    /**
     * Sets the id on the properties before the factory runs so the block is built with it, then
     * registers a BlockItem under the same name that takes its description from the block. The
     * BY_BLOCK entry lets block-to-item lookups such as Block.asItem find that item.
     */
    private static Block block(String name, Function<BlockBehaviour.Properties, Block> factory,
            BlockBehaviour.Properties settings) {
        ResourceKey<Block> key = blockKey(name);
        Block block = Registry.register(BuiltInRegistries.BLOCK, key,
                factory.apply(settings.setId(key)));
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, Atlantis.id(name));
        Item item = Registry.register(BuiltInRegistries.ITEM, itemKey,
                new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
        Item.BY_BLOCK.put(block, item);
        TAB_ORDER.add(item);
        return block;
    }

    /**
     * Shortcut for plain items built with Item::new.
     */
    private static Item item(String name, Item.Properties settings) {
        return item(name, Item::new, settings);
    }

    /**
     * Like block(), this sets the id before construction and adds the item to TAB_ORDER.
     */
    private static Item item(String name, Function<Item.Properties, Item> factory,
            Item.Properties settings) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Atlantis.id(name));
        Item item = Registry.register(BuiltInRegistries.ITEM, key,
                factory.apply(settings.setId(key)));
        TAB_ORDER.add(item);
        return item;
    }

    /**
     * Builds an EnumMap of defence points by armour type; the parameter order is boots, leggings,
     * chestplate, helmet, body.
     */
    private static Map<ArmorType, Integer> defense(int boots, int leggings, int chestplate, int helmet,
            int body) {
        Map<ArmorType, Integer> map = new EnumMap<>(ArmorType.class);
        map.put(ArmorType.BOOTS, boots);
        map.put(ArmorType.LEGGINGS, leggings);
        map.put(ArmorType.CHESTPLATE, chestplate);
        map.put(ArmorType.HELMET, helmet);
        map.put(ArmorType.BODY, body);
        return map;
    }
}
