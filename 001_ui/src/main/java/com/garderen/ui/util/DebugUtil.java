package com.garderen.ui.util;

import com.garderen.logging.context.ContextLogger;

import java.util.Iterator;
import java.util.Map;

/**
 * Utility class which provides specific methods used for debugging the UI framework.
 * <p>
 * The debugging output is written to the provided logger.
 * </p> 
 */
public final class DebugUtil {
    /**
     * Private constructor preventing this class from ever being instantiated.
     */
    private DebugUtil() {
        // Very stoically private
    }

    /**
     * Logs a map to the application log
     * 
     * @param log
     *            The logger to use to write out the data
     * @param map
     *            The map to log in the log
     * @param message
     *            A debug message
     */
    public static void logMap(final ContextLogger log, final Map<?, ?> map, final String message) {
        // The message is logged even when the map is null. Debug is not checked first, so entries
        // are concatenated even when debug output is off.
        if (null != message) {
            log.debug(message);
        }
        if (null == map) {
            return;
        }

        for (final Iterator<?> iterator = map.entrySet().iterator(); iterator.hasNext();) {
            final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
            // One line per entry as "key : value", in the map's iteration order.
            log.debug(entry.getKey() + " : " + entry.getValue());
        }
    }
}
