/*
 * Checks that a mob standing on a block a player breaks turns on that player when it next takes
 * fall damage, within limits. Each test places stone at SUPPORT, spawns mobs on it, and has the
 * harness break it as the player. It then moves a mob to its landing height and feeds it a "fall"
 * hurt. The outcome is read from the mob's target, from what hurt returns, or from the level
 * ledger's falls store.
 */
package dev.welvotra.indirectaggro.game;

import static dev.welvotra.indirectaggro.ModHarness.config;
import static dev.welvotra.indirectaggro.ModHarness.hurt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvotra.indirectaggro.ModHarness;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class FallBlameTest {

    private static final BlockPos SUPPORT = new BlockPos(0, 63, 0);

    private final ModHarness world = new ModHarness();

    /**
     * Places the stone again on every call, so a mob spawned after an earlier break still has
     * support; x is used for both x and z.
     */
    private <T extends Mob> T standingOnSupport(T mob, double x) {
        world.level.setBlockAndUpdate(SUPPORT, Blocks.STONE.defaultBlockState());
        return world.spawn(mob, x, 64, x);
    }

    @Test
    void mobsDroppedByABreakTurnOnTheBreakerOnceEach() {
        Mob zombie = standingOnSupport(new Mob(EntityType.ZOMBIE, world.level), 0.3);
        Wolf wolf = standingOnSupport(new Wolf(world.level), 0.7);
        world.breakBlock(world.player, SUPPORT);
        // Landing at 63, the broken block's own height, counts, and so does 60, below it; the next
        // test shows that a landing at 64 does not.
        zombie.setPos(0.3, 63, 0.3);
        wolf.setPos(0.7, 60, 0.7);
        hurt(zombie, "fall");
        hurt(wolf, "fall");
        assertSame(world.player, zombie.getTarget());
        assertSame(world.player, wolf.getTarget());

        zombie.setTarget(null);
        // 100 ticks after the break is already past the window that the next test bounds, so this
        // fall has nothing to be attributed to.
        world.tick(100);
        assertTrue(hurt(zombie, "fall").contains("NO_ATTRIBUTION"));
    }

    @Test
    void aLandingAboveTheBlockOrPastTheWindowIsNotBlamed() {
        Mob first = standingOnSupport(new Mob(EntityType.ZOMBIE, world.level), 0.3);
        Mob second = standingOnSupport(new Mob(EntityType.ZOMBIE, world.level), 0.7);
        world.breakBlock(world.player, SUPPORT);
        first.setPos(0.3, 64, 0.3);
        hurt(first, "fall");
        assertNull(first.getTarget());

        // The landing above left the mark in place for a later landing within the window.
        world.tick(99);
        first.setPos(0.3, 62, 0.3);
        hurt(first, "fall");
        assertSame(world.player, first.getTarget());
        // Both mobs were marked by the same break: a landing 99 ticks later is blamed, one at 100
        // ticks is not.
        world.tick(1);
        second.setPos(0.7, 62, 0.7);
        assertTrue(hurt(second, "fall").contains("NO_ATTRIBUTION"));
    }

    @Test
    void nothingIsMarkedForAMobInTheAirOrWithFallsSwitchedOff() {
        // The first zombie is off the ground when its support breaks; the second is on the ground
        // but has falls after a removed block switched off, so the falls store must stay empty.
        standingOnSupport(new Mob(EntityType.ZOMBIE, world.level), 0.5).setOnGround(false);
        world.breakBlock(world.player, SUPPORT);
        config().getCauses().setFallAfterBlockRemoved(false);
        standingOnSupport(new Mob(EntityType.ZOMBIE, world.level), 0.5);
        world.breakBlock(world.player, SUPPORT);
        assertEquals(0, AggroLedgers.getOrCreateFor(world.level).getFalls().size());
    }
}
