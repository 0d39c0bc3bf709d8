/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ref.ManagedObjectRef): the
 * host program can't be had here. A typed reference to a managed object: it wraps the object's id, which
 * is also its content management id here; two references to the same id are equal.
 */
package com.garderen.as.client.common.ref;

import java.io.Serializable;

import com.garderen.as.client.exception.ASException;
import com.garderen.cms.client.common.ObjectId;

public class ManagedObjectRef implements IManagedObjectRef, Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    public ManagedObjectRef() {
    }

    /** A reference to the object with the id (used by the stand-in's managed objects). */
    public ManagedObjectRef(String id) {
        this.id = id;
    }

    void setRefId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public ObjectId getObjectId() throws ASException {
        return id == null ? null : new ObjectId(id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ManagedObjectRef && id != null && id.equals(((ManagedObjectRef) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
