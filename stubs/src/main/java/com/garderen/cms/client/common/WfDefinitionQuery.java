/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.WfDefinitionQuery): a
 * query over the stored workflow definitions: a where clause, an order by name and the fields to
 * return. The host program can't be had here.
 */
package com.garderen.cms.client.common;

import java.rmi.RemoteException;

import com.garderen.util.VgnException;

public class WfDefinitionQuery {
    private WfDefinitionWhereClause whereClause;
    private Boolean ascending;
    private WfDefinitionBundleFlags returns;

    public WfDefinitionQuery() throws RemoteException, VgnException {
    }

    public void addOrderByName(boolean ascending) throws VgnException, RemoteException {
        this.ascending = Boolean.valueOf(ascending);
    }

    public void setReturns(WfDefinitionBundleFlags returns) throws VgnException, RemoteException {
        this.returns = returns;
    }

    public void setWhereClause(WfDefinitionWhereClause whereClause) throws VgnException, RemoteException {
        this.whereClause = whereClause;
    }

    /** Read by the query operations that run the query; null means every definition. */
    public WfDefinitionWhereClause getWhereClause() {
        return whereClause;
    }

    /** Read by the query operations; null when no order was asked for. */
    public Boolean getOrderByNameAscending() {
        return ascending;
    }

    /** Read by the query operations; null means every field. */
    public WfDefinitionBundleFlags getReturns() {
        return returns;
    }
}
