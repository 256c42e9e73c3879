/*
 * Boots a server and checks what loading the mod registered. That covers the Atlantis level, the
 * two entity types with their base stats, the counts of blocks and items, the portal point of
 * interest tied to the portal block, and three feature types. It ends by firing the two event
 * hooks directly rather than through the server. The use-block hook on a client level must answer
 * success while changing nothing. The end-of-level-tick hook must give a helmet wearer water
 * breathing.
 */
package fail.atlantis;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loadingTheModRegistersItsContent() {
        ServerLevel level = Host.atlantis(Host.server());
        assertNotNull(level, "the Atlantis level comes from the shipped dimension file");

        // Compares against the mod's entries in registry order, so SENTINEL must be registered
        // before TIDEWARDEN and no other entity type may carry the mod's namespace.
        assertEquals(List.of(Atlantis.SENTINEL, Atlantis.TIDEWARDEN), Host.mine(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(40, Atlantis.SENTINEL.create(level, EntitySpawnReason.NATURAL).getMaxHealth());
        assertEquals(0.35, Atlantis.TIDEWARDEN.create(level, EntitySpawnReason.NATURAL).getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);

        // ClientTest relies on the same totals: 17 blocks and 33 items, when it counts language
        // keys and splits the creative tab.
        assertEquals(17, Host.mine(BuiltInRegistries.BLOCK).size());
        assertEquals(33, Host.mine(BuiltInRegistries.ITEM).size());
        // Looking the lamp up in Item.BY_BLOCK and getting back a BlockItem whose block is the
        // same instance shows the lamp was given its own block item.
        assertSame(ModContent.ATLANTEAN_LAMP, ((BlockItem) Item.BY_BLOCK.get(ModContent.ATLANTEAN_LAMP)).getBlock());

        // The point of interest must be found by its id, match the portal block's default state,
        // and its registry holder must carry PORTAL_POI_KEY.
        assertSame(Atlantis.PORTAL_POI, BuiltInRegistries.POINT_OF_INTEREST_TYPE.getValue(Atlantis.id("atlantis_portal")));
        assertTrue(Atlantis.PORTAL_POI.is(ModContent.PORTAL.defaultBlockState()));
        assertTrue(BuiltInRegistries.POINT_OF_INTEREST_TYPE.wrapAsHolder(Atlantis.PORTAL_POI).is(Atlantis.PORTAL_POI_KEY));

        for (String feature : List.of("ruin", "temple", "aquamarine_crystals")) {
            // The feature name doubles as the failure message, so a missing one is named.
            assertNotNull(BuiltInRegistries.FEATURE_TYPE.getValue(Atlantis.id(feature)), feature);
        }

        // The hooks: right-clicking a frame with a heart on a client only predicts, and each level's
        // tick blesses its players.
        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        // The 2×3 interior starts at (0,64,0), so the frame's bottom row is at y 63, and the click
        // below targets the top face of a bottom frame block.
        PortalTest.frame(client, new BlockPos(0, 64, 0), Axis.X, 2, 3, Blocks.PRISMARINE_BRICKS);
        ServerPlayer player = Host.player(level, 0.5, 50, 0.5);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.HEART_OF_THE_SEA));
        // On a client level the hook still answers SUCCESS, yet the next two checks find no portal
        // block and the heart still in hand.
        assertEquals(InteractionResult.SUCCESS, UseBlockCallback.EVENT.invoker().interact(player, client,
                InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, new BlockPos(0, 63, 0), false)));
        // Radius 2 around (0,65,0) covers the whole interior, x 0 to 1 and y 64 to 66.
        assertEquals(0, PortalTest.portals(client, new BlockPos(0, 65, 0), 2));
        assertEquals(1, player.getItemBySlot(EquipmentSlot.MAINHAND).getCount());
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModContent.ORICHALCUM_HELMET));
        // The player stands in the Atlantis level at y 50; one direct call of the event, with no
        // server tick, must already give water breathing to the helmet wearer.
        ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(level);
        assertNotNull(player.getEffect(MobEffects.WATER_BREATHING));
    }
}
