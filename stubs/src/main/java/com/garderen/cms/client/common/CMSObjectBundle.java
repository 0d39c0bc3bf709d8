/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.CMSObjectBundle): the
 * fields of a server object that a query or a getBundle call asked for. The host program can't be had
 * here.
 */
package com.garderen.cms.client.common;

import java.rmi.RemoteException;

import com.garderen.util.VgnException;

public class CMSObjectBundle {
    private ObjectId id;
    private String name;
    private String creator;

    protected CMSObjectBundle() {
    }

    protected CMSObjectBundle(ObjectId id, String name, String creator) {
        this.id = id;
        this.name = name;
        this.creator = creator;
    }

    public String getCreator() throws VgnException, RemoteException {
        return creator;
    }

    public ObjectId getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
