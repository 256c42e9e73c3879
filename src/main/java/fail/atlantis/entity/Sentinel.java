/*
 * Defines a water mob built on the vanilla Guardian. It takes Guardian's attribute set with
 * health, damage, armor and speed overridden, and shortens the beam charge. It also supplies a
 * spawn predicate that combines difficulty, water, a dimension-dependent random roll and a local
 * population cap.
 */
package fail.atlantis.entity;

import fail.atlantis.Atlantis;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

/**
 * Atlantean Sentinel — the ruins' guard. A Guardian with more health, damage and armor
 * and a shorter beam charge.
 */
public class Sentinel extends Guardian {
    public Sentinel(EntityType<? extends Sentinel> type, Level level) {
        super(type, level);
        this.xpReward = 12;
    }

    /**
     * Starts from Guardian's attribute set, so any attribute not listed here keeps its Guardian
     * value.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Guardian.createAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.ATTACK_DAMAGE, 7.0D)
                .add(Attributes.ARMOR, 6.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.55F);
    }

    @Override
    public int getAttackDuration() {
        // Number of ticks the beam charges before it fires; 60 ticks is three seconds at the
        // standard 20 ticks per second.
        return 60;
    }

    /** Spawns in water, rarely, and at most two within 32 blocks unless from a spawner. */
    public static boolean checkSpawn(EntityType<Sentinel> type, ServerLevelAccessor level, EntitySpawnReason reason,
                                     BlockPos pos, RandomSource random) {
        // Conditions are checked left to right and stop at the first false one. Spawner spawns
        // skip both the water test and the crowding cap, but they still take the random roll.
        // Natural spawns need water at pos and at the block below, then a 1-in-6 roll in the
        // Atlantis dimension or 1-in-40 elsewhere, then fewer than two Sentinels in a box reaching
        // 32 blocks out from pos.
        return level.getDifficulty() != Difficulty.PEACEFUL
                && (EntitySpawnReason.isSpawner(reason)
                        || level.getFluidState(pos).is(FluidTags.WATER)
                        && level.getFluidState(pos.below()).is(FluidTags.WATER))
                // Much more common in the Atlantis dimension than elsewhere.
                && (level.getLevel().dimension() == Atlantis.DIMENSION
                        ? random.nextInt(6) == 0 : random.nextInt(40) == 0)
                && (EntitySpawnReason.isSpawner(reason)
                        || level.getEntitiesOfClass(Sentinel.class,
                                new AABB(pos).inflate(32.0D)).size() < 2);
    }
}
