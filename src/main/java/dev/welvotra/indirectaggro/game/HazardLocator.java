package dev.welvotra.indirectaggro.game;

import dev.welvotra.indirectaggro.logic.BlockKind;
import dev.welvotra.indirectaggro.logic.PackedBlockPos;

import lombok.experimental.UtilityClass;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Finds the hazard block a mob is touching, by reading the blocks its bounding box overlaps.
 */
@UtilityClass
public class HazardLocator {

    /**
     * Packs x to -33554432, beyond the 30 million a world reaches, so no real position packs to it.
     */
    private static final long NOT_FOUND = Long.MIN_VALUE;

    /**
     * A box edge that only touches a block's face does not overlap that block.
     */
    private static final double EDGE_INSET = 1.0E-7;

    /**
     * The first block of a kind among those the mob's bounding box overlaps.
     *
     * @param mob   the hurt mob
     * @param level the level it is in
     * @param kind  the hazard kind to look for, as {@link BlockKinds#classify} tells it
     * @return the block's packed position, or a value that {@link #isFound} rejects
     */
    public static long findTouchingHazardOrNotFound( final LivingEntity mob, final Level level, final BlockKind kind ) {
        // y is the outer loop, so among several matching blocks the lowest layer wins, then the
        // lower x, then the lower z.
        final AABB box = mob.getBoundingBox();
        for ( int y = getFirstOverlapped( box.minY ); y <= getLastOverlapped( box.maxY ); y++ ) {
            for ( int x = getFirstOverlapped( box.minX ); x <= getLastOverlapped( box.maxX ); x++ ) {
                for ( int z = getFirstOverlapped( box.minZ ); z <= getLastOverlapped( box.maxZ ); z++ ) {
                    // A mob 0.6 wide and 1.95 tall overlaps at most 2 by 3 by 2, so at most 12
                    // blocks are read.
                    if ( BlockKinds.classify( level.getBlockState( new BlockPos( x, y, z ) ) ) == kind ) {
                        return PackedBlockPos.pack( x, y, z );
                    }
                }
            }
        }
        return NOT_FOUND;
    }

    /**
     * Whether a result of {@link #findTouchingHazardOrNotFound} is a real position.
     */
    public static boolean isFound( final long packedPos ) {
        return packedPos != NOT_FOUND;
    }

    private static int getFirstOverlapped( final double min ) {
        // For example, a box from 0.0 to 1.0 overlaps block 0 only: the first is floor(0.0000001)
        // = 0 and the last is floor(0.9999999) = 0.
        return (int) Math.floor( min + EDGE_INSET );
    }

    private static int getLastOverlapped( final double max ) {
        return (int) Math.floor( max - EDGE_INSET );
    }

}
