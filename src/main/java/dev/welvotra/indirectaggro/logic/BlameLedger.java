package dev.welvotra.indirectaggro.logic;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The ownership map for block positions: which player put which kind of hazard where, and when.
 */
public final class BlameLedger {

    /**
     * Remembered ownership claims, keyed by packed position. A LinkedHashMap so capacity trimming
     * drops the oldest entries first.
     */
    private final Map<Long, BlameClaim> claims = new LinkedHashMap<>();

    /**
     * Remembers that a player claims a position, replacing any claim already stored there. The entry
     * is removed and re-put so it moves to the back of the drop order, where the newest claim
     * belongs.
     *
     * @param packedPos packed block position
     * @param playerId  who to be blamed later
     * @param cause     which block type the player answers for there
     * @param gameTime  now, the start of the claim's life
     */
    public void record( final long packedPos, final UUID playerId, final AggroCause cause, final long gameTime ) {
        // The entry is removed before put because put alone keeps a LinkedHashMap entry in its old
        // insertion slot, and capacity trimming would then drop a fresh claim too early.
        claims.remove( packedPos );
        claims.put(
            packedPos,
            new BlameClaim(
                playerId,
                cause,
                gameTime
            )
        );
    }

    /**
     * Looks up a fresh claim for a position and a cause.
     *
     * @param packedPos     packed position to look up
     * @param cause         the cause the caller is asking about, a stored claim under
     *                      another cause does not answer
     * @param gameTime      now
     * @param lifetimeTicks the longest a claim should still count as fresh
     * @return the claim, or {@code null} when nothing is stored there, the stored claim is
     *         expired, or it was made under another cause (an expired claim is swept out of the
     *         map)
     */
    public BlameClaim findOrNull( final long packedPos, final AggroCause cause, final long gameTime, final long lifetimeTicks ) {
        final BlameClaim claim = claims.get( packedPos );
        if ( claim == null ) return null;
        // Expiry is checked before cause, so a stale claim is swept even when the caller asked
        // about another cause.
        if ( !claim.isLiveAt( gameTime, lifetimeTicks ) ) {
            claims.remove( packedPos );
            return null;
        }
        // A live claim under another cause stays in the map; it only fails to answer this lookup.
        return claim.cause() == cause ? claim : null;
    }

    /**
     * Erases any claim stored at a position.
     *
     * @param packedPos packed position to forget
     */
    public void forget( final long packedPos ) {
        claims.remove( packedPos );
    }

    /**
     * Sweeps out claims that are expired by now under the given lifetime.
     *
     * @return the number of claims removed
     */
    public int pruneExpired( final long gameTime, final long lifetimeTicks ) {
        int removed = 0;
        final Iterator<Map.Entry<Long, BlameClaim>> iterator = claims.entrySet().iterator();
        while ( iterator.hasNext() ) {
            if ( !iterator.next().getValue().isLiveAt( gameTime, lifetimeTicks ) ) {
                iterator.remove();
                removed++;
            }
        }
        return removed;
    }

    /**
     * Drops the oldest claims until the map is down to the given maximum.
     *
     * @return the number of claims removed
     */
    public int enforceCapacity( final int maxEntries ) {
        int removed = 0;
        final Iterator<Long> iterator = claims.keySet().iterator();
        // Trimming walks in insertion order, so the claims recorded earliest go first; a max of
        // zero or less empties the map.
        while ( claims.size() > maxEntries && iterator.hasNext() ) {
            iterator.next();
            iterator.remove();
            removed++;
        }
        return removed;
    }

    /**
     * How many claims this ledger is holding.
     */
    public int size() {
        return claims.size();
    }

    /**
     * Forgets every claim.
     */
    public void clear() {
        claims.clear();
    }

}
