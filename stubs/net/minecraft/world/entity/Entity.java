// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.world.entity;

import java.util.UUID;

import lombok.Getter;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/** Something in a level with a position and a box sized by its type. */
public class Entity {

    @Getter
    private final EntityType type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    @Getter
    private double y;
    private double z;
    private boolean onGround;

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    /** Moves the entity so that its feet are at the given point. */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** The box around the feet position, as wide and tall as the type says. */
    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }
}
