/*
 * Checks upkeep of the level's hazard ledger: the prune and trim that ticks drive, and that a
 * claim does not carry over to a new harness standing for the next server.
 */
package dev.welvotra.indirectaggro.game;

import static dev.welvotra.indirectaggro.ModHarness.config;
import static dev.welvotra.indirectaggro.ModHarness.hurt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvotra.indirectaggro.ModHarness;
import dev.welvotra.indirectaggro.logic.BlameLedger;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class MaintenanceTest {

    private final ModHarness world = new ModHarness();

    @Test
    void theHundredthTickPrunesExpiredClaimsThenTrimsTheOldest() {
        // The x 0 claim is made at tick 0, and three more at x 2, 4 and 6 at tick 60. At tick 99
        // all four are still stored. At tick 100 the x 0 claim, older than 50 ticks, is pruned,
        // and then the cap of 2 drops x 2, the oldest one left.
        config().getAttribution().setClaimLifetimeTicks(50);
        config().getAttribution().setMaxTrackedBlocksPerLevel(2);
        BlameLedger hazards = AggroLedgers.getOrCreateFor(world.level).getHazards();
        world.place(world.player, new BlockPos(0, 64, 0), Blocks.LAVA);
        world.tick(60);
        for (int x = 2; x <= 6; x += 2) {
            world.place(world.player, new BlockPos(x, 64, 0), Blocks.LAVA);
        }
        world.tick(39);
        assertEquals(4, hazards.size());
        world.tick(1);
        assertEquals(2, hazards.size());

        assertTrue(hurt(world.spawn(new Mob(EntityType.ZOMBIE, world.level), 2.5, 64, 0.5), "lava").contains("NO_ATTRIBUTION"));
        Mob newest = world.spawn(new Mob(EntityType.ZOMBIE, world.level), 6.5, 64, 0.5);
        hurt(newest, "lava");
        assertSame(world.player, newest.getTarget());
    }

    @Test
    void aStoppedServerLeavesNoClaimForTheNextServer() {
        world.place(world.player, new BlockPos(0, 64, 0), Blocks.LAVA);
        // The lava in the new level is set directly at the same spot, so only a claim carried over
        // could blame anyone.
        ModHarness next = new ModHarness();
        next.level.setBlockAndUpdate(new BlockPos(0, 64, 0), Blocks.LAVA.defaultBlockState());
        Mob zombie = next.spawn(new Mob(EntityType.ZOMBIE, next.level), 0.5, 64, 0.5);
        assertTrue(hurt(zombie, "lava").contains("NO_ATTRIBUTION"));
    }
}
