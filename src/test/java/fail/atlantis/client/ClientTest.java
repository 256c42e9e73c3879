/*
 * Checks the client side once the mod is loaded. Each mob's registered renderer is a guardian
 * renderer with its own texture, shadow radius and model layer, and the orichalcum equipment files
 * exist on the classpath. The creative tab lists exactly the mod's items in registry order, block
 * items first. Every mod block, item and entity type, plus the tab name and the Tidewarden's name,
 * needs a key in the English language file.
 */
package fail.atlantis.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fail.atlantis.Atlantis;
import fail.atlantis.Host;
import fail.atlantis.ModContent;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.GuardianRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

class ClientTest {
    static {
        // Calling Host.server() runs Host's static initializer, which loads the mod, before any
        // test reads the renderer registry or the tab.
        Host.server();
    }

    private static GuardianRenderer renderer(EntityType<?> type) {
        // The provider is looked up by entity type and its renderer cast; the cast is itself part
        // of the check that a guardian renderer was registered.
        return (GuardianRenderer) EntityRendererRegistry.getProviders().get(type).create(new EntityRendererProvider.Context());
    }

    private static void assertSkin(GuardianRenderer renderer, String file) {
        Identifier skin = renderer.getTextureLocation(renderer.createRenderState());
        assertEquals(Atlantis.id("textures/entity/" + file), skin);
        assertNotNull(ClientTest.class.getResource("/assets/" + skin.namespace() + "/" + skin.path()), file);
    }

    @Test
    void bothMobsGetAGuardianRendererWithTheirOwnSkin() {
        GuardianRenderer sentinel = renderer(Atlantis.SENTINEL), tidewarden = renderer(Atlantis.TIDEWARDEN);
        assertSkin(sentinel, "atlantean_sentinel.png");
        assertSkin(tidewarden, "tidewarden.png");
        assertEquals(0.5F, sentinel.getShadowRadius());
        assertEquals(1.2F, tidewarden.getShadowRadius());
        assertEquals(ModelLayers.GUARDIAN, sentinel.getModelLayer());
        assertEquals(ModelLayers.ELDER_GUARDIAN, tidewarden.getModelLayer());
        Identifier asset = ModContent.ORICHALCUM_ASSET.identifier();
        // Each equipment asset needs three files: its equipment JSON, a humanoid texture and a
        // humanoid_leggings texture.
        for (String file : List.of("equipment/" + asset.path() + ".json", "textures/entity/equipment/humanoid/" + asset.path() + ".png", "textures/entity/equipment/humanoid_leggings/" + asset.path() + ".png"))
            assertNotNull(ClientTest.class.getResource("/assets/" + asset.namespace() + "/" + file), file);
    }

    @Test
    void theTabListsEveryBlockItemThenEveryItemOnceAndEveryNameIsTranslated() throws Exception {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Atlantis.id("atlantis"));
        // Fills the display items before they are read.
        tab.buildContents();
        List<Item> shown = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
        // Equality with Host.mine shows each mod item appears exactly once, in registry order,
        // with nothing else mixed in.
        assertEquals(Host.mine(BuiltInRegistries.ITEM), shown);
        // Indices 0 to 15 must all be block items and 16 to 32 none, so the tab puts its 16 block
        // items before the other 17 items.
        assertTrue(shown.subList(0, 16).stream().allMatch(BlockItem.class::isInstance));
        assertTrue(shown.subList(16, 33).stream().noneMatch(BlockItem.class::isInstance));
        assertTrue(tab.getIconItem().is(ModContent.TIDE_KEY));

        JsonObject lang;
        // Reads en_us.json from the classpath as UTF-8; try-with-resources closes the reader even
        // if parsing fails.
        try (var in = new InputStreamReader(ClientTest.class.getResourceAsStream("/assets/atlantis/lang/en_us.json"), StandardCharsets.UTF_8)) {
            lang = JsonParser.parseReader(in).getAsJsonObject();
        }
        // These two names are taken through getString and then looked up as keys, so the check
        // needs both to come out as their untranslated keys here.
        List<String> keys = new ArrayList<>(List.of(tab.getDisplayName().getString(), Atlantis.TIDEWARDEN.getDescription().getString()));
        for (Block block : BuiltInRegistries.BLOCK) keys.add(block.getDescriptionId());
        for (Item item : BuiltInRegistries.ITEM) keys.add(item.getDescriptionId());
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) keys.add(type.getDescriptionId());
        // Drops every key containing ".minecraft.", which removes the vanilla entries and leaves
        // the mod's.
        keys.removeIf(key -> key.contains(".minecraft."));
        // 2 names + 17 blocks + 33 items + 2 entity types = 54 keys; the exact count makes sure
        // the filter kept only the mod's keys.
        assertEquals(2 + 17 + 33 + 2, keys.size());
        // Each missing key is named in the failure message.
        for (String key : keys) assertTrue(lang.has(key), key);
    }
}
