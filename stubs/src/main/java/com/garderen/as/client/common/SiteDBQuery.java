/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SiteDBQuery): a query over
 * the stored sites (the host program can't be had here).
 */
package com.garderen.as.client.common;

import java.util.List;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.persist.Repository;

public class SiteDBQuery extends VCMObjectDBQuery {

    public SiteDBQuery() throws ASException {
    }

    @Override
    List<?> candidates(RequestParameters rp) {
        return Repository.all(Site.class);
    }

    public void addWhereClause(SiteWhereClause p0) throws ASException {
        addClause(p0);
    }

    public void setWhereClause(SiteWhereClause p0) throws ASException {
        setClause(p0);
    }
}
