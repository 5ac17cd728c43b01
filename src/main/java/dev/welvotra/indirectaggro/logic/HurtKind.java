package dev.welvotra.indirectaggro.logic;

/** How a player-hurt event was caused, as far as attribution cares. */
public enum HurtKind {
    /** Direct lava contact. */
    LAVA,
    /** Standing in a fire. */
    IN_FIRE,
    /** Burning after having been set on fire. */
    ON_FIRE,
    /** Pricked by a cactus. */
    CACTUS,
    /** Landing after a fall. */
    FALL,
    /** Any other harm, which is never blamed. */
    OTHER
}
