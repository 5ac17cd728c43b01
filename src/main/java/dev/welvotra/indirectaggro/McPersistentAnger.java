package dev.welvotra.indirectaggro;

import lombok.experimental.UtilityClass;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.NeutralMob;

/** Neutral mob anger under its Minecraft 1.20.1 names. */
@UtilityClass
public class McPersistentAnger {

    /** Makes the mob stay angry at the player for the given ticks. */
    public static void makeAngryAt(NeutralMob mob, ServerPlayer player, int ticks) {
        // The anger is keyed by the player's UUID, not by the player object itself.
        mob.setPersistentAngerTarget(player.getUUID());
        // The tick count is set as given; this method does not treat zero specially.
        mob.setRemainingPersistentAngerTime(ticks);
    }
}
