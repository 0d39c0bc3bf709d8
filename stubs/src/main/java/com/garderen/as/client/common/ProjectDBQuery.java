/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ProjectDBQuery): a query
 * over the stored folders (the host program can't be had here).
 */
package com.garderen.as.client.common;

import java.util.List;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.persist.Repository;

public class ProjectDBQuery extends VCMObjectDBQuery {

    public ProjectDBQuery() throws ASException {
    }

    @Override
    List<?> candidates(RequestParameters rp) {
        return Repository.all(Project.class);
    }

    public void setWhereClause(ProjectWhereClause p0) throws ASException {
        setClause(p0);
    }
}
