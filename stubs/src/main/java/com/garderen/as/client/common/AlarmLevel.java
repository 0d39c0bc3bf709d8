/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.AlarmLevel): the host program can't be had here.
 */
package com.garderen.as.client.common;

public class AlarmLevel {
    public static final String ERROR = "ERROR";
}
