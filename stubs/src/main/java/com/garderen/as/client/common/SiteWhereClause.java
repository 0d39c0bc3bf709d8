/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SiteWhereClause): the
 * terms sites can be queried by (the host program can't be had here).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.util.IQueryOp;

public class SiteWhereClause extends VCMObjectWhereClause {

    public SiteWhereClause() {
    }

    /** p0 IN / NOT_IN the given ids. */
    public void checkContentManagementIds(Object p0, ManagedObjectVCMRef[] p1) throws ASException {
        add(WhereTerm.ID, p0, p1 == null ? new ManagedObjectVCMRef[0] : p1);
    }

    public void checkName(Object p0, String p1) throws ASException {
        add(WhereTerm.NAME, p0, p1);
    }

    public void checkTemplate(IQueryOp p0, boolean p1) throws ASException {
        add(WhereTerm.TEMPLATE, p0, p1);
    }

    public void checkUnderConstruction(Object p0, boolean p1) throws ASException {
        add(WhereTerm.UNDER_CONSTRUCTION, p0, p1);
    }
}
