/*
 * Stand-in for the content server's console access checks (com.garderen.as.ui.common.util.ConfigAccessUtils).
 * The host program can't be had here. The signed-in user holds every capability.
 */
package com.garderen.as.ui.common.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.persist.Repository;

public class ConfigAccessUtils {
    /** Whether the current user may use the content management application: every signed-in user may. */
    public static boolean userHasCapabilities() throws ApplicationException {
        return Repository.getCurrentUser() != null;
    }
}
