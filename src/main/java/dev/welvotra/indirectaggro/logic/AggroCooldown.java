package dev.welvotra.indirectaggro.logic;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * The recent aggro history for every (mob, player) pair, so the same mob is not re-angered by the
 * same player over and over.
 */
public final class AggroCooldown {

    /**
     * When the mod last gave each (mob, player) pair an aggro.
     */
    private final Map<AggroPair, Long> appliedAt = new HashMap<>();

    /**
     * Whether this pair may be angered again.
     *
     * @param mobId         which particular mob
     * @param playerId      which player it would hate
     * @param gameTime      the current server tick
     * @param cooldownTicks how long the pair has to wait after an aggro was applied
     * @return {@code true} when {@code cooldownTicks} have passed since the last aggro, or when
     *         there never was one
     */
    public boolean isReady( final UUID mobId, final UUID playerId, final long gameTime, final long cooldownTicks ) {
        final Long previous = appliedAt.get(
            new AggroPair(
                mobId,
                playerId
            )
        );
        // The comparison uses >=, so with 100 cooldown ticks and a mark at tick 500, tick 600 is
        // ready again.
        return previous == null || gameTime - previous >= cooldownTicks;
    }

    /**
     * Starts the cooldown clock for this pair by recording that an aggro just went through, which
     * is what makes the next {@link #isReady} come back {@code false} until the cooldown passes.
     */
    public void markApplied( final UUID mobId, final UUID playerId, final long gameTime ) {
        appliedAt.put(
            new AggroPair(
                mobId,
                playerId
            ),
            gameTime
        );
    }

    /**
     * Forgets pairs whose cooldown has run out, which keeps the map from growing forever.
     *
     * @return the number of pairs that were forgotten
     */
    public int pruneExpired( final long gameTime, final long cooldownTicks ) {
        int removed = 0;
        // The iterator's own remove is used, so entries can be dropped during the loop without a
        // ConcurrentModificationException.
        final Iterator<Map.Entry<AggroPair, Long>> iterator = appliedAt.entrySet().iterator();
        while ( iterator.hasNext() ) {
            // Uses the same >= test as isReady, so a pair is only dropped once it is already
            // ready.
            if ( gameTime - iterator.next().getValue() >= cooldownTicks ) {
                iterator.remove();
                removed++;
            }
        }
        return removed;
    }

    /**
     * How many pairs are still on a remembered cooldown.
     */
    public int size() {
        return appliedAt.size();
    }

    /**
     * Forgets every cooldown.
     */
    public void clear() {
        appliedAt.clear();
    }

}
