package dev.welvotra.indirectaggro.logic;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The pending fall-blame records, keyed by mob (at most one per mob: a newer push replaces the
 * older). Pure bookkeeping -- every method works in mob ids, player ids, block heights and game
 * times.
 *
 * <p>Records are removed when {@link #takeMatchingOrNull} claims a matching fall or finds the
 * record expired, and wholesale by {@link #pruneExpired}; {@link #clear} drops them all.
 */
public final class FallBlameLedger {

    private final Map<UUID, FallBlame> falls = new HashMap<>();

    /** Records (or replaces) the pending fall record for {@code mobId} (see {@link FallBlame}). */
    public void mark(UUID mobId, UUID playerId, int supportY, long gameTime) {
        falls.put(mobId, new FallBlame(playerId, supportY, gameTime));
    }

    /** If {@code mobId} has a live fall record that {@link FallBlame#matchesFall matches}
        {@code landingY}, removes it and returns it. Returns {@code null} otherwise. Expired
        records are removed the moment they are looked up, but a live record whose check
        fails is kept (a later landing may still match). */
    public FallBlame takeMatchingOrNull(UUID mobId, int landingY, long gameTime, long windowTicks) {
        // A null result also covers a mob that was never marked; unknown ids are harmless.
        FallBlame blame = falls.get(mobId);
        if (blame == null) return null;
        // Expiry is checked before the landing test so a stale record is dropped on lookup instead
        // of lingering until the next prune.
        if (!blame.isLiveAt(gameTime, windowTicks)) {
            falls.remove(mobId);
            return null;
        }
        // A live record that fails only on height stays in the map; a landing above the support
        // does not consume it.
        if (!blame.matchesFall(landingY, gameTime, windowTicks)) return null;
        falls.remove(mobId);
        return blame;
    }

    /** Removes every record older than the window; returns how many were swept. */
    public int pruneExpired(long gameTime, long windowTicks) {
        int swept = 0;
        // Removal goes through the iterator; removing via the map inside this loop would throw
        // ConcurrentModificationException.
        var it = falls.entrySet().iterator();
        while (it.hasNext()) {
            if (!it.next().getValue().isLiveAt(gameTime, windowTicks)) {
                it.remove();
                swept++;
            }
        }
        return swept;
    }

    public int size() { return falls.size(); }

    /** Clears every record. */
    public void clear() { falls.clear(); }
}
