package dev.welvotra.indirectaggro.logic;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * The grudge map for burning mobs: which player is blamed for each of them, keyed by mob id.
 */
public final class BurnBlameLedger {

    /**
     * The current grudge of every mob that still counts as burning.
     */
    private final Map<UUID, BlameClaim> burns = new HashMap<>();

    /**
     * Blames a player for a mob's burn, replacing any grudge already stored for that mob.
     *
     * @param mobId    who is burning
     * @param playerId who to be blamed later
     * @param cause    which hazard the mob stepped into
     * @param gameTime now
     */
    public void mark( final UUID mobId, final UUID playerId, final AggroCause cause, final long gameTime ) {
        // put replaces the grudge, and its start tick, so the last player marked for a burning mob
        // is the one blamed.
        burns.put(
            mobId,
            new BlameClaim(
                playerId,
                cause,
                gameTime
            )
        );
    }

    /**
     * Looks up a fresh grudge for a mob.
     *
     * @param mobId       who to look up
     * @param gameTime    now
     * @param windowTicks how long a grudge stays fresh
     * @return the grudge, or {@code null} when none was marked or it expired, expired grudges are
     *         swept on sight
     */
    public BlameClaim findOrNull( final UUID mobId, final long gameTime, final long windowTicks ) {
        final BlameClaim claim = burns.get( mobId );
        if ( claim == null ) return null;
        // An expired grudge is removed on lookup, so pruning and lookups agree on what is live.
        if ( !claim.isLiveAt( gameTime, windowTicks ) ) {
            burns.remove( mobId );
            return null;
        }
        return claim;
    }

    /**
     * Sweeps every grudge that is expired by now.
     *
     * @param windowTicks how long a grudge stays fresh
     * @return the number of grudges removed
     */
    public int pruneExpired( final long gameTime, final long windowTicks ) {
        int removed = 0;
        final Iterator<Map.Entry<UUID, BlameClaim>> iterator = burns.entrySet().iterator();
        while ( iterator.hasNext() ) {
            if ( !iterator.next().getValue().isLiveAt( gameTime, windowTicks ) ) {
                iterator.remove();
                removed++;
            }
        }
        return removed;
    }

    /**
     * How many grudges are currently on record.
     */
    public int size() {
        return burns.size();
    }

    /**
     * Forgets every grudge.
     */
    public void clear() {
        burns.clear();
    }

}
