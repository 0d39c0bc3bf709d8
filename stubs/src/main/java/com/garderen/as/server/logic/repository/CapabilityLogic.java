/*
 * Stand-in for the content server's repository capability logic
 * (com.garderen.as.server.logic.repository.CapabilityLogic). The host program can't be had here.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.Capability;

public class CapabilityLogic {
    /** The capability an ACL entry grants a group to hand the object's roles on (spelled as callers spell it). */
    public static final Capability AUTH_DELAGATE_TO_ROLE = AuthzCapabilities.DELEGATE_TO_ROLE;
}
