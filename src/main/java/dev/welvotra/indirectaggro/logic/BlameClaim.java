package dev.welvotra.indirectaggro.logic;

import java.util.UUID;

/**
 * A remembered fact about some player, shared by the ledgers. It stores the recording tick, so the
 * age of a claim is a single subtraction against the current game time.
 *
 * @param playerId   who the claim answers for
 * @param cause      which hazard category the claim was made under
 * @param recordedAt the game time the claim was made
 */
public record BlameClaim(UUID playerId, AggroCause cause, long recordedAt) {

    /**
     * Whether the claim is still fresh enough to use.
     *
     * @param gameTime      the current server tick
     * @param lifetimeTicks the longest a claim should still count as fresh
     * @return {@code true} while the claim is younger than {@code lifetimeTicks}
     */
    public boolean isLiveAt( final long gameTime, final long lifetimeTicks ) {
        // The age is now minus the recording tick, e.g. recorded at 1000 and checked at 1200 gives
        // 200.
        final long age = gameTime - recordedAt;
        // Strictly younger: with a lifetime of 200, the claim from 1000 is dead at tick 1200, and
        // a lifetime of zero or less is never live.
        return age < lifetimeTicks;
    }

}
