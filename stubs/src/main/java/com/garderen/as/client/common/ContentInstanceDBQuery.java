/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ContentInstanceDBQuery): a
 * query over the stored content instances of one content type (the host program can't be had here).
 * Placed under ManagedObjectDBQuery: callers test for it among managed object queries.
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.server.persist.Repository;

public class ContentInstanceDBQuery extends ManagedObjectDBQuery {

    private ContentTypeRef contentType;

    /** A null type: instances of every content type. */
    public ContentInstanceDBQuery(ContentTypeRef p0) throws ASException {
        contentType = p0;
    }

    @Override
    List<?> candidates(RequestParameters rp) {
        List<ContentInstance> instances = Repository.all(ContentInstance.class);
        if (contentType == null) {
            return instances;
        }
        Set<String> type = WhereTerm.idsOf(contentType);
        List<ContentInstance> ofType = new ArrayList<ContentInstance>();
        for (ContentInstance instance : instances) {
            if (WhereTerm.intersects(WhereTerm.ids(instance, WhereTerm.OBJECT_TYPE), type)) {
                ofType.add(instance);
            }
        }
        return ofType;
    }

    public void addOrderByAttribute(String p0) throws ASException {
        addOrderByAttribute(p0, true);
    }

    public void addOrderByAttribute(String p0, boolean p1) {
        addOrder(WhereTerm.ATTRIBUTE + p0, p1);
    }

    public void addWhereClause(ContentInstanceWhereClause p0) throws ASException {
        addClause(p0);
    }

    public void setWhereClause(ContentInstanceWhereClause p0) throws ASException {
        setClause(p0);
    }
}
