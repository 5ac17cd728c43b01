/*
 * Tests each reason the mod gives for not turning a mob on the player who placed lava, reading the
 * verdict at the end of the debug line that hurt returns. Each case places lava at the mob's feet
 * as the given player and then posts a lava hurt. Where a test covers several cases it swaps in a
 * new ModHarness, so config edits, targets and cooldowns do not carry over. The new harness also
 * loads a fresh default config from its own folder.
 */
package dev.welvotra.indirectaggro.game;

import static dev.welvotra.indirectaggro.ModHarness.config;
import static dev.welvotra.indirectaggro.ModHarness.hurt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvotra.indirectaggro.ModHarness;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class AggroGatesTest {

    /**
     * Not final, because tests replace it partway through.
     */
    private ModHarness world = new ModHarness();

    /** Steve places lava where the mob stands, which burns in it; the verdict ends the mod's log line. */
    private String verdictFor(Mob mob) {
        // The block the spawned mob's feet are in, since at() puts it at (0.5, 64, 0.5).
        world.place(world.player, new BlockPos(0, 64, 0), Blocks.LAVA);
        // Stripping drops the trailing line break so endsWith can match the verdict.
        return hurt(mob, "lava").strip();
    }

    private <T extends Mob> T at(T mob) {
        return world.spawn(mob, 0.5, 64, 0.5);
    }

    private Mob zombie() {
        return at(new Mob(EntityType.ZOMBIE, world.level));
    }

    private static EntityType taggedType(String tagId) {
        EntityType type = new EntityType("husk", MobCategory.MONSTER, 0.6F, 1.95F);
        // The tag is added on the type object itself, so each call gives a mob whose type carries
        // this one extra tag.
        type.getTags().add(TagKey.create(Registries.ENTITY_TYPE, new ResourceLocation(tagId)));
        return type;
    }

    @Test
    void aModOrCauseSwitchedOffTurnsNoMob() {
        config().setEnabled(false);
        Mob mob = zombie();
        // With the mod off, no line naming the hurt is logged at all, not even a refusal.
        assertFalse(verdictFor(mob).contains("hurt by"));
        assertNull(mob.getTarget());

        world = new ModHarness();
        world.place(world.player, new BlockPos(0, 64, 0), Blocks.LAVA);
        config().getCauses().setLava(false);
        assertTrue(verdictFor(zombie()).endsWith("CAUSE_DISABLED"));
    }

    @Test
    void theMobsTraitsCanTurnItAway() {
        // The never_blamed tag refuses the mob even with every other switch at its default.
        assertTrue(verdictFor(at(new Mob(taggedType("indirectaggro:never_blamed"), world.level))).endsWith("MOB_NOT_ELIGIBLE"));

        world = new ModHarness();
        config().getTargets().setOnlyBlameTaggedMobs(true);
        // With onlyBlameTaggedMobs on, an untagged zombie is refused while a mob in the blamed tag
        // passes.
        assertTrue(verdictFor(zombie()).endsWith("MOB_NOT_ELIGIBLE"));
        assertTrue(verdictFor(at(new Mob(taggedType("indirectaggro:blamed"), world.level))).endsWith(": BLAMED"));

        world = new ModHarness();
        config().getTargets().setBlameHostileMobs(false);
        config().getTargets().setBlameNeutralMobs(false);
        config().getTargets().setBlamePassiveMobs(false);
        // With all three category switches off, a hostile zombie, a neutral wolf and a passive pig
        // are each refused.
        assertTrue(verdictFor(zombie()).endsWith("MOB_NOT_ELIGIBLE"));
        assertTrue(verdictFor(at(new Wolf(world.level))).endsWith("MOB_NOT_ELIGIBLE"));
        assertTrue(verdictFor(at(new Mob(EntityType.PIG, world.level))).endsWith("MOB_NOT_ELIGIBLE"));

        world = new ModHarness();
        Wolf pet = at(new Wolf(world.level));
        pet.setOwnerUUID(world.player.getUUID());
        // The placer's own pet is refused by default; that refusal starts no cooldown, so the same
        // wolf is blamed once blameTamedPets is on.
        assertTrue(verdictFor(pet).endsWith("OWN_PET"));
        config().getTargets().setBlameTamedPets(true);
        assertTrue(verdictFor(pet).endsWith(": BLAMED"));
    }

    @Test
    void aPlayerOutOfReachIsNotTargeted() {
        // Steve leaves the player list before placing, so the claim names a player the server no
        // longer has, logged as offline.
        world.server.getPlayerList().remove(world.player);
        assertTrue(verdictFor(zombie()).endsWith("for an offline player: PLAYER_OUT_OF_REACH"));

        world = new ModHarness();
        // Alex places from the Nether while the zombie is in the overworld, so the blamed player
        // is in another level.
        ServerPlayer away = world.join(world.server.createLevel(Level.NETHER), "Alex", 0.5, 64, 0.5);
        world.place(away, new BlockPos(0, 64, 0), Blocks.LAVA);
        assertTrue(hurt(zombie(), "lava").strip().endsWith("for Alex: PLAYER_OUT_OF_REACH"));

        world = new ModHarness();
        // Steve stands at (0.5, 64, 8.5) and the mob at (0.5, 64, 0.5), 8 blocks apart, so a 7.9
        // limit refuses and an unlimited distance allows it.
        config().getAggro().setMaxBlameDistance(7.9);
        assertTrue(verdictFor(zombie()).endsWith("PLAYER_OUT_OF_REACH"));
        config().getAggro().setDistanceUnlimited(true);
        assertTrue(verdictFor(zombie()).endsWith(": BLAMED"));
    }

    @Test
    void aMobAlreadyTargetingOrOnCooldownIsLeftAlone() {
        Mob mob = zombie();
        // The mob already targets the player who would be blamed, so nothing new is done.
        mob.setTarget(world.player);
        assertTrue(verdictFor(mob).endsWith("ALREADY_TARGETING"));

        world = new ModHarness();
        mob = zombie();
        assertTrue(verdictFor(mob).endsWith(": BLAMED"));
        // Clearing the target leaves the cooldown as the only reason to refuse next.
        mob.setTarget(null);
        // The default cooldown is 100 ticks: after 99 the mob is still refused, and the hundredth
        // tick lets it be blamed again.
        world.tick(99);
        assertTrue(verdictFor(mob).endsWith("ON_COOLDOWN"));
        world.tick(1);
        assertTrue(verdictFor(mob).endsWith(": BLAMED"));
    }
}
