/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.TranslationGroupMember): the host program can't be had here.
 * A member of a translation group: the content-management id of one translation.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;

public class TranslationGroupMember {

    private ManagedObjectVCMRef contentManagementId;

    public TranslationGroupMember() {
    }

    public TranslationGroupMember(ManagedObjectVCMRef contentManagementId) {
        this.contentManagementId = contentManagementId;
    }

    public ManagedObjectVCMRef getContentManagementId() throws ASException {
        return contentManagementId;
    }
}
