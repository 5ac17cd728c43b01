/*
 * Holds one config object in a static field that callers read through getConfig, and swaps in a
 * new object only after a read parses and is clamped. initializeInConfigFolder has to run first:
 * until it sets the file path, reloadIfFileChanged does nothing and getConfig returns the built-in
 * defaults. The default file comes from a fresh AggroConfig turned into a JSON tree, written out
 * with the comment text keyed by each field's dotted path. A change is detected by comparing the
 * file's modification time with the one recorded at the last load, not by reading the content.
 */
package dev.welvotra.indirectaggro.config;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Map;
import java.util.Objects;

import lombok.experimental.UtilityClass;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Keeps {@code indirectaggro.json} in the config folder: written with commented defaults when it is
 * missing, read at start and read again whenever its modification time changes.
 */
@UtilityClass
public class AggroConfigStore {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String FILE_NAME = "indirectaggro.json";
    /** Gson reads leniently, which passes over the {@code //} comment lines. */
    private static final Gson GSON = new Gson();

    /** The comment written above each field, keyed by its dotted path. */
    private static final Map<String, String> COMMENTS = Map.ofEntries(
            Map.entry("enabled", "Turns the whole mod on or off."),
            Map.entry("causes", "Which player-made hazards can be blamed."),
            Map.entry("causes.lava", "Lava a player placed or poured."),
            Map.entry("causes.fire", "Fire or soul fire a player placed or lit."),
            Map.entry("causes.cactus", "Cactus a player placed."),
            Map.entry("causes.fallAfterBlockRemoved", "A fall after a player broke the block the mob stood on."),
            Map.entry("targets", "Which mobs may be turned on a blamed player."),
            Map.entry("targets.blamedMobsTag", "Entity type tag of the mobs onlyBlameTaggedMobs allows."),
            Map.entry("targets.neverBlamedMobsTag", "Entity type tag of the mobs that are never turned on a player."),
            Map.entry("targets.onlyBlameTaggedMobs", "Only turn mobs in blamedMobsTag."),
            Map.entry("targets.blameHostileMobs", "Turn hostile mobs."),
            Map.entry("targets.blameNeutralMobs", "Turn neutral mobs."),
            Map.entry("targets.blamePassiveMobs", "Turn passive mobs."),
            Map.entry("targets.blameTamedPets", "Turn a player's own pets on them too."),
            Map.entry("aggro", "What happens to a blamed mob."),
            Map.entry("aggro.setLastAttacker", "Also make the player the mob's last attacker."),
            Map.entry("aggro.persistentAngerTicks", "Ticks a neutral mob stays angry at the player; 0 turns this off."),
            Map.entry("aggro.cooldownTicks", "Ticks before the same mob is turned on the same player again."),
            Map.entry("aggro.distanceUnlimited", "Blame a player at any distance in the same level."),
            Map.entry("aggro.maxBlameDistance", "Farthest a blamed player may be from the mob, in blocks."),
            Map.entry("attribution", "How blame is found and how long it lasts."),
            Map.entry("attribution.lavaFlowSearchRadius", "Blocks of connected lava searched for the one a player placed."),
            Map.entry("attribution.fireSpreadSearchRadius", "Blocks of connected fire searched for the one a player lit."),
            Map.entry("attribution.cactusGrowthSearchRadius", "Blocks of connected cactus searched for the one a player placed."),
            Map.entry("attribution.maxSearchedBlocks", "Most blocks one search visits."),
            Map.entry("attribution.claimLifetimeTicks", "Ticks a placed or used hazard stays blamed on its player."),
            Map.entry("attribution.blameLingeringBurn", "Blame a mob still burning after it left the lava or fire."),
            Map.entry("attribution.lingeringBurnWindowTicks", "Ticks after the last blamed lava or fire a burn is still blamed."),
            Map.entry("attribution.fallBlameWindowTicks", "Ticks after a block is broken a fall is still blamed."),
            Map.entry("attribution.maxTrackedBlocksPerLevel", "Most hazard blocks remembered per level; the oldest go first."),
            Map.entry("attribution.extraFireStarterItems", "Item ids, such as \"minecraft:blaze_rod\", that start fires too.")
    );

    /**
     * Replaced whole on each successful load, never changed in place, so a caller holding the old
     * object keeps seeing its values.
     */
    private static AggroConfig config = new AggroConfig();
    /**
     * Null until initializeInConfigFolder runs; reloadIfFileChanged checks it.
     */
    private static @Nullable Path configFile;
    /**
     * Null when the time could not be read at the last load, so a file that appears later differs
     * from it and is read.
     */
    private static @Nullable FileTime loadedModifiedTime;

    /** Writes the defaults when the file is missing, then reads the file. */
    public static void initializeInConfigFolder(Path configFolder) {
        configFile = configFolder.resolve(FILE_NAME);
        // An existing file is never overwritten, so a user's edits and comments survive a restart.
        if (Files.notExists(configFile)) {
            writeDefaults(configFile);
        }
        // If writing failed, this read fails too and the built-in defaults stay in force.
        load(configFile);
    }

    public static AggroConfig getConfig() {
        return config;
    }

    /** Reads the file again when its modification time is not the one last read. */
    public static void reloadIfFileChanged() {
        // Any difference counts, an older time included; a file deleted after loading gives null,
        // so load is tried once, fails and keeps the config, and records null so later checks stop
        // retrying.
        if (configFile != null && !Objects.equals(getModifiedTimeOrNull(configFile), loadedModifiedTime)) {
            load(configFile);
        }
    }

    private static void writeDefaults(Path file) {
        // Serializing a fresh object makes the written defaults match the field initializers.
        JsonObject defaults = GSON.toJsonTree(new AggroConfig()).getAsJsonObject();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, CommentedJsonWriter.createAndGetCommentedJson(defaults, COMMENTS));
        } catch (IOException e) {
            // A write failure is only logged, and start-up goes on.
            LOGGER.warn("Could not write the default config to {}", file, e);
        }
    }

    /** A file that cannot be read leaves the config in force. */
    private static void load(Path file) {
        // Recorded before reading, so a file that fails to parse is not read again on every check,
        // only after its time changes once more.
        loadedModifiedTime = getModifiedTimeOrNull(file);
        try {
            AggroConfig loaded = GSON.fromJson(Files.readString(file), AggroConfig.class);
            // Gson returns null for empty input rather than throwing, so this sends that case down
            // the same failure path.
            if (loaded == null) {
                throw new JsonParseException("the file is empty");
            }
            // Clamping before publishing means readers never see an out-of-range value.
            loaded.clampToValidValues();
            config = loaded;
        } catch (IOException | JsonParseException e) {
            // Only the exception's text is logged, without its stack trace.
            LOGGER.warn("Could not read {}, keeping the config in force: {}", file, e.toString());
        }
    }

    private static @Nullable FileTime getModifiedTimeOrNull(Path file) {
        try {
            return Files.getLastModifiedTime(file);
        } catch (IOException e) {
            // A missing or unreadable file gives null, which load records and reloadIfFileChanged
            // compares against.
            return null;
        }
    }
}
