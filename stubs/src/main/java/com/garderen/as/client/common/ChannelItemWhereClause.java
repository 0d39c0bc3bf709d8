/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ChannelItemWhereClause):
 * the terms of a channel's contents, its sub-channels and the items placed in it (the host program
 * can't be had here). The leaf item clause holds terms that apply to the items only.
 */
package com.garderen.as.client.common;

import java.util.Date;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.util.IQueryOp;
import com.garderen.util.ObjectQueryOp;

public class ChannelItemWhereClause extends VCMObjectWhereClause {

    private final ManagedObjectWhereClause leafItemWhereClause = new ManagedObjectWhereClause();

    public ChannelItemWhereClause() throws ASException {
    }

    public void checkCreationTime(IQueryOp p0, Date p1) {
        add(WhereTerm.CREATION_TIME, p0, p1);
    }

    public void checkLastModTime(IQueryOp p0, Date p1) {
        add(WhereTerm.LAST_MOD_TIME, p0, p1);
    }

    public void checkLastPublishDate(IQueryOp p0, Date p1) {
        add(WhereTerm.LAST_PUBLISH_DATE, p0, p1);
    }

    public void checkLastUnpublishDate(IQueryOp p0, Date p1) {
        add(WhereTerm.LAST_UNPUBLISH_DATE, p0, p1);
    }

    public void checkManagedObjectStatus(Object p0, ManagedObjectStatus p1) {
        add(WhereTerm.STATUS, p0, p1 == null ? null : p1.toString());
    }

    /** The channel listed: the parent of its sub-channels, the channel its items are placed in. */
    public void checkParentChannelRef(ObjectQueryOp p0, ChannelRef p1) throws ASException {
        add(WhereTerm.CONTAINER_CHANNEL, p0, p1);
    }

    public void checkPublishDate(IQueryOp p0, Date p1) {
        add(WhereTerm.PUBLISH_DATE, p0, p1);
    }

    public void checkUnpublishDate(IQueryOp p0, Date p1) {
        add(WhereTerm.UNPUBLISH_DATE, p0, p1);
    }

    public ManagedObjectWhereClause getLeafItemWhereClause() {
        return leafItemWhereClause;
    }

    @Override
    boolean matches(Object candidate) {
        return super.matches(candidate) && (candidate instanceof Channel || leafItemWhereClause.matches(candidate));
    }
}
