/*
 * Defines a boss mob built on the Elder Guardian that runs a server-side boss bar and a two-phase
 * fight from its AI step. Each server AI tick updates the bar's progress, checks the one-way
 * switch into the enraged phase, and fires whirlpool and tidal-burst attacks on tick-count
 * schedules that tighten once enraged. The enraged flag is the shared state: it shortens the beam
 * charge, raises burst damage, recolors the bar, and is saved and reloaded with the entity.
 * Players join and leave the bar as they start and stop tracking the entity.
 */
package fail.atlantis.entity;

import fail.atlantis.Atlantis;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * The Tidewarden — a boss built on top of Elder Guardian. It enrages at half health
 * (summoning three sentinels and charging its beam faster), pulls nearby players in
 * with periodic whirlpools and pushes them away with tidal bursts.
 */
public class Tidewarden extends ElderGuardian {
    /**
     * The bar's id comes from the entity's own random source, and it starts blue; players are
     * added and removed only by the tracking callbacks below.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            Mth.createInsecureUUID(random), Component.translatable("entity.atlantis.tidewarden"),
            BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.NOTCHED_10);
    /**
     * Phase flag that is set once, when health first drops below half, and is never cleared during
     * play, so healing back above half keeps the boss enraged.
     */
    private boolean enraged;

    public Tidewarden(EntityType<? extends Tidewarden> type, Level level) {
        super(type, level);
        this.xpReward = 150;
        this.bossEvent.setDarkenScreen(true);
    }

    /**
     * Builds on Guardian's attributes rather than Elder Guardian's; a knockback resistance of 1.0
     * means hits never knock it back.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Guardian.createAttributes()
                .add(Attributes.MAX_HEALTH, 320.0D)
                .add(Attributes.ATTACK_DAMAGE, 10.0D)
                .add(Attributes.ARMOR, 10.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 4.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.35F)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 40.0D);
    }

    @Override
    public int getAttackDuration() {
        return enraged ? 35 : 50;
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Progress is the health fraction, for example 160 of 320 gives 0.5, and it is refreshed
        // every AI tick, so healing shows on the bar as well as damage.
        this.bossEvent.setProgress(getHealth() / getMaxHealth());

        // Uses strict less-than, so with 320 maximum health exactly 160 does not enrage and 159.5
        // does; after the flag is set this block never runs again.
        if (!enraged && getHealth() < getMaxHealth() * 0.5F) {
            enraged = true;
            this.bossEvent.setColor(BossEvent.BossBarColor.PURPLE);
            level.playSound(null, blockPosition(), SoundEvents.ELDER_GUARDIAN_CURSE, SoundSource.HOSTILE, 3.0F, 0.6F);
            // Three sentinels are spaced evenly at 0, 120 and 240 degrees on a radius-3 circle one
            // block above the boss; a null from create leaves that slot empty without a retry.
            for (int i = 0; i < 3; i++) {
                Sentinel sentinel = Atlantis.SENTINEL.create(level, EntitySpawnReason.MOB_SUMMONED);
                if (sentinel == null) continue;
                double angle = Math.PI * 2 * i / 3;
                sentinel.snapTo(getX() + Math.cos(angle) * 3, getY() + 1, getZ() + Math.sin(angle) * 3, 0, 0);
                level.addFreshEntity(sentinel);
            }
        }

        // The whirlpool fires every 160 ticks, or every 100 once enraged. The burst repeats every
        // period+60 ticks, 220 or 160, at offset 30. Both periods are multiples of 20 and 30 is
        // not, so the two attacks never land on the same tick.
        int period = enraged ? 100 : 160;
        if (tickCount % period == 0) {
            whirlpool(level);
        }
        if (tickCount % (period + 60) == 30) {
            tidalBurst(level);
        }
    }

    /** Pull every nearby player toward the warden and apply slowness — a whirlpool. */
    private void whirlpool(ServerLevel level) {
        // Sound and particles play even when no eligible player is in range.
        level.playSound(null, blockPosition(), SoundEvents.BUBBLE_COLUMN_WHIRLPOOL_INSIDE,
                SoundSource.HOSTILE, 3.0F, 0.7F);
        // Picks players whose boxes touch the boss's box grown by 18 blocks on every side, a
        // cuboid rather than a sphere.
        for (Player player : level.getEntitiesOfClass(Player.class, getBoundingBox().inflate(18.0D))) {
            if (player.isCreative() || player.isSpectator()) continue;
            // The unit vector from player to boss is scaled to 0.9, and its vertical part is
            // halved when applied; a player directly below gets about 0.45 of upward pull.
            Vec3 pull = position().subtract(player.position()).normalize().scale(0.9D);
            player.push(pull.x, pull.y * 0.5D, pull.z);
            // Flags the player so the new motion is sent to their client; a server-side push alone
            // would not move a client-controlled player.
            player.needsSync = true;
            // Amplifier 1 is Slowness II, lasting 60 ticks.
            player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 1));
        }
        level.sendParticles(ParticleTypes.CURRENT_DOWN, getX(), getY() + 1, getZ(),
                120, 6.0D, 3.0D, 6.0D, 0.1D);
    }

    /** Point-blank wave that shoves and hurts players who got too close. */
    private void tidalBurst(ServerLevel level) {
        level.playSound(null, blockPosition(), SoundEvents.TRIDENT_THUNDER.value(), SoundSource.HOSTILE, 2.0F, 1.4F);
        level.sendParticles(ParticleTypes.BUBBLE, getX(), getY() + 1, getZ(),
                200, 4.0D, 2.0D, 4.0D, 0.6D);
        // A 7-block reach, far smaller than the whirlpool's 18, so only players already drawn in
        // close are hit.
        for (Player player : level.getEntitiesOfClass(Player.class, getBoundingBox().inflate(7.0D))) {
            if (player.isCreative() || player.isSpectator()) continue;
            // Damage is credited to the boss as a mob attack, 6 normally or 9 when enraged, before
            // armor.
            player.hurtServer(level, damageSources().mobAttack(this), enraged ? 9.0F : 6.0F);
            // The y share of the unit offset shrinks the horizontal shove, and the lift is a fixed
            // 0.5; a player straight above gets lifted with no sideways push.
            Vec3 push = player.position().subtract(position()).normalize().scale(1.4D);
            player.push(push.x, 0.5D, push.z);
            player.needsSync = true;
        }
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource damageSource, float amount) {
        // Damage with no causing entity is cut to a quarter; /kill still goes through in full.
        if (damageSource.getEntity() == null && !damageSource.is(DamageTypes.GENERIC_KILL)) {
            // For example, 20 damage from a source with no causing entity becomes 5; any source
            // whose causing entity is set passes unchanged.
            amount *= 0.25F;
        }
        return super.hurtServer(level, damageSource, amount);
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        // Ties the bar to entity tracking, so a player sees it only while their client tracks this
        // boss.
        this.bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossEvent.removePlayer(player);
    }

    @Override
    public void setCustomName(@Nullable Component name) {
        super.setCustomName(name);
        // getDisplayName falls back to the translated type name, so clearing the custom name to
        // null restores the default bar title.
        this.bossEvent.setName(getDisplayName());
    }

    @Override
    public boolean removeWhenFarAway(double distanceSquared) {
        // Distance never despawns it, so the boss and its bar persist while players move away.
        return false;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Saving the phase matters: a boss reloaded below half health with the flag false would
        // enrage again and summon a second set of sentinels.
        output.putBoolean("Enraged", enraged);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A save with no such key reads as not enraged.
        this.enraged = input.getBooleanOr("Enraged", false);
        // The bar starts blue, so an enraged boss must turn it purple again.
        if (enraged) {
            this.bossEvent.setColor(BossEvent.BossBarColor.PURPLE);
        }
        if (hasCustomName()) {
            this.bossEvent.setName(getDisplayName());
        }
    }
}
