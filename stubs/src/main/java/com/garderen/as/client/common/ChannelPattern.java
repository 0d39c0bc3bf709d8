/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ChannelPattern): a
 * publishing pattern naming channels (the host program can't be had here).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

public class ChannelPattern extends ContentPattern {

    public ChannelPattern(ManagedObjectVCMRef[] p0) {
        if (p0 != null) {
            refs = p0;
        }
    }

    public void setRecursiveBehavior(boolean p0) {
        recursive = p0;
    }
}
