/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.StageInfo): a publishing
 * stage of a site. The host program can't be had here.
 */
package com.garderen.cms.client.common;

import com.garderen.as.client.exception.ASException;

public class StageInfo {
    private final ObjectId id;
    private final String name;

    /** Made by the deployment services. */
    public StageInfo(ObjectId id, String name) {
        this.id = id;
        this.name = name;
    }

    public ObjectId getId() throws ASException {
        return id;
    }

    public String getName() throws ASException {
        return name;
    }
}
