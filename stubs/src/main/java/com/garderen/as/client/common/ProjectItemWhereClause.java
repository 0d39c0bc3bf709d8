/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ProjectItemWhereClause):
 * the terms of a folder's contents, its sub-folders and the objects it holds (the host program can't
 * be had here). The leaf item clause holds terms that apply to the objects only.
 */
package com.garderen.as.client.common;

import java.util.Date;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Project;
import com.garderen.util.IQueryOp;

public class ProjectItemWhereClause extends VCMObjectWhereClause {

    private final ManagedObjectWhereClause leafItemWhereClause = new ManagedObjectWhereClause();

    public ProjectItemWhereClause() throws ASException {
    }

    public void checkCreationTime(IQueryOp p0, Date p1) {
        add(WhereTerm.CREATION_TIME, p0, p1);
    }

    public void checkLastModTime(IQueryOp p0, Date p1) {
        add(WhereTerm.LAST_MOD_TIME, p0, p1);
    }

    public ManagedObjectWhereClause getLeafItemWhereClause() {
        return leafItemWhereClause;
    }

    @Override
    boolean matches(Object candidate) {
        return super.matches(candidate) && (candidate instanceof Project || leafItemWhereClause.matches(candidate));
    }
}
