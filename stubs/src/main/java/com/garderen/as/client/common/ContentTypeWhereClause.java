/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ContentTypeWhereClause):
 * the terms content types can be queried by (the host program can't be had here).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;

public class ContentTypeWhereClause extends VCMObjectWhereClause {

    public ContentTypeWhereClause() {
    }

    /** p0 IN / NOT_IN the given ids. */
    public void checkContentManagementIds(Object p0, ManagedObjectVCMRef[] p1) throws ASException {
        add(WhereTerm.ID, p0, p1 == null ? new ManagedObjectVCMRef[0] : p1);
    }
}
