/*
 * Stand-in for the content server's client API (com.garderen.cms.client.javabean.QueryOps): runs a
 * query over the stored workflow definitions and hands out its results in portions, as bundles with
 * the fields the query asked for. The host program can't be had here.
 */
package com.garderen.cms.client.javabean;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionQuery;
import com.garderen.cms.client.common.WfDefinitionWhereClause;
import com.garderen.util.VgnException;

public class QueryOps {
    private WfDefinitionQuery query;
    private List<WfDefinition> results;
    private int next;

    public void closeObjectQuery() throws VgnException, RemoteException {
        query = null;
        results = null;
    }

    public int getObjectCount(WfDefinitionQuery query) throws VgnException, RemoteException {
        return select(query).size();
    }

    /** The next results of the running query, at most count of them. */
    public CMSObjectBundle[] getObjectQueryResults(int count) throws VgnException, RemoteException {
        if (results == null) {
            throw new VgnException("No query is running");
        }
        int end = Math.min(results.size(), next + count);
        CMSObjectBundle[] bundles = new CMSObjectBundle[end - next];
        for (int i = 0; i < bundles.length; i++) {
            bundles[i] = results.get(next + i).getBundle(query.getReturns());
        }
        next = end;
        return bundles;
    }

    public void runObjectQuery(WfDefinitionQuery query) throws VgnException, RemoteException {
        this.results = select(query);
        this.query = query;
        this.next = 0;
    }

    private static List<WfDefinition> select(WfDefinitionQuery query) throws VgnException {
        WfDefinitionWhereClause where = query.getWhereClause();
        List<WfDefinition> list = new ArrayList<WfDefinition>();
        try {
            for (WfDefinition definition : WfDefinition.all()) {
                if (where == null || where.matches(folderId(definition), WfDefinition.TYPE)) {
                    list.add(definition);
                }
            }
        } catch (ApplicationException e) {
            throw new VgnException("Cannot run the workflow definition query", e);
        }
        Boolean ascending = query.getOrderByNameAscending();
        if (ascending != null) {
            Comparator<WfDefinition> byName = Comparator.comparing(WfDefinition::name,
                    Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
            Collections.sort(list, ascending.booleanValue() ? byName : byName.reversed());
        }
        return list;
    }

    private static ObjectId folderId(WfDefinition definition) throws ApplicationException {
        Project folder = definition.folder();
        return folder == null ? null : folder.getProjectData().getId();
    }
}
