/*
 * Stand-in for the content server's client API (com.garderen.authz.client.AuthzCapabilities): the host program can't be had here.
 */
package com.garderen.authz.client;

public class AuthzCapabilities {
    /** The capability an entry grants to hand its agent's rights on to a role. */
    public static final Capability DELEGATE_TO_ROLE = new Capability("AUTHZ", "DELEGATE_TO_ROLE");
}
