/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ApplicationObjectData): the host program can't be had here.
 * Base of the type-model beans (object types, relations, attribute definitions, references): an id
 * and the bean it belongs to (a relation's type, an attribute definition's relation).
 */
package com.garderen.as.client.common;

import com.garderen.cms.client.common.ObjectId;

public class ApplicationObjectData {

    private ObjectId id;

    private ApplicationObjectData parentData;

    public ApplicationObjectData() {
    }

    public ApplicationObjectData(ObjectId id, ApplicationObjectData parentData) {
        this.id = id;
        this.parentData = parentData;
    }

    public ObjectId getId() {
        return id;
    }

    public ApplicationObjectData getParentData() {
        return parentData;
    }

}
