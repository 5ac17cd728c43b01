package dev.welvotra.indirectaggro.game;

import dev.welvotra.indirectaggro.logic.AggroCause;
import dev.welvotra.indirectaggro.logic.BlockKind;

import lombok.experimental.UtilityClass;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The bridge from the game's block types to the domain's {@link BlockKind}.
 */
@UtilityClass
public class BlockKinds {

    /**
     * What kind of hazard a block state is. Everything except lava, fire and cactus falls into the
     * unhazardous bucket.
     *
     * @param state the block state to classify
     * @return the hazard kind it represents, or {@link BlockKind#OTHER} for a harmless one
     */
    public static BlockKind classify( final BlockState state ) {
        if ( state.is( Blocks.LAVA ) ) return BlockKind.LAVA;
        // Regular fire and soul fire both count as FIRE and are blamed under one cause.
        if ( state.is( Blocks.FIRE ) || state.is( Blocks.SOUL_FIRE ) ) return BlockKind.FIRE;
        if ( state.is( Blocks.CACTUS ) ) return BlockKind.CACTUS;
        return BlockKind.OTHER;
    }

    /**
     * The cause a hazard kind is blamed under.
     *
     * @param kind the hazard kind a block was classified as
     * @return the matching cause, or {@code null} for {@link BlockKind#OTHER} (nobody to blame)
     */
    public static AggroCause getCauseOrNull( final BlockKind kind ) {
        // The switch covers every constant with no default, so adding a BlockKind fails to compile
        // until it is mapped here.
        return switch ( kind ) {
            case LAVA -> AggroCause.LAVA;
            case FIRE -> AggroCause.FIRE;
            case CACTUS -> AggroCause.CACTUS;
            case OTHER -> null;
        };
    }

}
