package dev.welvotra.indirectaggro.logic;

/**
 * Everything the rules need to know about the mob that is about to be decided on, gathered up front
 * so the decision itself reads no live entities.
 *
 * @param isAlreadyTargetingThePlayer    whether the mob already holds the player as its target,
 *                                       so a new aggro would be redundant
 * @param isTamedByBlamedPlayer          whether the blamed player owns the mob, which exempts it from
 *                                       aggro unless tamed pets are opted in too
 */
public record AggroCandidate(
    boolean isMob,
    boolean isTaggedBlamed,
    boolean isTaggedNeverBlamed,
    boolean isHostile,
    boolean isNeutral,
    boolean isTamedByBlamedPlayer,
    boolean isAlreadyTargetingThePlayer,
    boolean isPlayerInTheSameLevel,
    double distanceToPlayer
) {}
