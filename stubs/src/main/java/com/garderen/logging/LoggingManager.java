// Stand-in for the host program's logging library (com.garderen.logging.LoggingManager):
// hands out the log4j-backed ContextLogger stand-in.
package com.garderen.logging;

import com.garderen.logging.context.ContextLogger;

/**
 * Entry point that returns the logger for a class.
 */
public final class LoggingManager {

    private LoggingManager() {
    }

    public static ContextLogger getContextLogger(Class<?> type) {
        return ContextLogger.getLogger(type);
    }
}
