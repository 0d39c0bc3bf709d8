/*
 * Stand-in for the content server's client API (com.garderen.cms.client.javabean.CMS): finds stored objects
 * by id or by folder path (workflow definitions first, then folders) and hands out file and query
 * operations. The host program can't be had here.
 */
package com.garderen.cms.client.javabean;

import java.rmi.RemoteException;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.persist.Repository;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.VgnException;

public class CMS {
    public Object findObjectById(ObjectId id) throws VgnException, RemoteException {
        WfDefinition definition = WfDefinition.find(id.getId());
        return definition != null ? definition : Repository.get(id.getId());
    }

    public Object findObjectByProjectPath(String path) throws VgnException, RemoteException {
        WfDefinition definition = WfDefinition.findByPath(path);
        return definition != null ? definition : folder(path);
    }

    public ObjectId findObjectIdByProjectPath(String path) throws VgnException, RemoteException {
        WfDefinition definition = WfDefinition.findByPath(path);
        if (definition != null) {
            return new ObjectId(definition.getId().getId());
        }
        Project folder = folder(path);
        return folder == null ? null : folder.getProjectData().getId();
    }

    public FileOps getFileOps() throws VgnException, RemoteException {
        return new FileOps();
    }

    public QueryOps getQueryOps() throws VgnException, RemoteException {
        return new QueryOps();
    }

    private static Project folder(String path) throws VgnException {
        try {
            return Project.findProjectByPath(path);
        } catch (ApplicationException e) {
            throw new VgnException("Cannot find the folder " + path, e);
        }
    }
}
