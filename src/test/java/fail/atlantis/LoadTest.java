package fail.atlantis;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

class LoadTest {
    private static <T> List<T> mine(Registry<T> registry) {
        return StreamSupport.stream(registry.spliterator(), false)
                .filter(value -> registry.getKey(value).namespace().equals(Atlantis.ID)).toList();
    }

    @Test
    void loadingTheModRegistersItsContent() {
        ServerLevel level = Host.atlantis(Host.server());
        assertNotNull(level, "the Atlantis level comes from the shipped dimension file");

        assertEquals(List.of(Atlantis.SENTINEL, Atlantis.TIDEWARDEN), mine(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(40, Atlantis.SENTINEL.create(level, EntitySpawnReason.NATURAL).getMaxHealth());
        assertEquals(0.35, Atlantis.TIDEWARDEN.create(level, EntitySpawnReason.NATURAL).getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);

        assertEquals(17, mine(BuiltInRegistries.BLOCK).size());
        assertEquals(33, mine(BuiltInRegistries.ITEM).size());
        assertSame(ModContent.ATLANTEAN_LAMP, ((BlockItem) Item.BY_BLOCK.get(ModContent.ATLANTEAN_LAMP)).getBlock());

        assertSame(Atlantis.PORTAL_POI, BuiltInRegistries.POINT_OF_INTEREST_TYPE.getValue(Atlantis.id("atlantis_portal")));
        assertTrue(Atlantis.PORTAL_POI.is(ModContent.PORTAL.defaultBlockState()));
        assertTrue(BuiltInRegistries.POINT_OF_INTEREST_TYPE.wrapAsHolder(Atlantis.PORTAL_POI).is(Atlantis.PORTAL_POI_KEY));

        for (String feature : List.of("ruin", "temple", "aquamarine_crystals")) {
            assertNotNull(BuiltInRegistries.FEATURE_TYPE.getValue(Atlantis.id(feature)), feature);
        }
    }
}
