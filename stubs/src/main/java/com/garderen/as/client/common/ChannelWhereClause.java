/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ChannelWhereClause): the
 * terms channels can be queried by (the host program can't be had here).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.util.IQueryOp;
import com.garderen.util.ObjectQueryOp;

public class ChannelWhereClause extends VCMObjectWhereClause {

    public ChannelWhereClause() {
    }

    public void checkActive(IQueryOp p0, boolean p1) throws ASException {
        add(WhereTerm.ACTIVE, p0, p1);
    }

    public void checkId(ObjectQueryOp p0, ChannelRef p1) {
        add(WhereTerm.ID, p0, p1);
    }

    /** A null parent: the top channels of a site. */
    public void checkParentChannelRef(ObjectQueryOp p0, ChannelRef p1) throws ASException {
        add(WhereTerm.PARENT_CHANNEL, p0, p1);
    }

    public void checkSiteRef(ObjectQueryOp p0, SiteRef p1) throws ASException {
        add(WhereTerm.SITE, p0, p1);
    }
}
