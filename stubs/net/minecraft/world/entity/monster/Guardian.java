// Stand-in for Minecraft's Guardian (no AI or beam here).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public class Guardian extends Mob {
    public Guardian(EntityType<? extends Guardian> type, Level level) {
        super(type, level);
        this.xpReward = 10;
    }

    /**
     * Starts from an empty builder, where the game builds on the monster attribute defaults.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return AttributeSupplier.builder().add(Attributes.ATTACK_DAMAGE, 6.0).add(Attributes.MOVEMENT_SPEED, 0.5)
                .add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.MAX_HEALTH, 30.0);
    }

    public int getAttackDuration() { return 80; }
}
