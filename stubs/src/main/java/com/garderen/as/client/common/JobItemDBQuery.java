/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.JobItemDBQuery): a list
 * query over the items of the recorded deployment jobs. The host program can't be had here.
 * How a query selects: the items of the recorded jobs (Repository.jobs(JobData.class)) that match every
 * JobItemWhereClause added (see JobItemWhereClause), job by job in recording order and in item order,
 * then sorted by the order-by terms in the order they were added. select() gives them as rows (maps with
 * jobId, jobItemId, jobItemName, jobItemObjectTypeDisplayName, jobItemOrder, jobItemPrimaryReferrerName,
 * jobItemPrimary, jobStages, asObjectType "Deployment"): QueryManager.executeListQuery reads them there.
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.server.persist.Repository;

public class JobItemDBQuery extends Query {
    private final List<JobItemWhereClause> clauses = new ArrayList<JobItemWhereClause>();
    private final List<Comparator<Map<String, Object>>> orders = new ArrayList<Comparator<Map<String, Object>>>();

    public JobItemDBQuery() throws ASException {
    }

    public void addOrderByItemId(boolean ascending) {
        orders.add(JobDBQuery.order("jobItemId", ascending));
    }

    public void addOrderByItemName(boolean ascending) {
        orders.add(JobDBQuery.order("jobItemName", ascending));
    }

    public void addOrderByItemObjectTypeDisplayName(boolean ascending) {
        orders.add(JobDBQuery.order("jobItemObjectTypeDisplayName", ascending));
    }

    public void addOrderByItemOrder(boolean ascending) {
        orders.add(JobDBQuery.order("jobItemOrder", ascending));
    }

    public void addOrderByPrimaryName(boolean ascending) {
        orders.add(JobDBQuery.order("jobItemPrimaryReferrerName", ascending));
    }

    public void addWhereClause(JobItemWhereClause clause) throws ASException {
        clauses.add(clause);
    }

    /** The rows of the job items the query selects, in its order. */
    public List<Map<String, Object>> select() throws ASException {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (JobData job : Repository.jobs(JobData.class)) {
            for (JobData.Item item : job.items) {
                boolean match = true;
                for (JobItemWhereClause clause : clauses) {
                    match = match && clause.matches(job, item);
                }
                if (match) {
                    rows.add(job.row(item));
                }
            }
        }
        JobDBQuery.sortRows(rows, orders);
        return rows;
    }
}
