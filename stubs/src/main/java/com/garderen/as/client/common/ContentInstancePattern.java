/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ContentInstancePattern): a
 * publishing pattern naming content items, as placed in one channel (the host program can't be had
 * here).
 */
package com.garderen.as.client.common;

import java.util.List;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

public class ContentInstancePattern extends ContentPattern {

    /** The channel the items are published in. */
    ManagedObjectVCMRef channel;

    public ContentInstancePattern(ManagedObjectVCMRef[] p0, ManagedObjectVCMRef p1) {
        if (p0 != null) {
            refs = p0;
        }
        channel = p1;
    }

    /** The items; the channel when the pattern names none. */
    @Override
    List<String> ids() {
        List<String> ids = super.ids();
        if (ids.isEmpty() && channel != null) {
            ids.add(channel.getId());
        }
        return ids;
    }
}
