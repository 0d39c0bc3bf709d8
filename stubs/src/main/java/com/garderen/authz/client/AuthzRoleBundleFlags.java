/*
 * Stand-in for the content server's client API (com.garderen.authz.client.AuthzRoleBundleFlags): the host program can't be had here.
 * Which fields of a role bundle the caller asks for.
 */
package com.garderen.authz.client;

import com.garderen.util.VgnException;

public class AuthzRoleBundleFlags {
    boolean name;
    boolean description;

    public AuthzRoleBundleFlags() throws VgnException {
    }
    public void setDescription() throws VgnException {
        description = true;
    }
    public void setName() throws VgnException {
        name = true;
    }
}
