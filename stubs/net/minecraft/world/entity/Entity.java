// Stand-in for Minecraft's Entity: position, motion (kept, never applied: no physics), names,
// saving, portals and teleporting.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Portal;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

import org.jspecify.annotations.Nullable;

public abstract class Entity {
    public static final int PORTAL_COOLDOWN = 300;
    protected final RandomSource random = RandomSource.create();
    public int tickCount;
    public boolean needsSync;
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private @Nullable Component customName;
    private boolean removed;
    private @Nullable Portal portal;
    private BlockPos portalPos;
    private int portalCooldown;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    /**
     * needsSync is left unset here, while Minecraft's push sets it.
     */
    public void push(double dx, double dy, double dz) { deltaMovement = deltaMovement.add(dx, dy, dz); }
    public boolean isSpectator() { return false; }
    public boolean isInWater() { return level.getFluidState(blockPosition()).is(FluidTags.WATER); }
    public DamageSources damageSources() { return level.damageSources(); }
    public boolean hasCustomName() { return customName != null; }
    public void setCustomName(@Nullable Component name) { customName = name; }
    public Component getDisplayName() { return customName != null ? customName : type.getDescription(); }
    public boolean isRemoved() { return removed; }
    public void startSeenByPlayer(ServerPlayer player) {}
    public void stopSeenByPlayer(ServerPlayer player) {}

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public void discard() {
        removed = true;
        ((ServerLevel) level).removeEntity(this);
    }

    /** Standing in a portal during the cooldown keeps the cooldown full. */
    public void setAsInsidePortal(Portal portal, BlockPos pos) {
        if (portalCooldown > 0) {
            portalCooldown = PORTAL_COOLDOWN;
            return;
        }
        // The portal is used on the next tick, with none of the wait time Minecraft's portal
        // process counts.
        this.portal = portal;
        this.portalPos = pos.immutable();
    }

    public void tick() {
        tickCount++;
        BlockPos feet = blockPosition();
        // Only the block at the feet is entered; Minecraft checks each block the bounding box
        // touches.
        level.getBlockState(feet).entityInside(level, feet, this);
        if (portalCooldown > 0) portalCooldown--;
        if (portal != null && level instanceof ServerLevel server) {
            TeleportTransition transition = portal.getPortalDestination(server, this, portalPos);
            portal = null;
            if (transition != null) teleport(transition);
        }
    }

    public Entity teleport(TeleportTransition transition) {
        // The same object changes level here; Minecraft puts a copy in the new level for
        // non-players.
        if (transition.newLevel() != level) {
            ((ServerLevel) level).removeEntity(this);
            level = transition.newLevel();
            transition.newLevel().addFreshEntity(this);
        }
        Vec3 to = transition.position();
        snapTo(to.x, to.y, to.z, transition.yRot(), transition.xRot());
        deltaMovement = transition.deltaMovement();
        portalCooldown = PORTAL_COOLDOWN;
        transition.postTeleportTransition().onTransition(this);
        return this;
    }

    public void saveWithoutId(ValueOutput output) {
        // Only the custom name is saved, as plain text; Minecraft also stores position, motion,
        // UUID and more.
        if (customName != null) output.putString("CustomName", customName.getString());
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        String name = input.getStringOr("CustomName", null);
        customName = name == null ? null : Component.literal(name);
        readAdditionalSaveData(input);
    }

    protected abstract void addAdditionalSaveData(ValueOutput output);
    protected abstract void readAdditionalSaveData(ValueInput input);
}
