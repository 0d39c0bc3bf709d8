/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ChannelDBQuery): a query
 * over the stored channels (the host program can't be had here).
 */
package com.garderen.as.client.common;

import java.util.List;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.server.persist.Repository;

public class ChannelDBQuery extends VCMObjectDBQuery {

    public ChannelDBQuery() throws ASException {
    }

    @Override
    List<?> candidates(RequestParameters rp) {
        return Repository.all(Channel.class);
    }

    public void addOrderByOrderAsSibling() throws ASException {
        addOrder(WhereTerm.ORDER_AS_SIBLING, true);
    }

    public void addWhereClause(WhereClause p0) throws ASException {
        addClause(p0);
    }

    /** The query's (first) where clause; a channel where clause is made for a query without one. */
    public Object getWhereClause() throws ASException {
        if (clauses.isEmpty()) {
            clauses.add(new ChannelWhereClause());
        }
        return clauses.get(0);
    }

    public void setWhereClause(ChannelWhereClause p0) throws ASException {
        setClause(p0);
    }
}
