/*
 * Lets the logic package read a live level: each packed position is unpacked back into a block
 * position, and the block state found there is classified through BlockKinds.
 */
package dev.welvotra.indirectaggro.game;

import dev.welvotra.indirectaggro.logic.BlockKind;
import dev.welvotra.indirectaggro.logic.BlockProbe;
import dev.welvotra.indirectaggro.logic.PackedBlockPos;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * A {@link BlockProbe} reading blocks from a live {@link Level}.
 */
@RequiredArgsConstructor( access = AccessLevel.PACKAGE )
public final class LevelBlockProbe implements BlockProbe {

    private final Level level;

    @Override
    public BlockKind getKindAt( final long packedPos ) {
        // The three axes are unpacked one by one to rebuild the coordinates the ledgers key on.
        final BlockPos pos = new BlockPos(
            PackedBlockPos.unpackX( packedPos ),
            PackedBlockPos.unpackY( packedPos ),
            PackedBlockPos.unpackZ( packedPos )
        );
        return BlockKinds.classify( level.getBlockState( pos ) );
    }

}
