// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.world.entity;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/** An entity that can belong to a player. */
public interface OwnableEntity {

    @Nullable UUID getOwnerUUID();
}
