/*
 * Tests the mod's start-up and config life cycle through ModHarness: the commented default file
 * written when the mod loads, an existing file read at a later start, an edit taken up on a server
 * tick, clamping of read values, and the old config kept when the file stops parsing. JUnit builds
 * a new instance for each test, so each gets a fresh server, player and config folder. Edits push
 * the file's time a second ahead so the change check sees them.
 */
package dev.welvotra.indirectaggro.forge;

import static dev.welvotra.indirectaggro.ModHarness.config;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvotra.indirectaggro.ModHarness;
import dev.welvotra.indirectaggro.config.AggroConfig;
import dev.welvotra.indirectaggro.config.AggroConfigStore;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class IndirectAggroForgeTest {

    private final ModHarness world = new ModHarness();
    /**
     * The file this test's harness wrote with defaults; the edits below change this one.
     */
    private final Path file = world.configFolder.resolve("indirectaggro.json");

    @Test
    void loadingWritesCommentedDefaultsAndPutsTheListenersOnTheBus() throws IOException {
        // This is the copy written when the mod itself loaded under GAME_DIR, not the per-test
        // folder.
        String written = Files.readString(ModHarness.GAME_DIR.resolve("config/indirectaggro.json"));
        // The comment must sit on its own line right above its field, indented four spaces.
        assertTrue(written.contains("// Lava a player placed or poured." + System.lineSeparator() + "    \"lava\": true"), written);
        assertTrue(ModHarness.STARTUP_LOG.contains("Initialized indirectaggro on Forge"));

        Mob zombie = world.spawn(new Mob(EntityType.ZOMBIE, world.level), 0.5, 64, 0.5);
        world.place(world.player, new BlockPos(0, 64, 0), Blocks.LAVA);
        // Steve placed the lava at the zombie's feet, so the hurt is blamed on him and the zombie
        // targets him.
        ModHarness.hurt(zombie, "lava");
        assertSame(world.player, zombie.getTarget());
    }

    @Test
    void aLaterStartReadsTheFileThatIsThere() throws IOException {
        // The replace only works if the default text is exactly this key, colon, space and value.
        String edited = Files.readString(file).replace("\"cooldownTicks\": 100", "\"cooldownTicks\": 7");
        Files.writeString(file, edited);
        // A second initialize with the file present must read it and leave it as written, which
        // the last assertion checks.
        AggroConfigStore.initializeInConfigFolder(world.configFolder);
        assertEquals(7, config().getAggro().getCooldownTicks());
        assertEquals(edited, Files.readString(file));
    }

    @Test
    void anEditIsInForceFromTheHundredthServerTick() throws IOException {
        edit("\"lava\": true", "\"lava\": false");
        // The reload is expected on the hundredth server tick: after 99 the old value still holds,
        // and one more tick brings the edit in.
        world.tick(99);
        assertTrue(config().getCauses().isLava());
        world.tick(1);
        assertFalse(config().getCauses().isLava());

        Mob zombie = world.spawn(new Mob(EntityType.ZOMBIE, world.level), 0.5, 64, 0.5);
        world.place(world.player, new BlockPos(0, 64, 0), Blocks.LAVA);
        // With lava blame off, the placed lava is not attributed and the log names NO_ATTRIBUTION.
        assertTrue(ModHarness.hurt(zombie, "lava").contains("NO_ATTRIBUTION"));
    }

    @Test
    void readValuesAreClamped() throws IOException {
        edit("\"blamedMobsTag\": \"indirectaggro:blamed\"", "\"blamedMobsTag\": \"  \"");
        edit("\"lavaFlowSearchRadius\": 8", "\"lavaFlowSearchRadius\": 1000");
        edit("\"cooldownTicks\": 100", "\"cooldownTicks\": -5");
        // A blank tag id is expected back as its default, a radius of 1000 as the cap of 64, and a
        // negative cooldown as 0.
        world.tick(100);
        assertEquals("indirectaggro:blamed", config().getTargets().getBlamedMobsTag());
        assertEquals(64, config().getAttribution().getLavaFlowSearchRadius());
        assertEquals(0, config().getAggro().getCooldownTicks());
    }

    @Test
    void aFileThatNoLongerParsesLeavesTheConfigInForce() throws IOException {
        AggroConfig inForce = config();
        edit("\"enabled\": true", "\"enabled\": tru{");
        String log = ModHarness.captureLog(() -> world.tick(100));
        // The very same object stays in force, not a copy with the old values.
        assertSame(inForce, config());
        assertTrue(log.contains("WARN") && log.contains("keeping the config in force"), log);
    }

    /** Rewrites the file as a user would, a second later than its last write. */
    private void edit(String from, String to) throws IOException {
        FileTime before = Files.getLastModifiedTime(file);
        Files.writeString(file, Files.readString(file).replace(from, to));
        // A second ahead keeps the rewrite from sharing the old time on a file system with coarse
        // time resolution.
        Files.setLastModifiedTime(file, FileTime.fromMillis(before.toMillis() + 1000));
    }
}
