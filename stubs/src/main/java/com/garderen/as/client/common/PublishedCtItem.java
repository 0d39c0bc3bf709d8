/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.PublishedCtItem): a
 * content type of a site on one of its stages, with its publish status there
 * (DeploymentUtil.getPublishedCTsForSite). The host program can't be had here. A stage's id is its name.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;

public class PublishedCtItem {
    private final String id;
    private final String name;
    private final String stage;
    private final PublishedStatus status;

    /** For DeploymentUtil. */
    public PublishedCtItem(String id, String name, String stage, PublishedStatus status) {
        this.id = id;
        this.name = name;
        this.stage = stage;
        this.status = status;
    }

    public ObjectId getId() throws ApplicationException {
        return new ObjectId(id);
    }

    public String getName() throws ApplicationException {
        return name;
    }

    public ObjectId getStageId() throws ApplicationException {
        return new ObjectId(stage);
    }

    public String getStageName() throws ApplicationException {
        return stage;
    }

    /** The name of the publish status. */
    public String getStatus() throws ApplicationException {
        return status.name();
    }
}
