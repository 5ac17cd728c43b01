package dev.welvotra.indirectaggro.config;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** How blame for a hazard is found, and how long it lasts. */
@Getter
@Setter
public final class AttributionConfig {

    /** The largest search radius accepted, in blocks. */
    private static final int MAX_SEARCH_RADIUS = 64;

    private int lavaFlowSearchRadius = 8;
    private int fireSpreadSearchRadius = 16;
    private int cactusGrowthSearchRadius = 3;
    private int maxSearchedBlocks = 512;
    /**
     * 24000 ticks is 20 minutes, one full day and night.
     */
    private int claimLifetimeTicks = 24000;
    private boolean blameLingeringBurn = true;
    private int lingeringBurnWindowTicks = 300;
    private int fallBlameWindowTicks = 100;
    private int maxTrackedBlocksPerLevel = 4096;
    /** Item ids, such as {@code minecraft:blaze_rod}, that start fires like flint and steel. */
    private List<String> extraFireStarterItems = new ArrayList<>();

    /** Keeps the radii within 0 to 64, at least one block searched, and no count below zero. */
    public void clampToValidValues() {
        lavaFlowSearchRadius = clamp(lavaFlowSearchRadius, 0, MAX_SEARCH_RADIUS);
        fireSpreadSearchRadius = clamp(fireSpreadSearchRadius, 0, MAX_SEARCH_RADIUS);
        cactusGrowthSearchRadius = clamp(cactusGrowthSearchRadius, 0, MAX_SEARCH_RADIUS);
        // The floor here is 1, unlike the zero floor of the counts below.
        maxSearchedBlocks = Math.max(1, maxSearchedBlocks);
        claimLifetimeTicks = Math.max(0, claimLifetimeTicks);
        lingeringBurnWindowTicks = Math.max(0, lingeringBurnWindowTicks);
        fallBlameWindowTicks = Math.max(0, fallBlameWindowTicks);
        maxTrackedBlocksPerLevel = Math.max(0, maxTrackedBlocksPerLevel);
    }

    private static int clamp(int value, int min, int max) {
        // For example, 1000 gives 64 and -3 gives 0. With min above max the result would be min,
        // but callers here always pass 0 and 64.
        return Math.max(min, Math.min(max, value));
    }
}
