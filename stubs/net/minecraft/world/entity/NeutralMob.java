// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.world.entity;

import java.util.UUID;

/** A mob that stays angry at one player for a while once provoked. */
public interface NeutralMob {

    void setPersistentAngerTarget(UUID target);

    void setRemainingPersistentAngerTime(int ticks);
}
