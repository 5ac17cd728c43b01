package dev.welvotra.indirectaggro.config;

import dev.welvotra.indirectaggro.logic.AggroCause;

import lombok.Getter;
import lombok.Setter;

/** Which aggro causes may be blamed on a player. */
@Getter
@Setter
public final class CausesConfig {

    private boolean lava = true;
    private boolean fire = true;
    private boolean cactus = true;
    private boolean fallAfterBlockRemoved = true;

    /** Every flag is a boolean, so all values are valid as-is. */
    public void clampToValidValues() {
    }

    /** @return whether a player-made hazard can be blamed for the given cause */
    public boolean isCauseEnabled(AggroCause cause) {
        // The switch has no default, so adding an AggroCause constant without a case here stops
        // this from compiling.
        return switch (cause) {
            case LAVA -> lava;
            case FIRE -> fire;
            case CACTUS -> cactus;
            // A fall is only blamed when the player removed a block the mob stood on, so this flag
            // is named for that case.
            case FALL -> fallAfterBlockRemoved;
        };
    }
}
