/*
 * Checks the mod's underwater worldgen against the test host. Each feature type is looked up by
 * id, decoded from an empty JSON object and placed into the Atlantis level or the overworld with a
 * seeded random source. The tests then read blocks, loot tables and entities back to confirm what
 * ruins, temples and aquamarine crystals build. They also check that every feature refuses land or
 * an unsuitable floor, and that Build.floor and Build.foundation find and fill down to the sea
 * floor. Data files are read through MinecraftServer.readData.
 */
package fail.atlantis.world;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;

import fail.atlantis.Atlantis;
import fail.atlantis.Host;
import fail.atlantis.ModContent;
import fail.atlantis.entity.Sentinel;
import fail.atlantis.entity.Tidewarden;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.AmethystClusterBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class WorldgenTest {
    /**
     * JUnit makes a new instance for every test method by default, so these two calls run again
     * before each test.
     */
    private final MinecraftServer server = Host.server();
    private final ServerLevel atlantis = Host.atlantis(server);

    /**
     * Builds the feature through its registered codec with a fresh random source for the seed, so
     * the same seed and origin always replay the same placement; an id with no registered codec
     * leaves getValue with null and the call throws.
     */
    private static boolean place(String type, ServerLevel level, long seed, BlockPos origin) {
        return BuiltInRegistries.FEATURE_TYPE.getValue(Atlantis.id(type)).decode(new JsonObject())
                .place(level, level.getGenerator(), RandomSource.create(seed), origin);
    }

    @Test
    void theDataLeadsToTheFeaturesTheSentinelTheLootAndTheRepairItem() {
        // The decoration order for chunk 0, 0 must be ruin, then temple, then crystals.
        assertEquals(List.of(Atlantis.id("ruin"), Atlantis.id("temple"), Atlantis.id("aquamarine_crystals")),
                atlantis.getGenerator().applyBiomeDecoration(atlantis, 0, 0));
        assertTrue(MinecraftServer.readData(Atlantis.id("atlantis"), "worldgen/biome").toString().contains("\"atlantis:atlantean_sentinel\""));
        assertNotNull(MinecraftServer.readData(Atlantis.id("chests/sunken_ruin"), "loot_table"));
        assertNotNull(MinecraftServer.readData(Atlantis.id("chests/temple_of_the_deep"), "loot_table"));
        // The repair tag must hold exactly one entry, the orichalcum ingot.
        assertEquals("[\"atlantis:orichalcum_ingot\"]",
                MinecraftServer.readData(ModContent.ORICHALCUM_REPAIR.location(), "tags/item").get("values").toString());
    }

    @Test
    void ruinsArePavedPillaredAndSometimesHoldAChest() {
        boolean chest = false, capped = false;
        // Seeds are spaced 40 blocks apart on x, for example seed 3 at x 120, so no ruin's search
        // box of radius 6 reaches the next one.
        for (int seed = 0; seed < 12; seed++) {
            BlockPos ground = new BlockPos(seed * 40, 40, 0);
            // The origin is at y 63, above the water, so the feature must find the floor itself;
            // the checks below expect that floor at y 40.
            assertTrue(place("ruin", atlantis, seed, ground.atY(63)));
            assertFalse(Host.find(atlantis, ground.below(), 6, ModContent.CHISELED_ATLANTEAN_BRICKS).isEmpty());
            assertFalse(Host.find(atlantis, ground.above(6), 6, ModContent.ATLANTEAN_PILLAR).isEmpty());
            // Every gilded brick found must cap a pillar, and a single one is enough to set
            // capped.
            for (BlockPos cap : Host.find(atlantis, ground.above(6), 6, ModContent.GILDED_ATLANTEAN_BRICKS)) {
                assertTrue(atlantis.getBlockState(cap.below()).is(ModContent.ATLANTEAN_PILLAR));
                capped = true;
            }
            // Only some seeds put a chest at the centre; those chests must be waterlogged and
            // carry the ruin loot table.
            BlockState centre = atlantis.getBlockState(ground);
            if (centre.is(Blocks.CHEST)) {
                chest = true;
                assertTrue(centre.getValue(ChestBlock.WATERLOGGED));
                assertEquals(Atlantis.id("chests/sunken_ruin"), atlantis.getLootTable(ground).identifier());
            }
        }
        // Across all 12 seeds, at least one chest and at least one capped pillar must have
        // appeared.
        assertTrue(chest && capped);
    }

    @Test
    void templesStandOnlyOnADeepFloorWithTheirTreasureAndGuards() {
        // The fixed positions checked below hold only for seed 1 placed from this origin.
        assertTrue(place("temple", atlantis, 1, new BlockPos(3, 63, 3)));
        assertTrue(atlantis.getBlockState(new BlockPos(8, 55, 8)).is(Blocks.CONDUIT));
        assertTrue(atlantis.getBlockState(new BlockPos(8, 54, 9)).is(Blocks.SEA_LANTERN));
        assertTrue(atlantis.getBlockState(new BlockPos(8, 42, 17)).is(Blocks.WATER), "the south doorway");
        assertTrue(atlantis.getBlockState(new BlockPos(8, 41, 2)).is(Blocks.SEA_LANTERN));
        for (int x : new int[] {7, 9}) {
            assertEquals(Atlantis.id("chests/temple_of_the_deep"), atlantis.getLootTable(new BlockPos(x, 41, 2)).identifier());
        }
        // These counts cover every entity in the level, not just the area near the temple.
        assertEquals(1, atlantis.getEntitiesOfClass(Tidewarden.class, null).size());
        assertEquals(2, atlantis.getEntitiesOfClass(Sentinel.class, null).size());
        assertTrue(atlantis.getEntitiesOfClass(Mob.class, null).stream().allMatch(Mob::isPersistenceRequired));

        // Stone from y 40 to 44 raises this column's floor to 45, which the temple must refuse as
        // too shallow.
        for (int y = 40; y <= 44; y++) atlantis.setBlockAndUpdate(new BlockPos(40, y, 8), Blocks.STONE.defaultBlockState());
        assertFalse(place("temple", atlantis, 1, new BlockPos(40, 63, 8)), "the floor is at 45");
        // Turning the floor block at y 40 into air leaves no water source there, which must also
        // stop the temple.
        atlantis.setBlockAndUpdate(new BlockPos(72, 40, 8), Blocks.AIR.defaultBlockState());
        assertFalse(place("temple", atlantis, 1, new BlockPos(72, 63, 8)), "no water source on the floor");
        // A refused placement must not leave any gilded bricks behind.
        assertTrue(Host.find(atlantis, new BlockPos(40, 50, 8), 9, ModContent.GILDED_ATLANTEAN_BRICKS).isEmpty());
    }

    @Test
    void crystalClustersPointAwayFromTheAquamarineTheyGrowOn() {
        assertTrue(place("aquamarine_crystals", atlantis, 7, new BlockPos(0, 63, 0)));
        assertFalse(Host.find(atlantis, new BlockPos(0, 42, 0), 3, ModContent.AQUAMARINE_BLOCK).isEmpty());
        List<BlockPos> clusters = Host.find(atlantis, new BlockPos(0, 42, 0), 3, ModContent.AQUAMARINE_CLUSTER);
        assertFalse(clusters.isEmpty());
        for (BlockPos pos : clusters) {
            BlockState cluster = atlantis.getBlockState(pos);
            assertTrue(cluster.getValue(AmethystClusterBlock.WATERLOGGED));
            Direction facing = cluster.getValue(AmethystClusterBlock.FACING);
            // The block behind each cluster must be aquamarine; a cluster facing UP, for example,
            // must sit on aquamarine directly below it.
            assertTrue(atlantis.getBlockState(pos.relative(facing.getOpposite())).is(ModContent.AQUAMARINE_BLOCK));
        }
    }

    @Test
    void nothingIsPlacedOnLand() {
        for (String type : List.of("ruin", "temple", "aquamarine_crystals")) {
            // The type name doubles as the failure message, so a failing assertion shows which
            // feature was placed on land.
            assertFalse(place(type, server.overworld(), 3, new BlockPos(0, 63, 0)), type);
        }
        assertTrue(Host.find(server.overworld(), new BlockPos(0, 64, 0), 9, ModContent.ATLANTEAN_PILLAR).isEmpty());
    }

    @Test
    void theFloorIsFoundBelowSeaPlantsAndFoundationsReachIt() {
        // Kelp, kelp plant, tall seagrass and seagrass fill y 40 to 43, yet the floor must still
        // come back as 40, so sea plants count as water.
        atlantis.setBlockAndUpdate(new BlockPos(0, 40, 0), Blocks.KELP.defaultBlockState());
        atlantis.setBlockAndUpdate(new BlockPos(0, 41, 0), Blocks.KELP_PLANT.defaultBlockState());
        atlantis.setBlockAndUpdate(new BlockPos(0, 42, 0), Blocks.TALL_SEAGRASS.defaultBlockState());
        atlantis.setBlockAndUpdate(new BlockPos(0, 43, 0), Blocks.SEAGRASS.defaultBlockState());
        assertEquals(40, Build.floor(atlantis, atlantis.getGenerator(), 0, 0));

        Build.foundation(atlantis, new BlockPos(5, 44, 5), ModContent.ATLANTEAN_STONE.defaultBlockState());
        // A foundation from y 44 must fill each of y 44, 43, 42, 41 and 40, which is five blocks.
        assertEquals(5, Host.find(atlantis, new BlockPos(5, 44, 5), 5, ModContent.ATLANTEAN_STONE).size(), "44 down to 40");
        Build.foundation(atlantis, new BlockPos(9, 60, 9), ModContent.ATLANTEAN_STONE.defaultBlockState());
        assertTrue(atlantis.getBlockState(new BlockPos(9, 53, 9)).is(ModContent.ATLANTEAN_STONE));
        // Started at y 60, the foundation fills y 60 down to 53, eight blocks, and leaves y 52 as
        // water even though the floor is lower.
        assertTrue(atlantis.getBlockState(new BlockPos(9, 52, 9)).is(Blocks.WATER), "at most 8 blocks");
    }
}
