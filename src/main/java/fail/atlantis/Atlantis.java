/*
 * Mod entry point that registers the two mob types with their default attributes and an underwater
 * spawn rule, then ModContent's blocks and items, a portal point-of-interest type tied to
 * ModContent.PORTAL, and three world-generation feature codecs. It also hooks block use so that a
 * Heart of the Sea or a Tide Key can light a portal through PortalShape, and it hooks the end of
 * each level tick to Blessings. The order inside onInitialize matters: the entity types must exist
 * before ModContent.init builds spawn eggs from them, and ModContent.PORTAL must exist before the
 * POI type is registered.
 */
package fail.atlantis;

import fail.atlantis.entity.Sentinel;
import fail.atlantis.entity.Tidewarden;
import fail.atlantis.world.CrystalFeature;
import fail.atlantis.world.RuinFeature;
import fail.atlantis.world.TempleFeature;

import java.lang.reflect.Method;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.world.poi.PoiHelper;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Atlantis implements ModInitializer {
    public static final String ID = "atlantis";
    public static final Logger LOG = LoggerFactory.getLogger("Atlantis");
    /**
     * Key of the mod's dimension, atlantis:atlantis, used by inAtlantis and atlantis() to
     * recognise or fetch that level.
     */
    public static final ResourceKey<Level> DIMENSION =
            ResourceKey.create(Registries.DIMENSION, id("atlantis"));
    /**
     * These four fields are not final and stay null until onInitialize assigns them.
     */
    public static EntityType<Sentinel> SENTINEL;
    public static EntityType<Tidewarden> TIDEWARDEN;
    public static PoiType PORTAL_POI;
    public static ResourceKey<PoiType> PORTAL_POI_KEY;

    /**
     * Builds an identifier in the mod's namespace, e.g. id("ruin") gives atlantis:ruin.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(ID, path);
    }

    @Override
    public void onInitialize() {
        SENTINEL = entity("atlantean_sentinel", EntityType.Builder
                .<Sentinel>of(Sentinel::new, MobCategory.MONSTER)
                .sized(0.95f, 0.95f).eyeHeight(0.45f).clientTrackingRange(8));
        TIDEWARDEN = entity("tidewarden", EntityType.Builder
                .<Tidewarden>of(Tidewarden::new, MobCategory.MONSTER)
                .sized(2.4f, 2.4f).eyeHeight(1.1f).clientTrackingRange(10));
        // Binds each mob type to the attribute set its class builds, so instances of that type get
        // those base values.
        FabricDefaultAttributeRegistry.register(SENTINEL, Sentinel.createAttributes());
        FabricDefaultAttributeRegistry.register(TIDEWARDEN, Tidewarden.createAttributes());
        // Only the Sentinel gets a spawn rule here: in water, placed on the ocean-floor heightmap,
        // and filtered by Sentinel::checkSpawn.
        spawnPlacement(SENTINEL, SpawnPlacementTypes.IN_WATER, Heightmap.Types.OCEAN_FLOOR, Sentinel::checkSpawn);

        // Must run after SENTINEL and TIDEWARDEN are set because the spawn eggs read them, and
        // before PoiHelper because it assigns ModContent.PORTAL.
        ModContent.init();
        // Ticket count 0 and search distance 1, with every state of the portal block counting as
        // this point of interest.
        PORTAL_POI = PoiHelper.register(id("atlantis_portal"), 0, 1, ModContent.PORTAL);
        // Reads the key back from the registry; orElseThrow stops startup if the registration did
        // not take.
        PORTAL_POI_KEY = BuiltInRegistries.POINT_OF_INTEREST_TYPE.getResourceKey(PORTAL_POI).orElseThrow();

        Registry.register(BuiltInRegistries.FEATURE_TYPE, id("ruin"), RuinFeature.CODEC);
        Registry.register(BuiltInRegistries.FEATURE_TYPE, id("temple"), TempleFeature.CODEC);
        Registry.register(BuiltInRegistries.FEATURE_TYPE, id("aquamarine_crystals"), CrystalFeature.CODEC);

        // The Heart of the Sea or a Tide Key lights the portal.
        UseBlockCallback.EVENT.register((player, level, hand, result) -> {
            ItemStack held = player.getItemInHand(hand);
            // Any other item passes, so other handlers and the normal block interaction still run.
            if (!held.is(Items.HEART_OF_THE_SEA) && !held.is(ModContent.TIDE_KEY)) return InteractionResult.PASS;
            // The client only predicts from the clicked block and face; SUCCESS there shows the
            // interaction while the server does the real lighting.
            if (level.isClientSide()) {
                return PortalShape.canLight(level, result.getBlockPos(), result.getDirection())
                        ? InteractionResult.SUCCESS : InteractionResult.PASS;
            }
            // The server tries the block next to the clicked face, e.g. clicking the top of a
            // block at y=64 tries y=65.
            if (PortalShape.tryLight(level, result.getBlockPos().relative(result.getDirection()))) {
                // Creative players keep the item; otherwise a Tide Key loses one durability and a
                // Heart of the Sea is consumed.
                if (!player.getAbilities().instabuild) {
                    if (held.is(ModContent.TIDE_KEY)) held.hurtAndBreak(1, player, hand.asEquipmentSlot());
                    else held.shrink(1);
                }
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        });

        // Runs for every server level at the end of each of its ticks; Blessings decides what to
        // do with it.
        ServerTickEvents.END_LEVEL_TICK.register(Blessings::tick);

        LOG.info("Atlantis rises from the deep");
    }

    /**
     * Creates the key first so the built type carries the same id it is registered under.
     */
    private static <T extends Entity> EntityType<T> entity(String name,
            EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, id(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    /** Registers the spawn placement through reflection. */
    private static <T extends Mob> void spawnPlacement(EntityType<T> type, SpawnPlacementType placementType,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate) {
        // Takes the first method declared on SpawnPlacements that is named register and has four
        // parameters, and invokes it statically. If none matches, or reflection fails, it only
        // logs a warning, so startup goes on but the mob has no natural spawn rule.
        try {
            for (Method method : SpawnPlacements.class.getDeclaredMethods()) {
                if (method.getName().equals("register") && method.getParameterCount() == 4) {
                    method.setAccessible(true);
                    method.invoke(null, type, placementType, heightmap, predicate);
                    return;
                }
            }
            LOG.warn("SpawnPlacements.register not found; {} will not spawn naturally", type);
        } catch (ReflectiveOperationException e) {
            LOG.warn("Could not register spawn placement for {}", type, e);
        }
    }

    /**
     * True only when the level's dimension key is DIMENSION.
     */
    public static boolean inAtlantis(Level level) {
        return level.dimension() == DIMENSION;
    }

    /**
     * Returns the server's Atlantis level; the server gives null if it has no level under that
     * key.
     */
    public static ServerLevel atlantis(ServerLevel level) {
        return level.getServer().getLevel(DIMENSION);
    }
}
