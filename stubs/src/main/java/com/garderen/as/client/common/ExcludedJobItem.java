/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ExcludedJobItem): an item
 * a deployment job leaves out, with the reason (JobItemStatus) and the item that brought it into the
 * job. The host program can't be had here.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;

public class ExcludedJobItem {
    final String jobId;
    final boolean fatal;
    final JobItemStatus status;
    private final ManagedObjectRef itemRef;
    private final String itemName;
    private final String itemApprovalStatus;
    private final ObjectTypeRef itemTypeRef;
    private final String itemTypeDisplayName;
    private final String locale;
    private final String translationGroupId;
    private final ManagedObjectRef primaryRef;
    private final String primaryName;
    private final ObjectTypeRef primaryTypeRef;
    private final String primaryTypeDisplayName;

    ExcludedJobItem(String jobId, boolean fatal, JobItemStatus status, ManagedObjectRef itemRef, String itemName,
        String itemApprovalStatus, ObjectTypeRef itemTypeRef, String itemTypeDisplayName, String locale,
        String translationGroupId, ManagedObjectRef primaryRef, String primaryName, ObjectTypeRef primaryTypeRef,
        String primaryTypeDisplayName) {
        this.jobId = jobId;
        this.fatal = fatal;
        this.status = status;
        this.itemRef = itemRef;
        this.itemName = itemName;
        this.itemApprovalStatus = itemApprovalStatus;
        this.itemTypeRef = itemTypeRef;
        this.itemTypeDisplayName = itemTypeDisplayName;
        this.locale = locale;
        this.translationGroupId = translationGroupId;
        this.primaryRef = primaryRef;
        this.primaryName = primaryName;
        this.primaryTypeRef = primaryTypeRef;
        this.primaryTypeDisplayName = primaryTypeDisplayName;
    }

    public Boolean getFatal() {
        return fatal;
    }

    public String getItemApprovalStatus() {
        return itemApprovalStatus;
    }

    public JobItemStatus getItemJobStatus() {
        return status;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemObjectTypeDisplayName() {
        return itemTypeDisplayName;
    }

    public ObjectTypeRef getItemObjectTypeRef() {
        return itemTypeRef;
    }

    public ManagedObjectRef getItemRef() {
        return itemRef;
    }

    public String getJobId() {
        return jobId;
    }

    public String getLocale() {
        return locale;
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public String getPrimaryObjectTypeDisplayName() {
        return primaryTypeDisplayName;
    }

    public ObjectTypeRef getPrimaryObjectTypeRef() {
        return primaryTypeRef;
    }

    public ManagedObjectRef getPrimaryRef() {
        return primaryRef;
    }

    /** The job takes its items directly, so no excluded item has a referrer. */
    public String getReferrerName() {
        return null;
    }

    public String getReferrerObjectTypeDisplayName() {
        return null;
    }

    public ObjectTypeRef getReferrerObjectTypeRef() {
        return null;
    }

    public ManagedObjectVCMRef getReferrerRef() {
        return null;
    }

    public String getReferrerRelation() {
        return null;
    }

    public String getTranslationGroupId() {
        return translationGroupId;
    }
}
