/*
 * Checks that a mob hurt by lava, fire, soul fire or cactus turns on the player who placed the
 * block or started it with an item. Tests drive the harness's place, use, breakBlock and tick,
 * then hurt a mob with a named damage source and read its target or what hurt returns. A claim is
 * found through blocks of the same kind connected to the harmed one, is cleared by a bucket or a
 * break, and a later onFire burn is traced back to an earlier hazard hurt within a window.
 */
package dev.welvotra.indirectaggro.game;

import static dev.welvotra.indirectaggro.ModHarness.config;
import static dev.welvotra.indirectaggro.ModHarness.hurt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvotra.indirectaggro.ModHarness;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class HazardBlameTest {

    /**
     * FLOOR is the block clicked with items; ABOVE is its upward neighbour, where hazards go and
     * where zombieAt puts a mob's feet at height 64.
     */
    private static final BlockPos FLOOR = new BlockPos(0, 63, 0);
    private static final BlockPos ABOVE = new BlockPos(0, 64, 0);

    /**
     * Not final, because the first test swaps in a fresh harness for each hazard so that no
     * earlier claim can answer.
     */
    private ModHarness world = new ModHarness();

    private Mob zombieAt(double x) {
        return world.spawn(new Mob(EntityType.ZOMBIE, world.level), x, 64, 0.5);
    }

    @Test
    void aMobHurtByAPlacedHazardTurnsOnThePlacer() {
        Map<Block, String> damageByBlock = Map.of(Blocks.LAVA, "lava", Blocks.FIRE, "inFire",
                Blocks.SOUL_FIRE, "inFire", Blocks.CACTUS, "cactus");
        damageByBlock.forEach((block, damage) -> {
            world = new ModHarness();
            Mob zombie = zombieAt(0.5);
            world.place(world.player, ABOVE, block);
            hurt(zombie, damage);
            assertSame(world.player, zombie.getTarget(), damage);
            // The placer also becomes the mob's last attacker, not only its target.
            assertSame(world.player, zombie.getLastHurtByMob());
        });

        world.place(world.player, new BlockPos(3, 64, 0), Blocks.CACTUS);
        Wolf wolf = world.spawn(new Wolf(world.level), 3.5, 64, 0.5);
        hurt(wolf, "cactus");
        // The wolf is checked through persistent anger, held against the player's UUID with 600
        // ticks remaining.
        assertEquals(world.player.getUUID(), wolf.getPersistentAngerTarget());
        assertEquals(600, wolf.getRemainingPersistentAngerTime());
    }

    @Test
    void theSearchFollowsTheConnectedBodyWithinTheCauseRadius() {
        // Only the block at x 0 is claimed, and the lava at x 1 to 9 is set directly. The mob in
        // block x 8 is blamed through the connected lava, eight blocks from the claim, while the
        // one in x 9 is not.
        world.place(world.player, ABOVE, Blocks.LAVA);
        for (int x = 1; x <= 9; x++) {
            world.level.setBlockAndUpdate(new BlockPos(x, 64, 0), Blocks.LAVA.defaultBlockState());
        }
        Mob near = zombieAt(8.5);
        Mob far = zombieAt(9.5);
        hurt(near, "lava");
        hurt(far, "lava");
        assertSame(world.player, near.getTarget());
        assertNull(far.getTarget());
    }

    @Test
    void aPlacerThatIsNoPlayerOrABlockThatIsNoHazardRecordsNothing() {
        Mob zombie = zombieAt(0.5);
        // The placer here is a zombie rather than a player, and stone is no hazard, so neither
        // placement leaves a claim.
        world.place(zombieAt(3.5), ABOVE, Blocks.LAVA);
        world.place(world.player, new BlockPos(5, 64, 0), Blocks.STONE);
        assertTrue(hurt(zombie, "lava").contains("NO_ATTRIBUTION"));
        assertEquals(0, AggroLedgers.getOrCreateFor(world.level).getHazards().size());
    }

    @Test
    void aMobHurtByAUsedHazardTurnsOnTheUser() {
        // Adds the blaze rod by id to the extra fire starters; in the map below it stands for soul
        // fire.
        config().getAttribution().getExtraFireStarterItems().add("minecraft:blaze_rod");
        Map<Item, Block> hazardByItem = Map.of(Items.FLINT_AND_STEEL, Blocks.FIRE, Items.FIRE_CHARGE, Blocks.FIRE,
                Items.BLAZE_ROD, Blocks.SOUL_FIRE, Items.CACTUS, Blocks.CACTUS, Items.LAVA_BUCKET, Blocks.LAVA);
        hazardByItem.forEach((item, block) -> {
            // The hazard block is set directly after the use, so any blame must come from the
            // claim that the use made on the faced block.
            world.use(world.player, item, FLOOR, Direction.UP);
            world.level.setBlockAndUpdate(ABOVE, block.defaultBlockState());
            Mob zombie = zombieAt(0.5);
            hurt(zombie, block == Blocks.LAVA ? "lava" : block == Blocks.CACTUS ? "cactus" : "inFire");
            assertSame(world.player, zombie.getTarget(), item.toString());
        });

        // A lava bucket also claims the clicked block, which a mob standing in it is blamed by.
        world.level.setBlockAndUpdate(FLOOR, Blocks.LAVA.defaultBlockState());
        // Feet at 63 put this mob inside FLOOR itself.
        Mob inClicked = world.spawn(new Mob(EntityType.ZOMBIE, world.level), 0.5, 63, 0.5);
        hurt(inClicked, "lava");
        assertSame(world.player, inClicked.getTarget());
    }

    @Test
    void anItemThatStartsNoHazardClaimsNothing() {
        world.use(world.player, Items.STICK, FLOOR, Direction.UP);
        world.level.setBlockAndUpdate(ABOVE, Blocks.FIRE.defaultBlockState());
        assertTrue(hurt(zombieAt(0.5), "inFire").contains("NO_ATTRIBUTION"));
    }

    @Test
    void anEmptyBucketOrABreakClearsTheBlame() {
        world.place(world.player, ABOVE, Blocks.LAVA);
        world.place(world.player, new BlockPos(3, 64, 0), Blocks.FIRE);
        // The bucket empties the lava at ABOVE and the break removes the fire. Both blocks are
        // then set back directly, so only a leftover claim could blame the player.
        world.use(world.player, Items.BUCKET, ABOVE, Direction.UP);
        world.breakBlock(world.player, new BlockPos(3, 64, 0));
        world.level.setBlockAndUpdate(ABOVE, Blocks.LAVA.defaultBlockState());
        world.level.setBlockAndUpdate(new BlockPos(3, 64, 0), Blocks.FIRE.defaultBlockState());

        assertTrue(hurt(zombieAt(0.5), "lava").contains("NO_ATTRIBUTION"));
        assertTrue(hurt(zombieAt(3.5), "inFire").contains("NO_ATTRIBUTION"));
    }

    @Test
    void aLingeringBurnIsBlamedWithinItsWindowAndFireStoodInComesFirst() {
        world.place(world.player, ABOVE, Blocks.LAVA);
        Mob zombie = zombieAt(0.5);
        Mob other = zombieAt(0.5);
        hurt(zombie, "lava");
        hurt(other, "lava");
        zombie.setPos(20.5, 64, 0.5);
        zombie.setTarget(null);
        // 299 ticks after the lava hurt and 20 blocks away, an onFire hurt is still traced to the
        // remembered burn. The other zombie, burned at the same tick, is checked one tick later,
        // at 300, and is not blamed.
        world.tick(299);
        hurt(zombie, "onFire");
        assertSame(world.player, zombie.getTarget());

        // Fire the mob stands in is blamed on whoever lit it, before the remembered burn.
        ServerPlayer alex = world.join(world.level, "Alex", 20.5, 64, 4.5);
        // Alex lights fire in the block at x 20, which the zombie now stands in.
        world.place(alex, new BlockPos(20, 64, 0), Blocks.FIRE);
        hurt(zombie, "onFire");
        assertSame(alex, zombie.getTarget());

        other.setPos(-20.5, 64, 0.5);
        other.setTarget(null);
        world.tick(1);
        assertTrue(hurt(other, "onFire").contains("NO_ATTRIBUTION"));

        // A cactus sets no mob alight, so a later burn from elsewhere is not blamed on its placer.
        world.place(world.player, new BlockPos(5, 64, 0), Blocks.CACTUS);
        Mob pricked = zombieAt(5.5);
        hurt(pricked, "cactus");
        // The onFire hurt comes in the same tick as the cactus hurt, so only the cause, not the
        // window, keeps it unblamed.
        pricked.setPos(-20.5, 64, 4.5);
        pricked.setTarget(null);
        assertTrue(hurt(pricked, "onFire").contains("NO_ATTRIBUTION"));
    }

    @Test
    void noLingeringBurnIsBlamedWhenSwitchedOff() {
        // With lingering burns off, a burn just one tick after the lava hurt is not attributed.
        config().getAttribution().setBlameLingeringBurn(false);
        world.place(world.player, ABOVE, Blocks.LAVA);
        Mob zombie = zombieAt(0.5);
        hurt(zombie, "lava");
        zombie.setPos(20.5, 64, 0.5);
        zombie.setTarget(null);
        world.tick(1);
        assertTrue(hurt(zombie, "onFire").contains("NO_ATTRIBUTION"));
    }
}
