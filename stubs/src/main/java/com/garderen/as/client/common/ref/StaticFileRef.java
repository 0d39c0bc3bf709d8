/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ref.StaticFileRef): the host
 * program can't be had here. A reference to a static file by its id.
 */
package com.garderen.as.client.common.ref;

import com.garderen.cms.client.common.ObjectId;

public class StaticFileRef extends ManagedObjectRef {
    private static final long serialVersionUID = 1L;

    /** The id as an ObjectId (as callers pass it) or as its string. */
    public StaticFileRef(Object id) {
        super(id instanceof ObjectId ? ((ObjectId) id).getId() : id == null ? null : id.toString());
    }
}
