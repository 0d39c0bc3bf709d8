/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ProjectData): the host program can't be had here.
 * The data of a project (folder): id, name, description, path (e.g. "/Content/News"), parent
 * project, access control list and authorized groups.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;

public class ProjectData {

    private ObjectId id;
    private String name;
    private String description;
    private String projectPath;
    private ObjectId parentProjectId;
    private AccessControlList acl;
    private String[] authorizedGroups = new String[0];

    public ProjectData() {
    }

    public ProjectData(ObjectId id, String name, String description, String projectPath, ObjectId parentProjectId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.projectPath = projectPath;
        this.parentProjectId = parentProjectId;
    }

    public AccessControlList getAcl() {
        return acl;
    }

    public ObjectId getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ObjectId getParentProjectId() throws ApplicationException {
        return parentProjectId;
    }

    public String getProjectPath() {
        return projectPath;
    }

    public void setAcl(AccessControlList acl) {
        this.acl = acl;
    }

    public void setAuthorizedGroups(String[] authorizedGroups) {
        this.authorizedGroups = authorizedGroups == null ? new String[0] : authorizedGroups.clone();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(ObjectId id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentProjectId(ObjectId parentProjectId) {
        this.parentProjectId = parentProjectId;
    }

    public void setProjectPath(String projectPath) {
        this.projectPath = projectPath;
    }

    String getDescription() {
        return description;
    }
}
