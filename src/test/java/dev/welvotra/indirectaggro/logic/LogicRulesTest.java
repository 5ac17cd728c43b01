/*
 * Unit tests of the logic layer with no harness: packed positions, the connected-block search,
 * ledger lookup and capacity, the order of the AggroRules gates, the fall ledger and cooldown
 * pruning. Ticks and lifetimes are passed in as plain numbers, so each expiry edge is hit exactly.
 */
package dev.welvotra.indirectaggro.logic;

import static dev.welvotra.indirectaggro.logic.PackedBlockPos.pack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.welvotra.indirectaggro.config.AggroConfig;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class LogicRulesTest {

    private static final UUID MOB = UUID.randomUUID();
    private static final UUID PLAYER = UUID.randomUUID();

    @Test
    void packedPositionsRoundTripAcrossTheWholeWorld() {
        // Extreme x and z of plus or minus 30,000,000, y at -2048 and 2047, and all -1 for
        // negative values next to zero must each unpack unchanged.
        int[][] positions = {{-30_000_000, -2048, 30_000_000}, {30_000_000, 2047, -30_000_000}, {-1, -1, -1}};
        for (int[] position : positions) {
            long packed = pack(position[0], position[1], position[2]);
            assertEquals(position[0], PackedBlockPos.unpackX(packed));
            assertEquals(position[1], PackedBlockPos.unpackY(packed));
            assertEquals(position[2], PackedBlockPos.unpackZ(packed));
        }
        // An offset of -1 on each axis takes (0, -64, 1) to (-1, -65, 0); the Chebyshev distance
        // is the largest axis difference, here the largest of 3, 1 and 2, which is 3.
        assertEquals(pack(-1, -65, 0), PackedBlockPos.offset(pack(0, -64, 1), -1, -1, -1));
        assertEquals(3, PackedBlockPos.getChebyshevDistance(pack(-1, 5, 2), pack(2, 4, 0)));
    }

    @Test
    void theSearchStopsAtItsRadiusAndItsVisitCap() {
        // Lava runs along x from 0 to 10; the claim sits five blocks from the harmed block.
        BlockProbe lavaLine = pos -> PackedBlockPos.unpackY(pos) == 0 && PackedBlockPos.unpackZ(pos) == 0
                && PackedBlockPos.unpackX(pos) >= 0 && PackedBlockPos.unpackX(pos) <= 10 ? BlockKind.LAVA : BlockKind.OTHER;
        BlameLedger ledger = new BlameLedger();
        ledger.record(pack(5, 0, 0), PLAYER, AggroCause.LAVA, 0);

        // From x 0, reaching the claim at x 5 needs radius 5 and six visited blocks, x 0 to 5.
        // Radius 4 or a cap of 5 misses it, and an origin at x -1, outside the lava, finds nothing
        // even with radius 10.
        assertNotNull(search(lavaLine, ledger, 0, 5, 6));
        assertNull(search(lavaLine, ledger, 0, 4, 100));
        assertNull(search(lavaLine, ledger, 0, 5, 5));
        assertNull(search(lavaLine, ledger, -1, 10, 100));
    }

    private static BlameClaim search(BlockProbe probe, BlameLedger ledger, int originX, int radius, int maxVisited) {
        return ConnectedBlameSearch.findClaimOrNull(pack(originX, 0, 0), BlockKind.LAVA, AggroCause.LAVA, probe, ledger,
                radius, maxVisited, 10, 100);
    }

    @Test
    void aClaimAnswersOnlyItsCauseWhileLiveAndARecordMovesItToTheBack() {
        BlameLedger ledger = new BlameLedger();
        ledger.record(1, PLAYER, AggroCause.LAVA, 100);
        // A lava claim recorded at tick 100 with lifetime 100 ignores a fire lookup, answers at
        // 199 and is gone at 200; that expired lookup also removes it, leaving size 0.
        assertNull(ledger.findOrNull(1, AggroCause.FIRE, 150, 100));
        assertNotNull(ledger.findOrNull(1, AggroCause.LAVA, 199, 100));
        assertNull(ledger.findOrNull(1, AggroCause.LAVA, 200, 100));
        assertEquals(0, ledger.size());

        ledger.record(1, PLAYER, AggroCause.LAVA, 300);
        ledger.record(2, PLAYER, AggroCause.LAVA, 300);
        // Recording position 1 again at tick 301 moves it behind 2, so a capacity of 1 drops 2 and
        // keeps 1.
        ledger.record(1, PLAYER, AggroCause.LAVA, 301);
        ledger.enforceCapacity(1);
        assertNotNull(ledger.findOrNull(1, AggroCause.LAVA, 302, 100));
    }

    @Test
    void theFirstFailingGateNamesTheVerdict() {
        AggroConfig config = new AggroConfig();
        // exempt and ownPet differ only in the third flag, the two targeting candidates only in
        // distance, 64.1 against 64, and ready differs from the one at the limit only in the
        // seventh flag.
        AggroCandidate exempt = new AggroCandidate(true, false, true, true, false, true, true, false, 1000);
        AggroCandidate ownPet = new AggroCandidate(true, false, false, true, false, true, true, false, 1000);
        AggroCandidate farAndTargeting = new AggroCandidate(true, false, false, true, false, false, true, true, 64.1);
        AggroCandidate atTheLimitAndTargeting = new AggroCandidate(true, false, false, true, false, false, true, true, 64);
        AggroCandidate ready = new AggroCandidate(true, false, false, true, false, false, false, true, 64);

        // Between the first two calls only the fourth argument changes, false giving
        // NO_ATTRIBUTION; between the last two, only the fifth does, true giving ON_COOLDOWN.
        assertEquals(AggroVerdict.NO_ATTRIBUTION, AggroRules.decide(AggroCause.LAVA, config, exempt, false, true));
        assertEquals(AggroVerdict.MOB_NOT_ELIGIBLE, AggroRules.decide(AggroCause.LAVA, config, exempt, true, true));
        assertEquals(AggroVerdict.OWN_PET, AggroRules.decide(AggroCause.LAVA, config, ownPet, true, true));
        // 64.1 is out of reach and 64 is not, so under the default config the limit itself counts
        // as within reach.
        assertEquals(AggroVerdict.PLAYER_OUT_OF_REACH, AggroRules.decide(AggroCause.LAVA, config, farAndTargeting, true, true));
        assertEquals(AggroVerdict.ALREADY_TARGETING, AggroRules.decide(AggroCause.LAVA, config, atTheLimitAndTargeting, true, true));
        assertEquals(AggroVerdict.ON_COOLDOWN, AggroRules.decide(AggroCause.LAVA, config, ready, true, true));
        assertEquals(AggroVerdict.BLAMED, AggroRules.decide(AggroCause.LAVA, config, ready, true, false));
        config.getCauses().setLava(false);
        // With lava off, the same unattributed call reports CAUSE_DISABLED, and with the mod off,
        // MOD_DISABLED, so both gates come before attribution.
        assertEquals(AggroVerdict.CAUSE_DISABLED, AggroRules.decide(AggroCause.LAVA, config, exempt, false, true));
        config.setEnabled(false);
        assertEquals(AggroVerdict.MOD_DISABLED, AggroRules.decide(AggroCause.LAVA, config, exempt, false, true));
    }

    @Test
    void aFallMarkFromTheFutureIsKeptAndAnExpiredOneIsSweptOnLookup() {
        FallBlameLedger falls = new FallBlameLedger();
        falls.mark(MOB, PLAYER, 63, 200);
        // Marked at tick 200 with a window of 40: a lookup at 199, before the mark, leaves it
        // stored, while one at 240 finds it expired and sweeps it.
        assertNull(falls.takeMatchingOrNull(MOB, 63, 199, 40));
        assertEquals(1, falls.size());
        assertNull(falls.takeMatchingOrNull(MOB, 63, 240, 40));
        assertEquals(0, falls.size());
    }

    @Test
    void aCooldownIsPrunedOnlyOnceThePairIsReady() {
        AggroCooldown cooldown = new AggroCooldown();
        cooldown.markApplied(MOB, PLAYER, 500);
        // Applied at 500 for 100 ticks, the pair stays through tick 599 and is pruned at 600.
        assertEquals(0, cooldown.pruneExpired(599, 100));
        assertEquals(1, cooldown.pruneExpired(600, 100));
    }
}
