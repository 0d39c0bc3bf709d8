/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.VCMObjectDBQuery): the base
 * of the queries over content objects, with the sort terms they share (the host program can't be had
 * here).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASException;

public class VCMObjectDBQuery extends Query {

    public void addOrderByCreationTime(boolean p0) {
        addOrder(WhereTerm.CREATION_TIME, p0);
    }

    public void addOrderByCreator(boolean p0) {
        addOrder(WhereTerm.CREATOR, p0);
    }

    public void addOrderByLastModTime(boolean p0) {
        addOrder(WhereTerm.LAST_MOD_TIME, p0);
    }

    public void addOrderByLastModifier(boolean p0) {
        addOrder(WhereTerm.LAST_MODIFIER, p0);
    }

    public void addOrderByName() {
        addOrderByName(true);
    }

    public void addOrderByName(boolean p0) {
        addOrder(WhereTerm.NAME, p0);
    }

    /** Request parameters of the kind this query takes. */
    public VCMObjectRequestParameters createRequestParameters() throws ASException {
        return new VCMObjectRequestParameters();
    }
}
