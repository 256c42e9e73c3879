/*
 * Tests portal frames on a new server per test, mostly in the overworld. The frame helper lays
 * only the border of a rectangle and leaves the interior untouched. lit builds such a frame and
 * lights it directly through PortalShape.tryLight, while holding with Host.use lights one the way
 * a player would. The tests cover which items and frames light, how PortalShape.find measures a
 * frame, how breaking one block empties the film, travel to the Atlantis level and back, and
 * spectators, who only ever use a portal that already stands.
 */
package fail.atlantis;

import static org.junit.jupiter.api.Assertions.*;

import fail.atlantis.block.AtlantisPortalBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;

import org.junit.jupiter.api.Test;

class PortalTest {
    private final MinecraftServer server = Host.server();
    private final ServerLevel overworld = server.overworld();

    /** A frame around a width × height interior from {@code inside}. */
    static void frame(Level level, BlockPos inside, Axis axis, int width, int height, Block block) {
        // Width runs east for an X frame and south for a Z frame; height always runs up.
        Direction along = axis == Axis.X ? Direction.EAST : Direction.SOUTH;
        // Only positions with a = -1 or width, or y = -1 or height, are set. For a 2×3 X frame at
        // (0,64,0) that is the ring x -1 to 2 by y 63 to 67, 14 blocks, and the 6 interior cells
        // are left as they were.
        for (int a = -1; a <= width; a++) {
            for (int y = -1; y <= height; y++) {
                if (a == -1 || a == width || y == -1 || y == height) level.setBlockAndUpdate(inside.relative(along, a).above(y), block.defaultBlockState());
            }
        }
    }

    /** A lit 2 × 3 portal from {@code inside}. */
    private static void lit(Level level, BlockPos inside, Axis axis, Block block) {
        frame(level, inside, axis, 2, 3, block);
        // Lighting straight through PortalShape needs no player or item, and the assert fails the
        // test at once if the frame is rejected.
        assertTrue(PortalShape.tryLight(level, inside));
    }

    private static ServerPlayer holding(ServerLevel level, Item item) {
        // Every holder stands at (0, 63, 5), five blocks south of frames built in the z = 0 plane.
        ServerPlayer player = Host.player(level, 0, 63, 5);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item));
        return player;
    }

    static int portals(Level level, BlockPos from, int size) {
        // Counts portal blocks in the cube of radius size around from, using Host.find.
        return Host.find(level, from, size, ModContent.PORTAL).size();
    }

    @Test
    void heartOrTideKeyLightsTheFrameAlongItsAxis() {
        frame(overworld, new BlockPos(0, 64, 0), Axis.X, 2, 3, Blocks.PRISMARINE_BRICKS);
        ServerPlayer player = holding(overworld, Items.HEART_OF_THE_SEA);
        // The click targets the top face of the bottom frame block under the first interior
        // column; 6 portal blocks fill the 2×3 interior, the top-right cell (1,66,0) carries axis
        // X, and the single heart is used up.
        assertEquals(InteractionResult.SUCCESS, Host.use(player, overworld, new BlockPos(0, 63, 0), Direction.UP));
        assertEquals(6, portals(overworld, new BlockPos(0, 65, 0), 2));
        assertEquals(Axis.X, overworld.getBlockState(new BlockPos(1, 66, 0)).getValue(AtlantisPortalBlock.AXIS));
        assertTrue(player.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty());

        frame(overworld, new BlockPos(20, 64, 0), Axis.Z, 3, 4, ModContent.GILDED_ATLANTEAN_BRICKS);
        ServerPlayer keeper = holding(overworld, ModContent.TIDE_KEY);
        // The 3×4 Z frame's interior spans z 0 to 2 and y 64 to 67, so (20,67,2) is its top far
        // corner and 12 blocks fill it; the Tide Key is kept and takes 1 damage instead.
        assertEquals(InteractionResult.SUCCESS, Host.use(keeper, overworld, new BlockPos(20, 63, 1), Direction.UP));
        assertEquals(Axis.Z, overworld.getBlockState(new BlockPos(20, 67, 2)).getValue(AtlantisPortalBlock.AXIS));
        assertEquals(12, portals(overworld, new BlockPos(20, 65, 1), 2));
        assertEquals(1, keeper.getItemBySlot(EquipmentSlot.MAINHAND).getDamageValue());

        frame(overworld, new BlockPos(40, 64, 0), Axis.X, 2, 3, Blocks.DARK_PRISMARINE);
        ServerPlayer creative = holding(overworld, Items.HEART_OF_THE_SEA);
        creative.setGameMode(GameType.CREATIVE);
        // In creative the frame still lights but the heart stays in hand.
        assertEquals(InteractionResult.SUCCESS, Host.use(creative, overworld, new BlockPos(41, 63, 0), Direction.UP));
        assertEquals(1, creative.getItemBySlot(EquipmentSlot.MAINHAND).getCount());
    }

    @Test
    void nothingLightsWithoutTheRightItemAndAClosedDryFrame() {
        frame(overworld, new BlockPos(0, 64, 0), Axis.X, 2, 3, Blocks.PRISMARINE_BRICKS);
        assertEquals(InteractionResult.PASS, Host.use(holding(overworld, Items.STICK), overworld, new BlockPos(0, 63, 0), Direction.UP));

        frame(overworld, new BlockPos(10, 64, 0), Axis.X, 2, 3, Blocks.PRISMARINE_BRICKS);
        // Removing (11,67,0) opens the top of the frame above the second column, so the heart does
        // nothing.
        overworld.setBlockAndUpdate(new BlockPos(11, 67, 0), Blocks.AIR.defaultBlockState());
        ServerPlayer player = holding(overworld, Items.HEART_OF_THE_SEA);
        assertEquals(InteractionResult.PASS, Host.use(player, overworld, new BlockPos(10, 63, 0), Direction.UP));

        frame(overworld, new BlockPos(20, 64, 0), Axis.X, 2, 3, Blocks.PRISMARINE_BRICKS);
        // Water at level 3 in an interior cell is enough to refuse lighting.
        overworld.setBlockAndUpdate(new BlockPos(21, 65, 0), Blocks.WATER.defaultBlockState().setValue(LiquidBlock.LEVEL, 3));
        assertEquals(InteractionResult.PASS, Host.use(player, overworld, new BlockPos(20, 63, 0), Direction.UP));
        assertEquals(1, player.getItemBySlot(EquipmentSlot.MAINHAND).getCount());
        // Radius 12 around (10,65,0) spans x -2 to 22 and y 53 to 77, covering all three frames,
        // so none of them lit.
        assertEquals(0, portals(overworld, new BlockPos(10, 65, 0), 12));
    }

    @Test
    void frameIsFoundOnEitherAxisOnlyWhenLargeEnoughAndClosed() {
        frame(overworld, new BlockPos(0, 64, 0), Axis.Z, 2, 3, ModContent.ATLANTEAN_BRICKS);
        // Searching from an inner cell, (0,66,1), gives the interior's lowest corner (0,64,0) with
        // axis Z, width 2 and height 3.
        assertEquals(new PortalShape.Frame(new BlockPos(0, 64, 0), Axis.Z, 2, 3), PortalShape.find(overworld, new BlockPos(0, 66, 1)));
        frame(overworld, new BlockPos(10, 64, 0), Axis.X, 1, 3, ModContent.ATLANTEAN_BRICKS);
        assertNull(PortalShape.find(overworld, new BlockPos(10, 64, 0)), "1 wide");
        frame(overworld, new BlockPos(30, 64, 0), Axis.X, 22, 3, ModContent.ATLANTEAN_BRICKS);
        // A 22-wide interior is rejected.
        assertNull(PortalShape.find(overworld, new BlockPos(31, 64, 0)), "wider than 21");
        frame(overworld, new BlockPos(0, 64, 20), Axis.X, 2, 3, ModContent.CRACKED_ATLANTEAN_BRICKS);
        // Cracked Atlantean bricks are not accepted as frame blocks.
        assertNull(PortalShape.find(overworld, new BlockPos(0, 64, 20)), "not a frame block");
    }

    @Test
    void breakingAFrameBlockTakesTheWholePortalDown() {
        frame(overworld, new BlockPos(0, 64, 0), Axis.X, 3, 4, Blocks.PRISMARINE_BRICKS);
        // Lighting from (1,64,0), a bottom interior cell that is not the corner, still succeeds
        // for the 3×4 frame.
        assertTrue(PortalShape.tryLight(overworld, new BlockPos(1, 64, 0)));
        // Removing the bottom frame block under the first column clears all 12 film blocks; radius
        // 3 around (1,66,0) covers the interior x 0 to 2, y 64 to 67.
        overworld.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.AIR.defaultBlockState());
        assertEquals(0, portals(overworld, new BlockPos(1, 66, 0), 3));

        lit(overworld, new BlockPos(10, 64, 0), Axis.X, Blocks.PRISMARINE_BRICKS);
        // (12,65,0) is the right side of the 2×3 frame at x 12, one row above the lowest interior
        // row, and removing it empties the film as well.
        overworld.setBlockAndUpdate(new BlockPos(12, 65, 0), Blocks.AIR.defaultBlockState());
        assertEquals(0, portals(overworld, new BlockPos(10, 65, 0), 3), "a side block above the bottom row");
    }

    @Test
    void steppingInLeadsToAtlantisAndBackIntoTheFirstPortal() {
        lit(overworld, new BlockPos(0, 64, 0), Axis.X, Blocks.PRISMARINE_BRICKS);
        // x 1.0 is the border between the two interior columns, at floor height inside the film; a
        // single tick is enough to move the player.
        ServerPlayer player = Host.player(overworld, 1.0, 64, 0.5);
        Host.tick(server, 1);
        ServerLevel atlantis = Host.atlantis(server);
        assertSame(atlantis, player.level());
        BlockPos door = player.blockPosition();
        assertTrue(atlantis.getBlockState(door).is(ModContent.PORTAL));
        // The player arrives inside a portal in the Atlantis level with Atlantean bricks two
        // blocks below its feet, and that portal holds 6 blocks, a 2×3 interior.
        assertTrue(atlantis.getBlockState(door.offset(0, -2, 0)).is(ModContent.ATLANTEAN_BRICKS), "the platform");
        assertEquals(6, portals(atlantis, door, 3));
        // Arrival gives 1800 ticks each of conduit power and night vision.
        assertEquals(1799, player.getEffect(MobEffects.CONDUIT_POWER).getDuration(), "1800, one tick since spent");
        assertEquals(1799, player.getEffect(MobEffects.NIGHT_VISION).getDuration());

        // The player is moved 3 blocks away in z and kept out of the portal for 300 ticks before
        // stepping back in.
        player.snapTo(door.getX() + 0.5, door.getY(), door.getZ() + 3.5, 0, 0);
        Host.tick(server, 300);
        player.snapTo(door.getX(), door.getY(), door.getZ() + 0.5, 0, 0);
        Host.tick(server, 1);
        assertSame(overworld, player.level());
        // The return lands at (1,64,0), inside the first overworld portal, and a radius-40 search
        // still counts only its 6 blocks.
        assertEquals(new BlockPos(1, 64, 0), player.blockPosition());
        assertEquals(6, portals(overworld, new BlockPos(0, 65, 0), 40), "no second portal");
    }

    @Test
    void spectatorsTakeAPortalWithin96BlocksButNeverBuildOne() {
        lit(overworld, new BlockPos(0, 64, 0), Axis.X, Blocks.PRISMARINE_BRICKS);
        ServerPlayer spectator = Host.player(overworld, 1.0, 64, 0.5);
        spectator.setGameMode(GameType.SPECTATOR);
        Host.tick(server, 1);
        ServerLevel atlantis = Host.atlantis(server);
        // A spectator standing in a lit overworld portal stays put for the tick, and no portal is
        // built in the Atlantis level around (1,45,0).
        assertSame(overworld, spectator.level());
        assertEquals(0, portals(atlantis, new BlockPos(1, 45, 0), 8));

        lit(atlantis, new BlockPos(60, 41, 0), Axis.Z, ModContent.ATLANTEAN_BRICKS);
        Host.tick(server, 1);
        assertSame(atlantis, spectator.level());
        // Once a Z-axis portal stands at (60,41,0) in the Atlantis level, the next tick sends the
        // spectator there, to (60,41,1) inside it.
        assertEquals(new BlockPos(60, 41, 1), spectator.blockPosition());
    }
}
