package dev.welvotra.indirectaggro.logic;

/**
 * What a block is to the mod, the only distinction the angering rules care about.
 */
public enum BlockKind {
    /**
     * A lava block.
     */
    LAVA,
    /**
     * A regular or soul fire block.
     */
    FIRE,
    /**
     * A cactus block.
     */
    CACTUS,
    /**
     * Any other block the mod does not blame players for.
     */
    OTHER
}
