/*
 * Stand-in for the content server's console capability logic (com.garderen.as.ui.common.logic.CapabilityLogic).
 * The host program can't be had here. The signed-in user holds every capability.
 */
package com.garderen.as.ui.common.logic;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.server.persist.Repository;

public class CapabilityLogic {
    /** Whether the current user administers the server: every signed-in user does. */
    public static boolean hasAdminCapability() throws ASException {
        return Repository.getCurrentUser() != null;
    }
}
