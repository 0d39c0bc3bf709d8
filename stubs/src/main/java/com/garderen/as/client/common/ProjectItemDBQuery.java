/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ProjectItemDBQuery): a
 * query over a folder's contents, its sub-folders and the objects it holds (the host program can't be
 * had here). Placed under ContainerItemDBQuery: callers test for it among container item queries.
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.List;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.persist.Repository;

public class ProjectItemDBQuery extends ContainerItemDBQuery {

    public ProjectItemDBQuery() throws ASException {
    }

    @Override
    List<?> containers() {
        return Repository.all(Project.class);
    }

    @Override
    List<?> leaves() {
        List<ManagedObject> items = new ArrayList<ManagedObject>();
        for (ManagedObject mo : Repository.all(ManagedObject.class)) {
            if (!(mo instanceof Channel || mo instanceof Site || mo instanceof AsLocale)) {
                items.add(mo);
            }
        }
        return items;
    }

    public ManagedObjectDBQuery getLeafItemQuery() {
        return leafItemQuery;
    }

    public void setSubQueryOrderAscending(boolean p0) {
        subQueryOrderAscending = p0;
    }

    public void setWhereClause(ProjectItemWhereClause p0) throws ASException {
        setClause(p0);
    }
}
