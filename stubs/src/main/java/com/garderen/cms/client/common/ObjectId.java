/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.ObjectId): the id of an
 * object the content server holds; its string form is the id. The host program can't be had here.
 */
package com.garderen.cms.client.common;

import java.rmi.RemoteException;
import java.util.Objects;

import com.garderen.util.VgnException;

public class ObjectId {
    private String id;

    public ObjectId() throws RemoteException, VgnException {
    }

    public ObjectId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) throws VgnException, RemoteException {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectId && Objects.equals(id, ((ObjectId) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
