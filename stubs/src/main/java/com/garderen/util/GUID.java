/*
 * Stand-in for the content server's client API (com.garderen.util.GUID): the host program can't be had here.
 * A server id: 40 characters of letters, digits and underscores (e.g. 36 hex digits and a type suffix).
 */
package com.garderen.util;

import com.garderen.as.server.persist.Repository;

public class GUID {
    private final String value;

    public GUID(String value) {
        this.value = value;
    }
    /** A new unique id. */
    public static GUID generate() throws VgnException {
        return new GUID(Repository.newId());
    }
    public static boolean isValid(String value) {
        return value != null && value.matches("[0-9A-Za-z_]{40}");
    }
    @Override
    public String toString() {
        return value;
    }
}
