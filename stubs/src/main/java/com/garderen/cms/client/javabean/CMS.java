/*
 * Stand-in for the content server's client API (com.garderen.cms.client.javabean.CMS): finds stored objects
 * by id or by folder path (workflow definitions first, then folders; an object by its folder's path and
 * its name) and hands out file and query operations. The host program can't be had here.
 */
package com.garderen.cms.client.javabean;

import java.rmi.RemoteException;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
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
        if (folder != null) {
            return folder.getProjectData().getId();
        }
        // an object in a folder: the folder's path, then its name
        int slash = path == null ? -1 : path.lastIndexOf('/');
        try {
            for (ManagedObject mo : Repository.all(ManagedObject.class)) {
                if (slash >= 0 && path.substring(0, slash).equals(mo.getLogicalPath())
                        && path.substring(slash + 1).equals(mo.getName())) {
                    return new ObjectId(mo.getContentManagementId().getId());
                }
            }
        } catch (ASException e) {
            throw new VgnException("Cannot find the object " + path, e);
        }
        return null;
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
