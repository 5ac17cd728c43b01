/*
 * Holds the entity tag names and per-category flags that decide which mobs may be turned against a
 * blamed player. clampToValidValues trims both tag strings and restores the defaults when a tag is
 * null or blank.
 */
package dev.welvotra.indirectaggro.config;

import lombok.Getter;
import lombok.Setter;

import org.jetbrains.annotations.Nullable;

/** Which mobs may be turned against a blamed player. */
@Getter
@Setter
public final class TargetsConfig {

    private String blamedMobsTag = "indirectaggro:blamed";
    private String neverBlamedMobsTag = "indirectaggro:never_blamed";
    private boolean onlyBlameTaggedMobs = false;
    private boolean blameHostileMobs = true;
    private boolean blameNeutralMobs = true;
    private boolean blamePassiveMobs = true;
    private boolean blameTamedPets = false;

    /** Restores tags that are missing or blank to their defaults. */
    public void clampToValidValues() {
        blamedMobsTag = getTrimmedOrDefault(blamedMobsTag, "indirectaggro:blamed");
        neverBlamedMobsTag = getTrimmedOrDefault(neverBlamedMobsTag, "indirectaggro:never_blamed");
    }

    /**
     * For example, " mymod:foes " becomes "mymod:foes". Null, "" and "   " all yield the fallback.
     */
    private static String getTrimmedOrDefault(@Nullable String value, String fallback) {
        if (value == null) {
            return fallback;
        }
        String trimmed = value.trim();
        return trimmed.isEmpty() ? fallback : trimmed;
    }
}
