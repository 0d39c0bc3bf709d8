/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.WfDefinitionBundle): the
 * fields of a workflow definition, either read from the server (only the fields the flags asked for) or
 * filled by the caller to describe a definition about to be submitted. The host program can't be had
 * here.
 */
package com.garderen.cms.client.common;

import java.rmi.RemoteException;

import javax.ejb.RemoveException;

import com.garderen.authz.client.AccessControlList;
import com.garderen.util.VgnException;

public class WfDefinitionBundle extends CMSObjectBundle {
    private String projectPath;
    private String placementPath;
    private String deploymentType;
    private String lastModComment;
    private String editorStyle;
    private AccessControlList acl;

    public WfDefinitionBundle() throws RemoteException, RemoveException, VgnException {
    }

    /** A bundle read from a stored definition (made by the workflow definition). */
    public WfDefinitionBundle(ObjectId id, String name, String creator, String projectPath, String editorStyle,
            AccessControlList acl) {
        super(id, name, creator);
        this.projectPath = projectPath;
        this.editorStyle = editorStyle;
        this.acl = acl;
    }

    public AccessControlList getAcl() throws CMSException, RemoteException {
        return acl;
    }

    public String getEditorStyle() {
        return editorStyle;
    }

    public String getProjectPath() throws VgnException, RemoteException {
        return projectPath;
    }

    public void setDeploymentType(String deploymentType) throws VgnException, RemoteException, RemoveException {
        this.deploymentType = deploymentType;
    }

    public void setLastModComment(String lastModComment) throws VgnException, RemoteException, RemoveException {
        this.lastModComment = lastModComment;
    }

    public void setPlacementPath(String placementPath) throws VgnException, RemoteException, RemoveException {
        this.placementPath = placementPath;
    }

    public void setProjectPath(String projectPath) throws VgnException, RemoteException, RemoveException {
        this.projectPath = projectPath;
    }

    /** Read by the file operations that create the definition this bundle describes. */
    public String getLastModComment() {
        return lastModComment;
    }
}
