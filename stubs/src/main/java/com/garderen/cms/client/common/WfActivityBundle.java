/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.WfActivityBundle): the id
 * and name of an activity of a workflow process. The host program can't be had here.
 */
package com.garderen.cms.client.common;

public class WfActivityBundle {
    private final ObjectId id;
    private final String name;

    /** Made by the workflow process that holds the activity. */
    public WfActivityBundle(ObjectId id, String name) {
        this.id = id;
        this.name = name;
    }

    public ObjectId getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
