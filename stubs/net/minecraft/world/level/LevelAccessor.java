// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.world.level;

/** What events hand out as their level; a full {@link Level} is one kind of it. */
public interface LevelAccessor {
}
