/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ChannelItemDBQuery): a
 * query over a channel's contents, its sub-channels and the items placed in it (the host program can't
 * be had here). Placed under ContainerItemDBQuery: callers test for it among container item queries.
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.List;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.persist.Repository;

public class ChannelItemDBQuery extends ContainerItemDBQuery {

    private final ChannelDBQuery subContainerQuery;

    public ChannelItemDBQuery() throws ASException {
        subContainerQuery = new ChannelDBQuery();
        subContainerQuery.setWhereClause(new ChannelWhereClause());
    }

    @Override
    List<?> containers() {
        return Repository.all(Channel.class);
    }

    @Override
    List<?> leaves() {
        List<ManagedObject> items = new ArrayList<ManagedObject>();
        for (ManagedObject mo : Repository.all(ManagedObject.class)) {
            if (!(mo instanceof Channel || mo instanceof Site || mo instanceof ObjectType || mo instanceof AsLocale)) {
                items.add(mo);
            }
        }
        return items;
    }

    @Override
    VCMObjectDBQuery containerQuery() {
        return subContainerQuery;
    }

    public void addOrderByManagedObjectStatus(boolean p0) {
        addOrder(WhereTerm.STATUS, p0);
    }

    public void addOrderByPublishDate(boolean p0) {
        addOrder(WhereTerm.PUBLISH_DATE, p0);
    }

    public void addOrderByUnpublishDate(boolean p0) {
        addOrder(WhereTerm.UNPUBLISH_DATE, p0);
    }

    public ManagedObjectDBQuery getLeafItemQuery() {
        return leafItemQuery;
    }

    public ChannelDBQuery getSubContainerQuery() throws ASException {
        return subContainerQuery;
    }

    public void setSubQueryOrderAscending(boolean p0) {
        subQueryOrderAscending = p0;
    }

    public void setWhereClause(ChannelItemWhereClause p0) throws ASException {
        setClause(p0);
    }
}
