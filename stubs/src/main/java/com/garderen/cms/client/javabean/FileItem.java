/*
 * Stand-in for the content server's client API (com.garderen.cms.client.javabean.FileItem): the object a
 * finished file submission stored. The host program can't be had here.
 */
package com.garderen.cms.client.javabean;

import java.rmi.RemoteException;

import javax.ejb.RemoveException;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.VgnException;

public class FileItem {
    private final ObjectId id;

    FileItem(ObjectId id) {
        this.id = id;
    }

    public ObjectId getId() throws VgnException, RemoteException, RemoveException {
        return id;
    }
}
