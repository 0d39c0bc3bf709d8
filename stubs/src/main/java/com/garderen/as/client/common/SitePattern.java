/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SitePattern): a publishing
 * pattern naming a site (the host program can't be had here).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

public class SitePattern extends ContentPattern {

    public SitePattern(ManagedObjectVCMRef p0) {
        refs = p0 == null ? new ManagedObjectVCMRef[0] : new ManagedObjectVCMRef[] {p0};
    }

    public void setRecursiveBehavior(boolean p0) {
        recursive = p0;
    }
}
