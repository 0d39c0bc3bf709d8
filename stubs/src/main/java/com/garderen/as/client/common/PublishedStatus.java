/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.PublishedStatus): the
 * publish state of an item on a site, worked out from the recorded deployment jobs. The host program
 * can't be had here.
 */
package com.garderen.as.client.common;

import java.util.Locale;

import com.garderen.as.client.exception.ASException;

public enum PublishedStatus {
    INPROCESS("In process"), PUBLISHED("Published"), STALE("Stale"), UNKNOWN("Unknown"), UNPUBLISHED("Unpublished");

    private final String displayName;

    PublishedStatus(String displayName) {
        this.displayName = displayName;
    }

    /** The server ships English names only. */
    public String getDisplayName(Locale locale) throws ASException {
        return displayName;
    }
}
