/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.WfId): the id of a
 * workflow object (definition, process); its string form is the id. The host program can't be had here.
 */
package com.garderen.cms.client.common;

import com.garderen.util.GUID;

public class WfId {
    private final String id;

    public WfId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Whether the id has the form of a server id (see GUID.isValid). */
    public boolean isValid() {
        return GUID.isValid(id);
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
