/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ThumbnailFormat): the host program can't be had here.
 */
package com.garderen.as.client.common;

public class ThumbnailFormat {
    public static final String DEFAULT = "DEFAULT";
}
