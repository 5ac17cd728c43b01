package dev.welvotra.indirectaggro.game;

import dev.welvotra.indirectaggro.McPersistentAnger;
import dev.welvotra.indirectaggro.config.AggroActionConfig;

import lombok.experimental.UtilityClass;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;

/** Applies aggro to a mob: pointing it at the player and, when asked, making that stick. */
@UtilityClass
public class AggroApplication {

    /**
     * Directs the mob at the player and, when configured, makes the anger stick on a neutral mob.
     */
    public static void pointMobAtPlayer(Mob mob, ServerPlayer player, AggroActionConfig actionConfig) {
        // The target is set unconditionally; the action config only controls the extra
        // last-attacker and persistent-anger effects.
        mob.setTarget(player);

        if (actionConfig.isSetLastAttacker()) {
            mob.setLastHurtByMob(player);
        }

        // A persistent anger of zero or less turns the lingering-anger effect off, and only
        // neutral mobs get it.
        if (mob instanceof NeutralMob neutralMob && actionConfig.getPersistentAngerTicks() > 0) {
            McPersistentAnger.makeAngryAt(neutralMob, player, actionConfig.getPersistentAngerTicks());
        }
    }
}
