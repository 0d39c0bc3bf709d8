/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.JobWhereClause): the terms
 * that select recorded deployment jobs (JobDBQuery). The host program can't be had here.
 * How the terms select: a job matches when it meets every term of the clause (any one of them after
 * setMatchAny(true)); nested JobWhereClauses added with addWhereClause count as terms.
 * checkInProcessJobs(true) keeps the jobs that are created but neither launched nor invalidated (false:
 * the others); checkJobSiteId keeps (EQUAL) or drops (NOT_EQUAL) the jobs of the site.
 */
package com.garderen.as.client.common;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.util.ObjectQueryOp;

public class JobWhereClause extends WhereClause {
    private Boolean inProcess;
    private ObjectQueryOp siteOp;
    private SiteRef siteRef;
    private final List<JobWhereClause> nested = new ArrayList<JobWhereClause>();

    public JobWhereClause() throws ASException, RemoteException {
    }

    public void checkInProcessJobs(boolean inProcess) throws ASException, RemoteException {
        this.inProcess = inProcess;
    }

    public void checkJobSiteId(ObjectQueryOp op, SiteRef siteRef) throws ASException, RemoteException {
        this.siteOp = op;
        this.siteRef = siteRef;
    }

    @Override
    public void addWhereClause(WhereClause clause) throws ApplicationException {
        if (clause instanceof JobWhereClause) {
            nested.add((JobWhereClause) clause);
        }
    }

    boolean matches(JobData job) throws ASException {
        List<Boolean> results = new ArrayList<Boolean>();
        if (inProcess != null) {
            results.add(inProcess.booleanValue() == job.inProcess());
        }
        if (siteRef != null) {
            Site site;
            try {
                site = siteRef.getSite();
            } catch (RemoteException e) {
                throw new ASException(e);
            }
            boolean same = site != null && site.getContentManagementId().getId().equals(job.siteId);
            results.add(siteOp == ObjectQueryOp.NOT_EQUAL ? !same : same);
        }
        for (JobWhereClause clause : nested) {
            results.add(clause.matches(job));
        }
        return results.isEmpty() || (matchAny ? results.contains(Boolean.TRUE) : !results.contains(Boolean.FALSE));
    }
}
