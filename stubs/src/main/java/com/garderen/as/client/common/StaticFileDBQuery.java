/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.StaticFileDBQuery): a query
 * over the stored static files (the host program can't be had here). Placed under ManagedObjectDBQuery:
 * callers test for it among managed object queries.
 */
package com.garderen.as.client.common;

import java.util.List;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.persist.Repository;

public class StaticFileDBQuery extends ManagedObjectDBQuery {

    public StaticFileDBQuery() throws ApplicationException, ValidationException {
    }

    @Override
    List<?> candidates(RequestParameters rp) {
        return Repository.all(StaticFile.class);
    }

    public void addOrderByFileSize(boolean p0) {
        addOrder(WhereTerm.FILE_SIZE, p0);
    }

    public void addWhereClause(StaticFileWhereClause p0) throws ApplicationException, ValidationException {
        addClause(p0);
    }

    public void setWhereClause(StaticFileWhereClause p0) throws ASException {
        setClause(p0);
    }
}
