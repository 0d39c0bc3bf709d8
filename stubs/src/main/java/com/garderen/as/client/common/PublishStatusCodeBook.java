/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.PublishStatusCodeBook):
 * the book of publish status codes carried in object maps. The host program can't be had here. A code
 * is the name of a PublishedStatus (any case), or "-----" for an item with no publish status.
 */
package com.garderen.as.client.common;

import java.util.Locale;

import com.garderen.as.client.exception.ASException;

public class PublishStatusCodeBook {
    private static final String NO_STATUS = "-----";

    /** The description of the code, or null for a code the book doesn't know. */
    public static PublishStatusCodeDesc getDesc(String code) {
        if (code == null) {
            return null;
        }
        if (NO_STATUS.equals(code)) {
            return new PublishStatusCodeDesc("Not published");
        }
        for (PublishedStatus status : PublishedStatus.values()) {
            if (status.name().equalsIgnoreCase(code)) {
                try {
                    return new PublishStatusCodeDesc(status.getDisplayName(Locale.US));
                } catch (ASException e) {
                    return new PublishStatusCodeDesc(null);
                }
            }
        }
        return null;
    }
}
