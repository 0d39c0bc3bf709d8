/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.JobItemInfo): one item of a
 * publishing job. The host program can't be had here.
 */
package com.garderen.cms.client.common;

import com.garderen.as.client.exception.ASException;

public class JobItemInfo {
    private final ObjectId itemId;

    /** Made by the deployment services. */
    public JobItemInfo(ObjectId itemId) {
        this.itemId = itemId;
    }

    public ObjectId getItemId() throws ASException {
        return itemId;
    }
}
