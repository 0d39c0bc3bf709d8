/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SortOrder): a sort term of
 * a search (the host program can't be had here). Package getters serve the search of this package.
 */
package com.garderen.as.client.common;

public class SortOrder {

    private String attr;
    private boolean descending;

    public SortOrder() {
    }

    public void setAttr(String p0) {
        attr = p0;
    }

    public void setDescending(boolean p0) {
        descending = p0;
    }

    String getAttr() {
        return attr;
    }

    boolean isDescending() {
        return descending;
    }
}
