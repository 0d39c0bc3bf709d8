/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.VCMObjectWhereClause): the
 * terms every content object can be queried by (the host program can't be had here).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.util.ObjectQueryOp;

public class VCMObjectWhereClause extends WhereClause {

    public void checkContentManagementId(ObjectQueryOp p0, ManagedObjectVCMRef p1) {
        add(WhereTerm.ID, p0, p1);
    }

    /** p2: whether the text is compared case-sensitively. */
    public void checkCreator(Object p0, String p1, boolean p2) {
        add(WhereTerm.CREATOR, p0, p1, p2);
    }

    public void checkLastModifier(Object p0, String p1, boolean p2) {
        add(WhereTerm.LAST_MODIFIER, p0, p1, p2);
    }

    public void checkName(Object p0, String p1, boolean p2) {
        add(WhereTerm.NAME, p0, p1, p2);
    }

    /** The folder holding the object (for a folder: its parent folder). */
    public void checkParentProjectId(ObjectQueryOp p0, ManagedObjectVCMRef p1) {
        add(WhereTerm.PARENT_PROJECT_ID, p0, p1);
    }

    /** The path of the folder holding the object; "" is the root. */
    public void checkParentProjectPath(Object p0, String p1) {
        add(WhereTerm.PARENT_PROJECT_PATH, p0, p1);
    }
}
