/*
 * Once every 20 game ticks, counts the Orichalcum armour pieces each player in the level wears
 * and, only while they are in water, grants stacked effects: the helmet gives water breathing, two
 * or more pieces give night vision, three or more give conduit power, and all four give dolphin's
 * grace. The effects last 300 ticks and are topped up by give() before they run out.
 */
package fail.atlantis;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;

/** Stacked Orichalcum armour blesses its wearer while submerged. */
public final class Blessings {
    private Blessings() {}

    public static void tick(ServerLevel level) {
        // For example, game time 40 runs the check and 41 skips it.
        if (level.getGameTime() % 20L != 0L) return;
        for (ServerPlayer player : level.players()) {
            int pieces = 0;
            boolean helmet = player.getItemBySlot(EquipmentSlot.HEAD).is(ModContent.ORICHALCUM_HELMET);
            pieces += helmet ? 1 : 0;
            pieces += is(player, EquipmentSlot.CHEST, ModContent.ORICHALCUM_CHESTPLATE);
            pieces += is(player, EquipmentSlot.LEGS, ModContent.ORICHALCUM_LEGGINGS);
            pieces += is(player, EquipmentSlot.FEET, ModContent.ORICHALCUM_BOOTS);
            if (!player.isInWater()) continue;

            if (helmet) give(player, MobEffects.WATER_BREATHING, 0);
            // For example, helmet plus boots gives water breathing and night vision only.
            if (pieces >= 2) give(player, MobEffects.NIGHT_VISION, 0);
            if (pieces >= 3) give(player, MobEffects.CONDUIT_POWER, 0);
            if (pieces == 4) give(player, MobEffects.DOLPHINS_GRACE, 0);
        }
    }

    private static int is(ServerPlayer player, EquipmentSlot slot, Item item) {
        return player.getItemBySlot(slot).is(item) ? 1 : 0;
    }

    /** Refreshes only when the blessing is about to lapse. */
    private static void give(ServerPlayer player, Holder<MobEffect> effect, int amplifier) {
        var current = player.getEffect(effect);
        // Applied at 300 ticks and checked every 20, an effect reads about 280, then 260, then
        // 240, so it is renewed about every 60 ticks and never gets near zero. The flags make it
        // ambient, hide particles and keep the icon.
        if (current == null || current.getDuration() < 260) {
            player.addEffect(new MobEffectInstance(effect, 300, amplifier, true, false, true));
        }
    }
}
