/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SiteFormatAssocData): the host program can't be had here.
 * A format (rendition) a site offers: the format object, whether it is active and the default.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;

public class SiteFormatAssocData {

    private ManagedObjectVCMRef formatId;
    private boolean active;
    private boolean isDefault;

    public SiteFormatAssocData() throws ASException {
    }

    public void setActive(boolean active) throws ASException {
        this.active = active;
    }

    public void setDefault(boolean isDefault) throws ASException {
        this.isDefault = isDefault;
    }

    public void setFormatId(ManagedObjectVCMRef formatId) throws ASException {
        this.formatId = formatId;
    }

    @Override
    public String toString() {
        return "SiteFormatAssocData[" + (formatId == null ? null : formatId.getId()) + (active ? " active" : "")
                + (isDefault ? " default" : "") + "]";
    }
}
