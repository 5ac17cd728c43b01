package dev.welvotra.indirectaggro;

import com.mojang.logging.LogUtils;

import lombok.experimental.UtilityClass;

import org.slf4j.Logger;

/** The mod's debug log, shown when the logger of this package is set to debug. */
@UtilityClass
public class AggroLog {

    /**
     * LogUtils.getLogger names the logger after this class, so this package's logger level decides
     * whether these lines show.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    /** Logs a debug line with slf4j's {@code {}} placeholders. */
    public static void reportDebug(String format, Object... args) {
        // slf4j fills the placeholders only when debug is on, so callers should pass values, not
        // prebuilt strings.
        LOGGER.debug(format, args);
    }
}
