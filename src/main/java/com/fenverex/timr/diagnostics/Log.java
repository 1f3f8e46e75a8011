package com.fenverex.timr.diagnostics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app-wide SLF4J logger of the older classes, which log through Log.getLogger() instead of a
 * logger of their own.
 */
public final class Log {

    private static final Logger LOGGER = LoggerFactory.getLogger("timr");

    private Log() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
