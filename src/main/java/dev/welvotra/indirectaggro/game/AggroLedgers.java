package dev.welvotra.indirectaggro.game;

import dev.welvotra.indirectaggro.config.AggroConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.experimental.UtilityClass;

import net.minecraft.world.level.Level;

/**
 * The per level {@link LevelLedgers}, looked up by level key. Every one of them can be pruned as the
 * clock moves on, and all of them can be wiped at once.
 */
@UtilityClass
public class AggroLedgers {

    /**
     * Keyed by the dimension's string form, so two level objects of the same dimension share one
     * bundle; the concurrent map keeps lookups from racing on first creation.
     */
    private static final Map<String, LevelLedgers> LEDGERS_BY_LEVEL = new ConcurrentHashMap<>();

    /**
     * Finds the ledgers for a level, creating them on the first use.
     */
    public static LevelLedgers getOrCreateFor( final Level level ) {
        // computeIfAbsent creates the bundle at most once per key, even when two callers arrive
        // together.
        return LEDGERS_BY_LEVEL.computeIfAbsent( getLevelKey( level ), key -> new LevelLedgers() );
    }

    /**
     * Drops every claim in every level that the current expiry windows say is stale.
     *
     * @param config   the loaded config, decides how long each kind of claim lives
     * @param gameTime the current server tick, decides which claims are older than that
     */
    public static void pruneAll( final AggroConfig config, final long gameTime ) {
        LEDGERS_BY_LEVEL.values()
            .forEach( ledgers -> ledgers.pruneWith( config, gameTime ) );
    }

    /**
     * Clears and throws away every ledger of every level.
     */
    public static void forgetEverything() {
        // Each bundle is cleared before the map drops it, so a caller still holding a bundle sees
        // it empty rather than stale.
        LEDGERS_BY_LEVEL.values()
            .forEach( LevelLedgers::clear );
        LEDGERS_BY_LEVEL.clear();
    }

    /**
     * The key a level's ledgers are stored under, taken from its dimension.
     */
    private static String getLevelKey( final Level level ) {
        return level.dimension()
            .toString();
    }

}
