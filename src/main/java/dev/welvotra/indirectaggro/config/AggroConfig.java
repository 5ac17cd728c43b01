package dev.welvotra.indirectaggro.config;

import lombok.Getter;
import lombok.Setter;

/** The root of the config file: the master switch and one section per concern. */
@Getter
@Setter
public final class AggroConfig {

    private boolean enabled = true;
    /**
     * Each section starts at its defaults, so a file that leaves out a section keeps that
     * section's defaults when Gson reads it.
     */
    private CausesConfig causes = new CausesConfig();
    private TargetsConfig targets = new TargetsConfig();
    private AggroActionConfig aggro = new AggroActionConfig();
    private AttributionConfig attribution = new AttributionConfig();

    /** Brings every section's values into their valid ranges. */
    public void clampToValidValues() {
        causes.clampToValidValues();
        targets.clampToValidValues();
        aggro.clampToValidValues();
        attribution.clampToValidValues();
    }
}
