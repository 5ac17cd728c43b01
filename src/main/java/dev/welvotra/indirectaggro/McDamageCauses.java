/*
 * Maps a damage source's message id to the hurt kind the blame logic works on, matching the id
 * exactly and case-sensitively.
 */
package dev.welvotra.indirectaggro;

import dev.welvotra.indirectaggro.logic.HurtKind;

import lombok.experimental.UtilityClass;

import net.minecraft.world.damagesource.DamageSource;

/** Reads a damage source by its Minecraft 1.20.1 message id. */
@UtilityClass
public class McDamageCauses {

    public static HurtKind getHurtKind(DamageSource source) {
        return switch (source.getMsgId()) {
            case "lava" -> HurtKind.LAVA;
            case "inFire" -> HurtKind.IN_FIRE;
            case "onFire" -> HurtKind.ON_FIRE;
            case "cactus" -> HurtKind.CACTUS;
            case "fall" -> HurtKind.FALL;
            // Every id not listed above, from any other source, falls to OTHER.
            default -> HurtKind.OTHER;
        };
    }
}
