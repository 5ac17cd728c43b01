package dev.welvotra.indirectaggro.config;

import lombok.Getter;
import lombok.Setter;

/** What an aggro does to a blamed mob, and how far and how often it may happen. */
@Getter
@Setter
public final class AggroActionConfig {

    private boolean setLastAttacker = true;
    /**
     * 600 ticks is 30 seconds at 20 ticks a second.
     */
    private int persistentAngerTicks = 600;
    private int cooldownTicks = 100;
    private boolean distanceUnlimited = false;
    /**
     * In blocks; a player 8 blocks from the mob is out of reach at 7.9.
     */
    private double maxBlameDistance = 64.0;

    /** Raises negative tick counts and distances to zero. */
    public void clampToValidValues() {
        persistentAngerTicks = Math.max(0, persistentAngerTicks);
        cooldownTicks = Math.max(0, cooldownTicks);
        maxBlameDistance = Math.max(0.0, maxBlameDistance);
    }
}
