/*
 * Stand-in for the content server's client API (com.garderen.as.client.sdo.InheritanceLevelType): the host
 * program can't be had here. How far a folder's, channel's or site's ACL is passed down to what it holds.
 */
package com.garderen.as.client.sdo;

public enum InheritanceLevelType {
    INHERIT_ALL_RECURSIVELY, INHERIT_NONE;
}
