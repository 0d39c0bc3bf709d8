/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.VersionData): the host program can't be had here.
 * One stored version of a managed object: snapshot id, number, comment, date, creator, labels.
 */
package com.garderen.as.client.common;

import java.util.Date;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;

public class VersionData {

    private ObjectId snapshotId;
    private Integer versionNumber;
    private String comment;
    private Date createDate;
    private String creator;
    private String[] labels;

    public VersionData() {
    }

    public VersionData(ObjectId snapshotId, Integer versionNumber, String comment, Date createDate, String creator,
            String[] labels) {
        this.snapshotId = snapshotId;
        this.versionNumber = versionNumber;
        this.comment = comment;
        this.createDate = createDate;
        this.creator = creator;
        this.labels = labels == null ? new String[0] : labels.clone();
    }

    public String getComment() throws ApplicationException {
        return comment;
    }

    public Date getCreateDate() throws ApplicationException {
        return createDate;
    }

    public String getCreator() throws ApplicationException {
        return creator;
    }

    public String[] getLabels() throws ApplicationException {
        return labels == null ? new String[0] : labels.clone();
    }

    public ObjectId getSnapshotId() throws ApplicationException {
        return snapshotId;
    }

    public Integer getVersionNumber() throws ApplicationException {
        return versionNumber;
    }
}
