/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.JobDBQuery): a list query
 * over the recorded deployment jobs. The host program can't be had here.
 * How a query selects: the recorded jobs (Repository.jobs(JobData.class)) that match every
 * JobWhereClause added (see JobWhereClause), in recording order, then sorted by the order-by terms in
 * the order they were added. select() gives the matching jobs as rows (maps with jobId, jobName,
 * jobDescription, jobType, jobState, jobSiteId, jobSiteName, jobStages, jobRequestor, jobCreateDate,
 * jobItemCount, asObjectType "Deployment"): QueryManager.executeListQuery reads them from there.
 */
package com.garderen.as.client.common;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.server.persist.Repository;

public class JobDBQuery extends Query {
    private final List<JobWhereClause> clauses = new ArrayList<JobWhereClause>();
    private final List<Comparator<Map<String, Object>>> orders = new ArrayList<Comparator<Map<String, Object>>>();

    public JobDBQuery() throws ASException, RemoteException {
    }

    public void addOrderByJobCreateDate(boolean ascending) {
        orders.add(order("jobCreateDate", ascending));
    }

    public void addOrderByJobItemCount(boolean ascending) {
        orders.add(order("jobItemCount", ascending));
    }

    public void addOrderByJobName(boolean ascending) {
        orders.add(order("jobName", ascending));
    }

    public void addOrderByJobRequestor(boolean ascending) {
        orders.add(order("jobRequestor", ascending));
    }

    public void addOrderByJobSiteName(boolean ascending) {
        orders.add(order("jobSiteName", ascending));
    }

    public void addOrderByJobState(boolean ascending) {
        orders.add(order("jobState", ascending));
    }

    public void addOrderByJobType(boolean ascending) {
        orders.add(order("jobType", ascending));
    }

    public void addWhereClause(JobWhereClause clause) throws ASException, RemoteException {
        clauses.add(clause);
    }

    /** The rows of the recorded jobs the query selects, in its order. */
    public List<Map<String, Object>> select() throws ASException {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (JobData job : Repository.jobs(JobData.class)) {
            boolean match = true;
            for (JobWhereClause clause : clauses) {
                match = match && clause.matches(job);
            }
            if (match) {
                rows.add(job.row());
            }
        }
        sortRows(rows, orders);
        return rows;
    }

    /** Compares rows by one column, nulls first. */
    static Comparator<Map<String, Object>> order(final String column, final boolean ascending) {
        return new Comparator<Map<String, Object>>() {
            @SuppressWarnings({ "unchecked", "rawtypes" })
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                Comparable x = (Comparable) a.get(column);
                Comparable y = (Comparable) b.get(column);
                int c = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return ascending ? c : -c;
            }
        };
    }

    /** Sorts the rows by the orders, the first order deciding first. */
    static void sortRows(List<Map<String, Object>> rows, final List<Comparator<Map<String, Object>>> orders) {
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                for (Comparator<Map<String, Object>> order : orders) {
                    int c = order.compare(a, b);
                    if (c != 0) {
                        return c;
                    }
                }
                return 0;
            }
        });
    }
}
