/*
 * Stand-in for the content server's client API (com.garderen.authz.client.AuthzConstants): the host program can't be had here.
 */
package com.garderen.authz.client;

public class AuthzConstants {
    /** The group every user belongs to. */
    public static final String ALL_USERS = "ALL_USERS";
}
