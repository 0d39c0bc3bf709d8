/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SortFilter): a sort term of
 * a search filter set (the host program can't be had here).
 */
package com.garderen.as.client.common;

public class SortFilter {

    String attribute;
    boolean descending;

    public SortFilter(String p0) {
        attribute = p0;
    }

    public void setDescending(boolean p0) {
        descending = p0;
    }
}
