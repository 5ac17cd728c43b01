package dev.welvotra.indirectaggro.logic;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Why a mob did or did not get angered.
 *
 * <p>{@link #isAngering()} tells whether the mob gets angered; the other values name the exact
 * reason a mob was skipped.
 */
@Getter
@RequiredArgsConstructor
public enum AggroVerdict {
    /**
     * Every gate passed and the mob should be pointed at the blamed player.
     */
    BLAMED( true ),
    /**
     * The mod is switched off entirely, so no mob is ever eligible.
     */
    MOD_DISABLED( false ),
    /**
     * This particular hazard type is turned off in the config.
     */
    CAUSE_DISABLED( false ),
    /**
     * The mod has no player on record for this hazard, so there is nobody to
     * blame.
     */
    NO_ATTRIBUTION( false ),
    /**
     * The mod knows who to blame, but that player is on another level or outside the configured
     * blame range.
     */
    PLAYER_OUT_OF_REACH( false ),
    /**
     * The mob fails the targeting rules (not a mob, tagged never blamed, not tagged blamed when
     * that allowlist is on, or its category is not blamed).
     */
    MOB_NOT_ELIGIBLE( false ),
    /**
     * The mob is tamed by the blamed player and tamed pets are not blamed.
     */
    OWN_PET( false ),
    /**
     * The same mob-player pair was just angered, and the cooldown has not run out
     * yet.
     */
    ON_COOLDOWN( false ),
    /**
     * The mob already holds the player as its target.
     */
    ALREADY_TARGETING( false );

    /**
     * Only BLAMED carries true; every other value is a reason for skipping.
     */
    private final boolean angering;

}
