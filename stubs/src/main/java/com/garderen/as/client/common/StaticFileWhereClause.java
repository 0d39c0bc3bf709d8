/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.StaticFileWhereClause): the
 * terms static files can be queried by, their placement path and size included (the host program
 * can't be had here).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.NumberQueryOp;

public class StaticFileWhereClause extends ManagedObjectWhereClause {

    public StaticFileWhereClause() {
    }

    public void addWhereClause(StaticFileWhereClause p0) throws ASException {
        super.addWhereClause(p0);
    }

    public void checkFileSize(NumberQueryOp p0, Long p1) {
        add(WhereTerm.FILE_SIZE, p0, p1);
    }

    public void checkPlacementPath(Object p0, String p1) throws ApplicationException, ValidationException {
        add(WhereTerm.PLACEMENT_PATH, p0, p1);
    }
}
