/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ContentInstanceWhereClause):
 * the terms content instances can be queried by, their attribute values and channels included (the
 * host program can't be had here).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.IQueryOp;
import com.garderen.util.ObjectQueryOp;

public class ContentInstanceWhereClause extends ManagedObjectWhereClause {

    public ContentInstanceWhereClause() {
    }

    public void addWhereClause(ContentInstanceWhereClause p0) throws ApplicationException {
        super.addWhereClause(p0);
    }

    public void checkAttribute(String p0, IQueryOp p1, Object p2) {
        add(WhereTerm.ATTRIBUTE + p0, p1, p2);
    }

    /** p3: whether text is compared case-sensitively. */
    public void checkAttribute(String p0, Object p1, Object p2, boolean p3) {
        add(WhereTerm.ATTRIBUTE + p0, p1, p2, p3);
    }

    public void checkAttribute(String p0, Object p1, String p2, boolean p3) {
        add(WhereTerm.ATTRIBUTE + p0, p1, p2, p3);
    }

    /** The channel the instance is placed in. */
    public void checkChannel(ObjectQueryOp p0, ChannelRef p1) throws ASException {
        add(WhereTerm.CHANNEL, p0, p1);
    }
}
