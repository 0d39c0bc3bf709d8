/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.MultiTypesDBQuery): one
 * query over several kinds of content, the union of the content instance and static file queries added
 * to it (or all content once setMatchAllContents(true)), narrowed by its own where clause (the host
 * program can't be had here).
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.persist.Repository;

public class MultiTypesDBQuery extends Query {

    private final List<Query> queries = new ArrayList<Query>();

    private boolean matchAllContents;

    public MultiTypesDBQuery() throws ASException {
    }

    @Override
    List<?> candidates(RequestParameters rp) {
        Set<Object> all = new LinkedHashSet<Object>();
        if (matchAllContents) {
            all.addAll(Repository.all(ContentInstance.class));
            all.addAll(Repository.all(StaticFile.class));
        } else {
            for (Query query : queries) {
                all.addAll(query.select(rp));
            }
        }
        return new ArrayList<Object>(all);
    }

    public void addQuery(ContentInstanceDBQuery p0) throws ASException {
        queries.add(p0);
    }

    public void addQuery(StaticFileDBQuery p0) throws ASException {
        queries.add(p0);
    }

    // Every stored field is returned with the objects: these choose nothing more.
    public void addReturnsCreationTime() throws ASException {
    }

    public void addReturnsCreator() throws ASException {
    }

    public void addReturnsLastModTime() throws ASException {
    }

    public void addReturnsLastModifier() throws ASException {
    }

    public void setMatchAllContents(boolean p0) throws ASException {
        matchAllContents = p0;
    }

    public void setWhereClause(ManagedObjectWhereClause p0) throws ASException {
        setClause(p0);
    }
}
