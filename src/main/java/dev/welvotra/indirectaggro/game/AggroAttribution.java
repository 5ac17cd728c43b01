package dev.welvotra.indirectaggro.game;

import dev.welvotra.indirectaggro.config.AggroConfig;
import dev.welvotra.indirectaggro.config.AttributionConfig;
import dev.welvotra.indirectaggro.logic.AggroCause;
import dev.welvotra.indirectaggro.logic.BlameClaim;
import dev.welvotra.indirectaggro.logic.BlockKind;
import dev.welvotra.indirectaggro.logic.ConnectedBlameSearch;
import dev.welvotra.indirectaggro.logic.FallBlame;
import dev.welvotra.indirectaggro.logic.HurtKind;

import lombok.experimental.UtilityClass;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Turns a hurt mob into a {@link BlameClaim}: the touched hazard is found and searched through its connected
 * blocks for a recorded player, or the matching burn or fall record is looked up in the ledgers.
 */
@UtilityClass
public class AggroAttribution {

    /**
     * @return the claim blaming a player for this hurt, or {@code null} when no player can be blamed
     */
    public static @Nullable BlameClaim resolveClaimOrNull(LivingEntity mob, Level level, HurtKind hurtKind,
                                                          LevelLedgers ledgers, AggroConfig config, long gameTime) {
        // Each hazard kind has its own search radius, so lava flow, fire spread and cactus growth
        // can each be searched to a different distance.
        return switch (hurtKind) {
            case LAVA -> resolveFromTouchedHazard(mob, level, BlockKind.LAVA, AggroCause.LAVA,
                    config.getAttribution().getLavaFlowSearchRadius(), ledgers, config, gameTime);
            case IN_FIRE -> resolveFromTouchedHazard(mob, level, BlockKind.FIRE, AggroCause.FIRE,
                    config.getAttribution().getFireSpreadSearchRadius(), ledgers, config, gameTime);
            // A mob that is on fire is first checked for fire it is standing in, and only then for
            // an earlier burn.
            case ON_FIRE -> resolveBurning(mob, level, ledgers, config, gameTime);
            case CACTUS -> resolveFromTouchedHazard(mob, level, BlockKind.CACTUS, AggroCause.CACTUS,
                    config.getAttribution().getCactusGrowthSearchRadius(), ledgers, config, gameTime);
            case FALL -> resolveFall(mob, ledgers, config, gameTime);
            // OTHER is normally filtered out before this method is called, but it still yields
            // null here.
            case OTHER -> null;
        };
    }

    private static @Nullable BlameClaim resolveFromTouchedHazard(LivingEntity mob, Level level, BlockKind kind,
                                                                 AggroCause cause, int searchRadius,
                                                                 LevelLedgers ledgers, AggroConfig config,
                                                                 long gameTime) {
        // Only the hazard block the mob is touching right now is searched, so damage from a block
        // the mob has already left finds nothing.
        long touched = HazardLocator.findTouchingHazardOrNotFound(mob, level, kind);
        if (!HazardLocator.isFound(touched)) {
            return null;
        }

        AttributionConfig attribution = config.getAttribution();
        BlameClaim claim = ConnectedBlameSearch.findClaimOrNull(
                touched, kind, cause, new LevelBlockProbe(level), ledgers.getHazards(),
                searchRadius, attribution.getMaxSearchedBlocks(),
                gameTime, attribution.getClaimLifetimeTicks()
        );

        // Remember who is behind this hazard so a lingering burn can be blamed on them later.
        if (claim != null && cause != AggroCause.CACTUS) {
            // Each blame from lava or fire refreshes the burn record, so an ON_FIRE hurt after
            // leaving the hazard can still be blamed within the lingering window. A cactus sets
            // nothing alight, so it leaves the record alone.
            ledgers.getBurns().mark(mob.getUUID(), claim.playerId(), cause, gameTime);
        }
        return claim;
    }

    private static @Nullable BlameClaim resolveBurning(LivingEntity mob, Level level, LevelLedgers ledgers,
                                                       AggroConfig config, long gameTime) {
        // Fire the mob is standing in takes precedence over a remembered burn.
        BlameClaim standingIn = resolveFromTouchedHazard(mob, level, BlockKind.FIRE, AggroCause.FIRE,
                config.getAttribution().getFireSpreadSearchRadius(), ledgers, config, gameTime);
        if (standingIn != null) {
            return standingIn;
        }
        if (!config.getAttribution().isBlameLingeringBurn()) {
            return null;
        }

        // The lingering burn keeps the cause of the hazard that set the mob alight, so a burn
        // first caught from lava stays a LAVA claim.
        return ledgers.getBurns().findOrNull(mob.getUUID(), gameTime, config.getAttribution().getLingeringBurnWindowTicks());
    }

    private static @Nullable BlameClaim resolveFall(LivingEntity mob, LevelLedgers ledgers, AggroConfig config,
                                                    long gameTime) {
        // The landing height is floored, so a mob at y = 63.9 is matched against fall records for
        // block row 63.
        int landingY = (int) Math.floor(mob.getY());
        // The fall record is taken out of the ledger, so one removed block is blamed for at most
        // one landing.
        FallBlame blame = ledgers.getFalls().takeMatchingOrNull(
                mob.getUUID(), landingY, gameTime, config.getAttribution().getFallBlameWindowTicks()
        );
        return blame == null ? null : new BlameClaim(blame.playerId(), AggroCause.FALL, blame.recordedAt());
    }
}
