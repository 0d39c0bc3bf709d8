/*
 * Stand-in for the content server's client API (com.garderen.cms.client.javabean.WfPayload): the content
 * objects a workflow process carries. The host program can't be had here.
 */
package com.garderen.cms.client.javabean;

import java.rmi.RemoteException;
import java.util.List;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

public class WfPayload {
    private final List<ObjectId> contents;

    WfPayload(List<ObjectId> contents) {
        this.contents = contents;
    }

    public void addContent(ObjectId id) throws CMSException, RemoteException {
        if (!contents.contains(id)) {
            contents.add(id);
        }
    }

    public void removeContent(ObjectId id) throws CMSException, RemoteException {
        contents.remove(id);
    }

    public ObjectId[] getContents() throws CMSException, RemoteException {
        return contents.toArray(new ObjectId[contents.size()]);
    }
}
