/*
 * Stand-in for the content server's client API (com.garderen.authz.client.AuthzGroupBundleFlags): the host program can't be had here.
 * Which fields of a group bundle the caller asks for.
 */
package com.garderen.authz.client;

import com.garderen.config.client.common.ConfigException;

public class AuthzGroupBundleFlags {
    boolean name;

    public AuthzGroupBundleFlags() throws AuthzException, ConfigException {
    }
    public void setName() throws AuthzException, ConfigException {
        name = true;
    }
}
