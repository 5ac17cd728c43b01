package dev.welvotra.indirectaggro.logic;

import java.util.UUID;

/**
 * A short-lived "fall record" for one player-dropped mob: who shoved it, where the mob had been
 * standing, and when.
 *
 * <p>The two predicates are split: {@link #matchesFall} confirms a landing against the record,
 * {@link #isLiveAt} only tells whether the record is still inside its time window.
 *
 * @param playerId the player who pushed the mob
 * @param supportY the y of the surface the mob was standing on when pushed
 * @param recordedAt the game time of the push
 */
public record FallBlame(UUID playerId, int supportY, long recordedAt) {

    /** True if the record is inside its window (not from the future, younger than
        {@code windowTicks}) and {@code landingY} is at or below the recorded support level. */
    public boolean matchesFall(int landingY, long gameTime, long windowTicks) {
        // A negative age means the record is stamped later than gameTime, so it cannot match; e.g.
        // recordedAt 100, window 40: ages 0 to 39 match, 40 does not.
        long age = gameTime - recordedAt;
        // "landingY <= supportY": a landing level with the support still counts as a fall.
        return age >= 0 && age < windowTicks && landingY <= supportY;
    }

    /** True while the record is young enough to still attribute a landing. */
    public boolean isLiveAt(long gameTime, long windowTicks) {
        // No lower bound here, so a record from the future counts as live and is kept rather than
        // swept.
        long age = gameTime - recordedAt;
        return age < windowTicks;
    }
}
