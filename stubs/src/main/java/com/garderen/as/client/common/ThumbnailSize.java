/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ThumbnailSize): the host program can't be had here.
 */
package com.garderen.as.client.common;

public class ThumbnailSize {
    public static final String TINY = "TINY";
}
