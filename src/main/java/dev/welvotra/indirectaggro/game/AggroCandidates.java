/*
 * Builds an AggroCandidate snapshot for one hurt entity and the player blamed for it. The snapshot
 * records the entity's tag membership, whether it is a monster or neutral, whether it is tamed by
 * that player, whether it already targets them, whether both share a level, and how far apart they
 * are.
 */
package dev.welvotra.indirectaggro.game;

import dev.welvotra.indirectaggro.McCompat;
import dev.welvotra.indirectaggro.McRegistryAccess;
import dev.welvotra.indirectaggro.config.TargetsConfig;
import dev.welvotra.indirectaggro.logic.AggroCandidate;

import lombok.experimental.UtilityClass;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.player.Player;

/** Gathers, once, the facts about a (mob, player) pairing that the decision reads together. */
@UtilityClass
public class AggroCandidates {

    /** Reads the world facts the decision needs about this specific mob/player pair. */
    public static AggroCandidate createAndGetCandidate(LivingEntity hurt, Player blamed, TargetsConfig targets) {
        // Entities that are not Mobs have no target, so this check guards the cast in the
        // targeting test below.
        boolean isMob = hurt instanceof Mob;

        // Arguments are positional and must follow AggroCandidate's component order. The distance
        // is straight-line: a squared distance of 25 gives 5 blocks. Same-level is a reference
        // comparison of the two level objects.
        return new AggroCandidate(
                isMob,
                McRegistryAccess.isEntityTypeInTag(hurt, targets.getBlamedMobsTag()),
                McRegistryAccess.isEntityTypeInTag(hurt, targets.getNeverBlamedMobsTag()),
                hurt.getType().getCategory() == MobCategory.MONSTER,
                hurt instanceof NeutralMob,
                McCompat.isTamedBy(hurt, blamed),
                isMob && ((Mob) hurt).getTarget() == blamed,
                McCompat.getLevel(hurt) == McCompat.getLevel(blamed),
                Math.sqrt(hurt.distanceToSqr(blamed))
        );
    }
}
