package dev.welvotra.indirectaggro.logic;

import java.util.UUID;

/**
 * Keys {@link AggroCooldown} by the (mob, player) pair whose cooldown it tracks.
 *
 * @param mobId    which particular mob
 * @param playerId which player
 */
public record AggroPair(UUID mobId, UUID playerId) {}
