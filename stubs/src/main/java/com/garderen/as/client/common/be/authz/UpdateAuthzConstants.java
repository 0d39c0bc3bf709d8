/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.be.authz.UpdateAuthzConstants):
 * the host program can't be had here. Defaults of the background job that passes authorizations down a
 * tree: how many objects it updates at a time and the pause (seconds) between those chunks.
 */
package com.garderen.as.client.common.be.authz;

public class UpdateAuthzConstants {
    public static final Integer DEFAULT_CHUNKINTERVAL = Integer.valueOf(1);
    public static final Integer DEFAULT_CHUNKSIZE = Integer.valueOf(50);
}
