/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ManagedObjectQueryProp):
 * the names of managed object properties a WhereTerm can test (the host program can't be had here).
 */
package com.garderen.as.client.common;

public class ManagedObjectQueryProp {

    /** The channels an item is placed in. */
    public static final String CHANNEL = "CHANNEL";
}
