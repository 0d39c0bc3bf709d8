/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SiteSegmentProfileAssocData): the host program can't be had here.
 * A segment profile (audience) associated with a site.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;

public class SiteSegmentProfileAssocData {

    private ManagedObjectVCMRef segmentProfileId;

    public SiteSegmentProfileAssocData() throws ASException {
    }

    public void setSegmentProfileId(ManagedObjectVCMRef segmentProfileId) throws ASException {
        this.segmentProfileId = segmentProfileId;
    }

    @Override
    public String toString() {
        return "SiteSegmentProfileAssocData[" + (segmentProfileId == null ? null : segmentProfileId.getId()) + "]";
    }
}
