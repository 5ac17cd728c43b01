package dev.welvotra.indirectaggro.logic;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The hazard categories the mod blames players for, each with the key users toggle it by in the
 * config file.
 */
@Getter
@RequiredArgsConstructor
public enum AggroCause {
    /**
     * Harm from lava.
     */
    LAVA( "lava" ),
    /**
     * Harm from a fire block.
     */
    FIRE( "fire" ),
    /**
     * Harm from a cactus block.
     */
    CACTUS( "cactus" ),
    /**
     * A fall after a player broke the block the mob stood on.
     */
    FALL( "fallAfterBlockRemoved" );

    /**
     * The key the config file uses for this cause.
     */
    private final String configKey;

}
