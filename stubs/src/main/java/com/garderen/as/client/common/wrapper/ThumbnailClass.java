/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.wrapper.ThumbnailClass): the host program can't be had here.
 */
package com.garderen.as.client.common.wrapper;

public class ThumbnailClass {
    public static final String CATEGORY = "CATEGORY";
    public static final String PROJECT = "PROJECT";
}
