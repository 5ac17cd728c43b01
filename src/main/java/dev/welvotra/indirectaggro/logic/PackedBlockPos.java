package dev.welvotra.indirectaggro.logic;

import lombok.experimental.UtilityClass;

/**
 * Block positions packed into one {@code long}, so the ledgers can key on them without any game
 * type. x takes the top 26 bits, z the next 26 and y the low 12, each in two's complement, which
 * holds every position a world can have (x and z within 30 million, y from -2048 to 2047).
 */
@UtilityClass
public class PackedBlockPos {

    private static final int HORIZONTAL_BITS = 26;
    private static final int VERTICAL_BITS = 12;
    private static final long HORIZONTAL_MASK = ( 1L << HORIZONTAL_BITS ) - 1;
    private static final long VERTICAL_MASK = ( 1L << VERTICAL_BITS ) - 1;
    private static final int X_SHIFT = HORIZONTAL_BITS + VERTICAL_BITS;

    /**
     * Packs a position.
     *
     * @return the packed form, which {@link #unpackX}, {@link #unpackY} and {@link #unpackZ} undo
     */
    public static long pack( final int x, final int y, final int z ) {
        // Masking keeps only each coordinate's low bits, so a value outside its range wraps
        // instead of failing; y = 2048 packs as -2048.
        return ( ( x & HORIZONTAL_MASK ) << X_SHIFT )
            | ( ( z & HORIZONTAL_MASK ) << VERTICAL_BITS )
            | ( y & VERTICAL_MASK );
    }

    public static int unpackX( final long packedPos ) {
        // The arithmetic shift carries the sign bit down, so negative coordinates come back.
        return (int) ( packedPos >> X_SHIFT );
    }

    public static int unpackY( final long packedPos ) {
        // Shifting left 52 and then arithmetically right 52 sign-extends the low 12 bits, so 0xFFF
        // comes back as -1.
        return (int) ( packedPos << ( Long.SIZE - VERTICAL_BITS ) >> ( Long.SIZE - VERTICAL_BITS ) );
    }

    public static int unpackZ( final long packedPos ) {
        // Shifting left 26 drops x and puts z's top bit in the sign bit; the right shift by 38
        // then sign-extends z and drops y.
        return (int) ( packedPos << HORIZONTAL_BITS >> X_SHIFT );
    }

    /**
     * The packed position moved by the given steps along each axis.
     */
    public static long offset( final long packedPos, final int dx, final int dy, final int dz ) {
        // Each axis wraps within its bits, so moving y up one from 2047 gives -2048.
        return pack(
            unpackX( packedPos ) + dx,
            unpackY( packedPos ) + dy,
            unpackZ( packedPos ) + dz
        );
    }

    /**
     * The largest of the distances along x, y and z between two packed positions.
     */
    public static int getChebyshevDistance( final long first, final long second ) {
        // The differences are taken on unpacked ints, at most 2^26 apart, so they cannot overflow.
        // For example, (0, 0, 0) and (3, -5, 1) are 5 apart.
        return Math.max(
            Math.abs( unpackX( first ) - unpackX( second ) ),
            Math.max(
                Math.abs( unpackY( first ) - unpackY( second ) ),
                Math.abs( unpackZ( first ) - unpackZ( second ) )
            )
        );
    }

    /**
     * A readable form of a packed position, such as {@code (-5, 64, 12)}.
     */
    public static String format( final long packedPos ) {
        return "(" + unpackX( packedPos ) + ", " + unpackY( packedPos ) + ", " + unpackZ( packedPos ) + ")";
    }

}
