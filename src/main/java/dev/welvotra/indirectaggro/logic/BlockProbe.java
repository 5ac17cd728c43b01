package dev.welvotra.indirectaggro.logic;

/**
 * Answers what kind of block sits at a packed position, so the logic package needs no access to a
 * level of its own.
 */
@FunctionalInterface
public interface BlockProbe {

    /**
     * The hazard kind of the block at a position.
     *
     * @param packedPos packed block position (see {@link PackedBlockPos})
     * @return the kind of block stored there, or {@link BlockKind#OTHER} for anything harmless
     */
    BlockKind getKindAt( long packedPos );

}
