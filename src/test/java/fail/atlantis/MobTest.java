/*
 * Exercises the two mobs and the orichalcum armour on a new server for each test method, since
 * JUnit makes a fresh instance per method and the server is an instance field. Players and mobs go
 * into the Atlantis level mostly at y 50, with mobs spread along x. A fixed-value RandomSource
 * drives the Sentinel spawn rule, so a test can read which bound the rule asked for. Each test
 * ticks the server and pins exact effect durations, health, velocities and boss-bar state.
 */
package fail.atlantis;

import static net.minecraft.world.entity.EntitySpawnReason.*;
import static org.junit.jupiter.api.Assertions.*;

import fail.atlantis.entity.Sentinel;
import fail.atlantis.entity.Tidewarden;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.junit.jupiter.api.Test;

class MobTest {
    private final MinecraftServer server = Host.server();
    private final ServerLevel atlantis = Host.atlantis(server);

    /**
     * The pieces fill head, chest, legs and feet by position, at most four; a null skips that
     * slot, so (null, chest, null, boots) leaves head and legs empty.
     */
    private static ServerPlayer wearing(ServerLevel level, int y, Item... armour) {
        ServerPlayer player = Host.player(level, 0.5, y, 0.5);
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int i = 0; i < armour.length; i++) if (armour[i] != null) player.setItemSlot(slots[i], new ItemStack(armour[i]));
        return player;
    }

    private <T extends Mob> T spawn(EntityType<T> type, double x) {
        T mob = type.create(atlantis, NATURAL);
        // Mobs are created with the NATURAL reason and placed at (x, 50, 0.5) before being added
        // to the level.
        mob.snapTo(x, 50, 0.5, 0, 0);
        atlantis.addFreshEntity(mob);
        return mob;
    }

    private Tidewarden boss() {
        // The boss stands at (0.5, 50, 0.5); the player and Sentinel positions in the tests are
        // measured from there.
        return spawn(Atlantis.TIDEWARDEN, 0.5);
    }

    /** Rolls a fixed number and remembers the bound it was asked for. */
    private static final class Roll implements RandomSource {
        final int value;
        int bound;

        Roll(int value) { this.value = value; }
        @Override public int nextInt(int bound) { this.bound = bound; return value; }
        @Override public boolean nextBoolean() { return false; }
        @Override public long nextLong() { return 0; }
    }

    private static boolean spawns(ServerLevel level, EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        // Runs the placement rule registered for SENTINEL, so these checks test that registration
        // along with the rule itself.
        return SpawnPlacements.checkSpawnRules(Atlantis.SENTINEL, level, reason, pos, random);
    }

    @Test
    void orichalcumArmourBlessesItsWearerInWater() {
        ServerPlayer helmet = wearing(atlantis, 50, ModContent.ORICHALCUM_HELMET);
        ServerPlayer two = wearing(atlantis, 50, null, ModContent.ORICHALCUM_CHESTPLATE, null, ModContent.ORICHALCUM_BOOTS);
        ServerPlayer three = wearing(atlantis, 50, ModContent.ORICHALCUM_HELMET, ModContent.ORICHALCUM_CHESTPLATE, ModContent.ORICHALCUM_LEGGINGS);
        ServerPlayer all = wearing(atlantis, 50, ModContent.ORICHALCUM_HELMET, ModContent.ORICHALCUM_CHESTPLATE,
                ModContent.ORICHALCUM_LEGGINGS, ModContent.ORICHALCUM_BOOTS);
        ServerPlayer dry = wearing(server.overworld(), 64, ModContent.ORICHALCUM_HELMET, ModContent.ORICHALCUM_CHESTPLATE,
                ModContent.ORICHALCUM_LEGGINGS, ModContent.ORICHALCUM_BOOTS);
        // Nothing after 19 ticks and effects on the 20th show the armour is applied on the 20th
        // tick.
        Host.tick(server, 19);
        assertNull(all.getEffect(MobEffects.WATER_BREATHING));
        Host.tick(server, 1);
        // In these cases water breathing follows the helmet, night vision comes with two pieces
        // even without a helmet, conduit power with three, and dolphin's grace only with all four.
        assertEquals(300, helmet.getEffect(MobEffects.WATER_BREATHING).getDuration());
        assertNull(helmet.getEffect(MobEffects.NIGHT_VISION));
        assertNull(two.getEffect(MobEffects.WATER_BREATHING));
        assertNotNull(two.getEffect(MobEffects.NIGHT_VISION));
        assertNotNull(three.getEffect(MobEffects.CONDUIT_POWER));
        assertNull(three.getEffect(MobEffects.DOLPHINS_GRACE));
        assertNotNull(all.getEffect(MobEffects.DOLPHINS_GRACE));
        // The same full set worn in the overworld at y 64 gives nothing.
        assertNull(dry.getEffect(MobEffects.WATER_BREATHING));
        // Set to 300 at tick 20, read 260 at tick 60; the check at tick 60 sees exactly 260, which
        // is not below it, so it is left alone.
        Host.tick(server, 40);
        assertEquals(260, helmet.getEffect(MobEffects.WATER_BREATHING).getDuration());
        // At tick 80 the check sees 240, below 260, and resets it to 300.
        Host.tick(server, 20);
        assertEquals(300, helmet.getEffect(MobEffects.WATER_BREATHING).getDuration(), "refreshed once below 260");
    }

    @Test
    void sentinelSpawnsInWaterRarelyAndNotInCrowds() {
        Sentinel sentinel = Atlantis.SENTINEL.create(atlantis, NATURAL);
        assertEquals(7, sentinel.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(6, sentinel.getAttributeValue(Attributes.ARMOR));
        assertEquals(0.55, sentinel.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
        assertEquals(60, sentinel.getAttackDuration());
        // getExperienceReward is given a null player here.
        assertEquals(12, sentinel.getExperienceReward(atlantis, null));

        // In the Atlantis level y 50 serves as open water for these checks; land is the overworld
        // at y 64.
        BlockPos sea = new BlockPos(0, 50, 0), land = new BlockPos(0, 64, 0);
        Roll win = new Roll(0);
        // Roll(0) wins, and the natural check in water asked nextInt(6); Roll(1) losing shows only
        // 0 out of the six values passes.
        assertTrue(spawns(atlantis, NATURAL, sea, win));
        assertEquals(6, win.bound);
        assertFalse(spawns(atlantis, NATURAL, sea, new Roll(1)));
        // Position (0,63,0) fails even with a winning roll.
        assertFalse(spawns(atlantis, NATURAL, new BlockPos(0, 62, 0).above(), win));
        // Natural spawning on overworld land fails while SPAWNER passes, and after these two
        // checks the last bound asked was 40 rather than 6.
        assertFalse(spawns(server.overworld(), NATURAL, land, win));
        assertTrue(spawns(server.overworld(), SPAWNER, land, win));
        assertEquals(40, win.bound);

        assertFalse(spawns(atlantis, NATURAL, new BlockPos(0, 40, 0), win), "stone under the spot");
        // One Sentinel 19.5 blocks away still allows a natural spawn in water; a second blocks it,
        // while SPAWNER still passes with both present until Peaceful.
        spawn(Atlantis.SENTINEL, 20);
        assertTrue(spawns(atlantis, NATURAL, sea, win));
        spawn(Atlantis.SENTINEL, 20);
        assertFalse(spawns(atlantis, NATURAL, sea, win));
        assertTrue(spawns(atlantis, SPAWNER, sea, win));
        server.setDifficulty(Difficulty.PEACEFUL);
        assertFalse(spawns(atlantis, SPAWNER, sea, win));
    }

    @Test
    void tidewardenEnragesOnceAtHalfHealthEvenAcrossSaveAndLoad() {
        Tidewarden boss = boss();
        assertEquals(320, boss.getMaxHealth());
        assertEquals(10, boss.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(10, boss.getAttributeValue(Attributes.ARMOR));
        assertEquals(4, boss.getAttributeValue(Attributes.ARMOR_TOUGHNESS));
        assertEquals(1, boss.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
        assertEquals(40, boss.getAttributeValue(Attributes.FOLLOW_RANGE));
        assertEquals(150, boss.getExperienceReward(atlantis, null));
        assertEquals(50, boss.getAttackDuration());
        // The player stands 29.5 blocks from the boss and gets its bar; iterator().next() needs
        // that bar to exist.
        ServerPlayer player = Host.player(atlantis, 30, 50, 0);
        BossEvent bar = player.getBossBars().iterator().next();
        assertTrue(bar.shouldDarkenScreen());

        // 170 damage takes 320 health to 150, below half of 160; the next tick shows the enraged
        // state: progress 150/320 = 0.46875, a purple bar, and an attack duration cut from 50 to
        // 35.
        boss.hurtServer(atlantis, boss.damageSources().mobAttack(player), 170);
        Host.tick(server, 1);
        assertEquals(150 / 320F, bar.getProgress());
        assertEquals(BossEvent.BossBarColor.PURPLE, bar.getColor());
        assertEquals(35, boss.getAttackDuration());
        var sentinels = atlantis.getEntitiesOfClass(Sentinel.class, null);
        assertEquals(3, sentinels.size());
        for (Sentinel sentinel : sentinels) {
            // Each of the three Sentinels appears one block above the boss at y 51 and exactly 3
            // blocks away horizontally from its centre (0.5, 0.5).
            assertEquals(51, sentinel.getY());
            assertEquals(3, Math.hypot(sentinel.getX() - 0.5, sentinel.getZ() - 0.5), 1e-9);
        }
        Host.tick(server, 1);
        // A further tick adds none, so the summon happens only once.
        assertEquals(3, atlantis.getEntitiesOfClass(Sentinel.class, null).size());

        boss.setCustomName(Component.literal("Old Salt"));
        // The bar name follows the custom name at once, without a tick.
        assertEquals("Old Salt", bar.getName().getString());
        Map<String, Object> saved = new HashMap<>();
        // The saved values go through a plain map into a fresh Tidewarden that was never hurt.
        boss.saveWithoutId(new ValueOutput(saved));
        Tidewarden loaded = Atlantis.TIDEWARDEN.create(atlantis, NATURAL);
        loaded.load(new ValueInput(saved));
        loaded.snapTo(0.5, 50, 0.5, 0, 0);
        atlantis.addFreshEntity(loaded);
        Host.tick(server, 1);
        // The loaded boss comes back enraged with duration 35 and, after a tick, has summoned no
        // Sentinels of its own, so the count stays at 3.
        assertEquals(35, loaded.getAttackDuration());
        assertEquals(3, atlantis.getEntitiesOfClass(Sentinel.class, null).size());
        // The loaded boss shows the player a second bar, not the first one, already named and
        // purple.
        assertTrue(player.getBossBars().stream().anyMatch(shown -> shown != bar && shown.getName().getString().equals("Old Salt")
                && shown.getColor() == BossEvent.BossBarColor.PURPLE));
    }

    @Test
    void whirlpoolPullsAndTidalBurstStrikesNearbyPlayersButSparesCreative() {
        Tidewarden boss = boss();
        // Seen from the boss at x 0.5, near stands 4 blocks east, far 14 east, creative 4 west and
        // the spectator 3 west.
        ServerPlayer near = Host.player(atlantis, 4.5, 50, 0.5);
        ServerPlayer far = Host.player(atlantis, 14.5, 50, 0.5);
        ServerPlayer creative = Host.player(atlantis, -3.5, 50, 0.5), spectator = Host.player(atlantis, -2.5, 50, 0.5);
        creative.setGameMode(GameType.CREATIVE);
        spectator.setGameMode(GameType.SPECTATOR);
        Host.tick(server, 30);
        // At tick 30 near loses 6 health (20 to 14) and is thrown away from the boss, +1.4 on x
        // and 0.5 upward, while far and creative stay at full health.
        assertEquals(14, near.getHealth());
        assertEquals(20, far.getHealth());
        assertEquals(20, creative.getHealth());
        assertEquals(1.4, near.getDeltaMovement().x, 1e-9);
        assertEquals(0.5, near.getDeltaMovement().y, 1e-9);

        Host.tick(server, 130);
        assertEquals(160, boss.tickCount);
        // By tickCount 160, far, 14 blocks out, has Slowness with amplifier 1 and is pulled back
        // toward the boss at -0.9 on x; creative and spectator get no slowness, and the spectator
        // takes no damage.
        assertEquals(1, far.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertEquals(59, far.getEffect(MobEffects.SLOWNESS).getDuration(), "60 ticks, one since spent");
        assertEquals(-0.9, far.getDeltaMovement().x, 1e-9);
        assertNull(creative.getEffect(MobEffects.SLOWNESS));
        assertNull(spectator.getEffect(MobEffects.SLOWNESS));
        assertEquals(20, spectator.getHealth());
        // needsSync set on far shows its velocity change is marked for sending to the client.
        assertTrue(far.needsSync);

        // Enraging at tickCount 160 and then 30 ticks on reaches tickCount 190, and 190 % 160 =
        // 30, the same phase as the first burst; near goes from 14 to 5, a hit of 9 instead of 6.
        boss.hurtServer(atlantis, boss.damageSources().mobAttack(near), 170);
        Host.tick(server, 30);
        assertEquals(5, near.getHealth(), "9 when enraged, at tickCount % 160 == 30");
        // At tickCount 200 far's slowness reads 59 again, not 19 (59 less 40 ticks), so it was
        // reapplied: 200 is a multiple of 100.
        Host.tick(server, 10);
        assertEquals(59, far.getEffect(MobEffects.SLOWNESS).getDuration(), "every 100 ticks when enraged");
    }

    @Test
    void tidewardenShrugsOffUncausedDamageAndStaysWhenPlayersLeave() {
        Tidewarden boss = boss();
        // A generic hit of 8 costs only 2 health, while genericKill costs the full 8.
        boss.hurtServer(atlantis, boss.damageSources().generic(), 8);
        assertEquals(318, boss.getHealth());
        boss.hurtServer(atlantis, boss.damageSources().genericKill(), 8);
        assertEquals(310, boss.getHealth());

        ServerPlayer player = Host.player(atlantis, 0.5, 50, 0.5);
        assertEquals(1, player.getBossBars().size());
        Sentinel sentinel = spawn(Atlantis.SENTINEL, 0.5);
        // One tick with the player 500 blocks away removes the Sentinel but not the boss.
        player.snapTo(500, 50, 0, 0, 0);
        Host.tick(server, 1);
        assertTrue(sentinel.isRemoved(), "an ordinary mob despawns far from players");
        assertFalse(boss.isRemoved());
        player.discard();
        // Discarding the player leaves it with no boss bars.
        assertTrue(player.getBossBars().isEmpty());
    }

    @Test
    void spawnEggsCreateTheirMobWhereTheyAreUsed() {
        ServerPlayer player = Host.player(atlantis, 0.5, 50, 0.5);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModContent.SENTINEL_SPAWN_EGG));
        // A spawn egg used on the top face of (3,39,3) puts the mob in the block above, (3,40,3);
        // the second use's result is not checked.
        assertEquals(InteractionResult.SUCCESS, Host.use(player, atlantis, new BlockPos(3, 39, 3), Direction.UP));
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModContent.TIDEWARDEN_SPAWN_EGG));
        Host.use(player, atlantis, new BlockPos(6, 39, 6), Direction.UP);
        assertEquals(new BlockPos(3, 40, 3), atlantis.getEntitiesOfClass(Sentinel.class, null).get(0).blockPosition());
        assertEquals(new BlockPos(6, 40, 6), atlantis.getEntitiesOfClass(Tidewarden.class, null).get(0).blockPosition());
    }
}
