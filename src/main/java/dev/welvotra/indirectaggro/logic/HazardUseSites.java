package dev.welvotra.indirectaggro.logic;

import lombok.experimental.UtilityClass;

/**
 * Which sites a use-hazard attributes an attack to. For {@link AggroCause#LAVA} both the
 * faced position and the clicked position count; for every other cause only the faced
 * position does.
 */
@UtilityClass
public final class HazardUseSites {

    /** {@code clickedPos} is in the same key space as {@code facedPos}. */
    public static long[] getSitesOf(AggroCause cause, long clickedPos, long facedPos) {
        // Faced position comes first in both arrays; the array is fresh on every call.
        return cause == AggroCause.LAVA
                ? new long[]{facedPos, clickedPos}
                : new long[]{facedPos};
    }
}
