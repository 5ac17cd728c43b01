package dev.welvotra.indirectaggro.game;

import dev.welvotra.indirectaggro.config.AggroConfig;
import dev.welvotra.indirectaggro.logic.AggroCooldown;
import dev.welvotra.indirectaggro.logic.BlameLedger;
import dev.welvotra.indirectaggro.logic.BurnBlameLedger;
import dev.welvotra.indirectaggro.logic.FallBlameLedger;

import lombok.Getter;

/**
 * Every ledger kept for one level. There is one bundle of them per level (see
 * {@link AggroLedgers}).
 */
@Getter
public final class LevelLedgers {

    /**
     * Which players put which hazards at which positions in their level.
     */
    private final BlameLedger hazards = new BlameLedger();
    /**
     * Which players possibly just dropped a mob from which height.
     */
    private final FallBlameLedger falls = new FallBlameLedger();
    /**
     * Which player is blamed for a mob that is still burning.
     */
    private final BurnBlameLedger burns = new BurnBlameLedger();
    /**
     * When each (mob, player) pair last got an aggro so the mod can leave the pair alone for a
     * while afterwards.
     */
    private final AggroCooldown cooldown = new AggroCooldown();

    /**
     * Drops every claim in this level that the current expiry windows say is stale, and trims the
     * hazard claims down to the configured capacity.
     *
     * @param config   the loaded config, decides how long each kind of claim lives
     * @param gameTime the current server tick, decides which claims are older than that
     */
    public void pruneWith( final AggroConfig config, final long gameTime ) {
        // Expired claims are pruned before capacity is enforced, so the cap only drops claims that
        // are still live.
        hazards.pruneExpired( gameTime, config.getAttribution().getClaimLifetimeTicks() );
        // The hazard ledger is the only one with a size cap; the other ledgers are bounded by
        // their windows alone.
        hazards.enforceCapacity( config.getAttribution().getMaxTrackedBlocksPerLevel() );
        falls.pruneExpired( gameTime, config.getAttribution().getFallBlameWindowTicks() );
        burns.pruneExpired( gameTime, config.getAttribution().getLingeringBurnWindowTicks() );
        // The cooldown length doubles as its expiry window: a pair past its cooldown is already
        // ready, so forgetting it changes no answer.
        cooldown.pruneExpired( gameTime, config.getAggro().getCooldownTicks() );
    }

    /**
     * Throws every claim away in every ledger.
     */
    public void clear() {
        // Every ledger is cleared, including cooldowns, so pairs become ready again at once.
        hazards.clear();
        falls.clear();
        burns.clear();
        cooldown.clear();
    }

}
