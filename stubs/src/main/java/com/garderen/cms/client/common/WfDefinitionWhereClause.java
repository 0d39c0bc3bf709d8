/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.WfDefinitionWhereClause):
 * the terms a workflow definition must meet: its parent folder and its object type. The host program
 * can't be had here.
 */
package com.garderen.cms.client.common;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.garderen.util.ObjectQueryOp;
import com.garderen.util.VgnException;

public class WfDefinitionWhereClause {
    private final List<Object[]> parentTerms = new ArrayList<Object[]>();
    private final List<Object[]> typeTerms = new ArrayList<Object[]>();

    public WfDefinitionWhereClause() throws RemoteException, VgnException {
    }

    public void checkObjectType(ObjectQueryOp op, Object type) throws VgnException, RemoteException {
        typeTerms.add(new Object[] {op, type});
    }

    public void checkParentProjectId(ObjectQueryOp op, ObjectId parentProjectId) throws VgnException, RemoteException {
        parentTerms.add(new Object[] {op, parentProjectId});
    }

    /** Whether an object with this parent folder id and object type meets every term (read by the query operations). */
    public boolean matches(ObjectId parentProjectId, Object type) {
        for (Object[] term : parentTerms) {
            if (!meets(term, parentProjectId)) {
                return false;
            }
        }
        for (Object[] term : typeTerms) {
            if (!meets(term, type)) {
                return false;
            }
        }
        return true;
    }

    private static boolean meets(Object[] term, Object value) {
        boolean equal = Objects.equals(term[1], value);
        return term[0] == ObjectQueryOp.EQUAL ? equal : !equal;
    }
}
