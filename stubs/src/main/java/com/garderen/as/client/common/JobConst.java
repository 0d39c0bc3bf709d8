/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.JobConst): deployment
 * job constants. The host program can't be had here. The unapproved-content policies say what a job
 * does with unapproved descendants of the items it deploys.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASException;
import com.garderen.config.client.common.ConfigException;

public class JobConst {
    private static final int UC_POLICY_STRICT = 1;
    public static final int UC_POLICY_MODERATE = 2;
    private static final int UC_POLICY_LENIENT = 3;

    /** The policy named "strict", "moderate" or "lenient" (any case). */
    public static int getPolicyFromName(Object name) throws ASException, ConfigException {
        String s = name == null ? "" : name.toString().trim();
        if ("strict".equalsIgnoreCase(s)) {
            return UC_POLICY_STRICT;
        }
        if ("moderate".equalsIgnoreCase(s)) {
            return UC_POLICY_MODERATE;
        }
        if ("lenient".equalsIgnoreCase(s)) {
            return UC_POLICY_LENIENT;
        }
        throw new ASException("Unknown unapproved content policy: " + name);
    }
}
