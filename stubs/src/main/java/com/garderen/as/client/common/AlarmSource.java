/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.AlarmSource): the host program can't be had here.
 */
package com.garderen.as.client.common;

public class AlarmSource {
    public static final String SYSTEM = "SYSTEM";
}
