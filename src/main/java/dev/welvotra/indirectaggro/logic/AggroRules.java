package dev.welvotra.indirectaggro.logic;

import dev.welvotra.indirectaggro.config.AggroConfig;
import dev.welvotra.indirectaggro.config.TargetsConfig;

import lombok.experimental.UtilityClass;

/**
 * The angering policy as a pure function of the config and the gathered facts.
 */
@UtilityClass
public class AggroRules {

    /**
     * The full gate chain a mob runs through before it gets angered at a blamed player. The first
     * gate that fails decides the verdict.
     *
     * @param cause                      why the harm is being blamed
     * @param config                     the loaded config, holding every knob the gates read
     * @param candidate                  everything known about the mob itself
     * @param hasAttribution             whether some player is on record for the hazard
     * @param isOnCooldown               whether this mob-player pair was just angered recently
     * @return the first gate that turned the mob away, {@link AggroVerdict#BLAMED} when it
     *         passed them all
     */
    public static AggroVerdict decide(
        final AggroCause cause,
        final AggroConfig config,
        final AggroCandidate candidate,
        final boolean hasAttribution,
        final boolean isOnCooldown
    ) {
        // The order of gates sets which verdict gets reported when several would fail; reordering
        // them changes the reasons recorded, not just the speed.
        if ( !config.isEnabled() ) return AggroVerdict.MOD_DISABLED;
        if ( !config.getCauses().isCauseEnabled( cause ) ) return AggroVerdict.CAUSE_DISABLED;
        if ( !hasAttribution ) return AggroVerdict.NO_ATTRIBUTION;
        // Mob traits are checked before distance and cooldown, so an exempt mob reports its
        // exemption instead.
        final AggroVerdict eligibility = getMobEligibility( config.getTargets(), candidate );
        if ( eligibility != AggroVerdict.BLAMED ) return eligibility;
        // A player in another level counts as out of reach whatever their distance.
        if ( !candidate.isPlayerInTheSameLevel() || isPlayerTooFar( config, candidate ) ) return AggroVerdict.PLAYER_OUT_OF_REACH;
        if ( candidate.isAlreadyTargetingThePlayer() ) return AggroVerdict.ALREADY_TARGETING;
        if ( isOnCooldown ) return AggroVerdict.ON_COOLDOWN;
        return AggroVerdict.BLAMED;
    }

    /**
     * Whether a mob may be angered at all, before any player specific term is considered.
     *
     * @param targets    the loaded targeting settings
     * @param candidate  the mob's resolved traits
     * @return the exemption that turned the mob away, or {@link AggroVerdict#BLAMED} when the mob
     *         is eligible in principle
     */
    private static AggroVerdict getMobEligibility( final TargetsConfig targets, final AggroCandidate candidate ) {
        // A never-blamed tag overrides everything, including a blamed tag under the allowlist.
        if ( !candidate.isMob() || candidate.isTaggedNeverBlamed() ) return AggroVerdict.MOB_NOT_ELIGIBLE;
        if ( targets.isOnlyBlameTaggedMobs() && !candidate.isTaggedBlamed() ) return AggroVerdict.MOB_NOT_ELIGIBLE;
        if ( !isCategoryEnabled( targets, candidate ) ) return AggroVerdict.MOB_NOT_ELIGIBLE;
        if ( candidate.isTamedByBlamedPlayer() && !targets.isBlameTamedPets() ) return AggroVerdict.OWN_PET;
        return AggroVerdict.BLAMED;
    }

    /**
     * Whether the mob's temperament allows blaming at all.
     */
    private static boolean isCategoryEnabled( final TargetsConfig targets, final AggroCandidate candidate ) {
        // Hostile wins over neutral when both flags are set; a mob that is neither counts as
        // passive.
        if ( candidate.isHostile() ) return targets.isBlameHostileMobs();
        if ( candidate.isNeutral() ) return targets.isBlameNeutralMobs();
        return targets.isBlamePassiveMobs();
    }

    /**
     * Whether the blamed player stood past the configured blame range.
     */
    private static boolean isPlayerTooFar( final AggroConfig config, final AggroCandidate candidate ) {
        // The limit is inclusive: a player exactly at the max distance is still in reach.
        return !config.getAggro().isDistanceUnlimited()
            && candidate.distanceToPlayer() > config.getAggro().getMaxBlameDistance();
    }

}
