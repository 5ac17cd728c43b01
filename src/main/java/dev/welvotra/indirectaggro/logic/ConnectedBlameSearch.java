package dev.welvotra.indirectaggro.logic;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import lombok.experimental.UtilityClass;

/**
 * Finds a remembered claim on the connected body of one block type around a harmed position.
 * The walk goes through blocks of the same kind up to a Chebyshev radius around the start and
 * visits at most a given number of positions.
 */
@UtilityClass
public class ConnectedBlameSearch {

    /**
     * The six face neighbour offsets.
     */
    private static final int[][] NEIGHBOUR_OFFSETS = {
        { 0, -1, 0 },
        { 0, 1, 0 },
        { 0, 0, -1 },
        { 0, 0, 1 },
        { -1, 0, 0 },
        { 1, 0, 0 }
    };

    /**
     * Breadth-first walks the connected body of {@code kind} starting at the harmed position and
     * returns the first live claim matching {@code cause} it meets. When the start position itself
     * is not of {@code kind}, there is no walk.
     *
     * @return the first matching claim, or {@code null} if the walk found none
     */
    public static BlameClaim findClaimOrNull(
        final long originPos,
        final BlockKind kind,
        final AggroCause cause,
        final BlockProbe probe,
        final BlameLedger ledger,
        final int radius,
        final int maxVisited,
        final long gameTime,
        final long lifetimeTicks
    ) {
        // If the start block is not of the kind there is no body to walk, and nothing is read from
        // the ledger.
        if ( probe.getKindAt( originPos ) != kind ) return null;
        final Set<Long> visited = new HashSet<>();
        final Deque<Long> pending = new ArrayDeque<>();
        // The origin counts toward the visit cap from the start.
        visited.add( originPos );
        pending.add( originPos );
        // The cap is checked against positions discovered, not processed, so at most maxVisited
        // plus one positions enter the walk.
        while ( !pending.isEmpty() && visited.size() <= maxVisited ) {
            final long current = pending.removeFirst();
            // The nearest claim in breadth-first order wins; each lookup can also sweep an expired
            // claim from the ledger.
            final BlameClaim claim = ledger.findOrNull( current, cause, gameTime, lifetimeTicks );
            if ( claim != null ) return claim;
            addNeighboursToWalk( current, originPos, kind, probe, radius, maxVisited, visited, pending );
        }
        return null;
    }

    private static void addNeighboursToWalk(
        final long current,
        final long originPos,
        final BlockKind kind,
        final BlockProbe probe,
        final int radius,
        final int maxVisited,
        final Set<Long> visited,
        final Deque<Long> pending
    ) {
        for ( final int[] offset : NEIGHBOUR_OFFSETS ) {
            // Stops adding neighbours once the cap is passed, so one block cannot push the queue
            // far over the limit.
            if ( visited.size() > maxVisited ) return;
            final long neighbour = PackedBlockPos.offset(
                current,
                offset[0],
                offset[1],
                offset[2]
            );
            if ( visited.contains( neighbour ) ) continue;
            // The radius is measured from the origin, not from the current block, so the walk
            // stays inside a cube of side 2 times radius plus 1.
            if ( PackedBlockPos.getChebyshevDistance( originPos, neighbour ) > radius ) continue;
            if ( probe.getKindAt( neighbour ) != kind ) continue;
            // Neighbours are marked visited when queued, so no position is queued twice.
            visited.add( neighbour );
            pending.add( neighbour );
        }
    }

}
