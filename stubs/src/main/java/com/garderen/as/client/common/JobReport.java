/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.JobReport): the report of
 * a recorded deployment job: its data, the items it left out and the ones the user chose to omit. The
 * host program can't be had here.
 */
package com.garderen.as.client.common;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.PagingList;

public class JobReport {
    private final JobData job;

    JobReport(JobData job) {
        this.job = job;
    }

    /**
     * The excluded items: with ExcludedJobItemProp.FATAL only those that block the job, with null all
     * of them; omitted items are left out unless withOmitted.
     */
    public IPagingList getExcludedItems(Object property, boolean withOmitted) throws ASException {
        List<ExcludedJobItem> list = new ArrayList<ExcludedJobItem>();
        for (ExcludedJobItem ex : job.exclusions) {
            if ((property == null || (ExcludedJobItemProp.FATAL.equals(property) && ex.fatal))
                && (withOmitted || !job.omissions.contains(ex))) {
                list.add(ex);
            }
        }
        return new PagingList(list);
    }

    public JobData getJobData() throws ASException, RemoteException {
        return job;
    }

    /** The items the user omits from the job; callers add to this list. */
    public List<ExcludedJobItem> getOmissions() throws ASException {
        return job.omissions;
    }

    /** The excluded items that are not omitted, grouped by status and whether they block the job. */
    public List<JobReport.ExcludedStatusSummary> getRootSummaries() throws ASException {
        Map<String, ExcludedStatusSummary> groups = new LinkedHashMap<String, ExcludedStatusSummary>();
        for (ExcludedJobItem ex : job.exclusions) {
            if (job.omissions.contains(ex)) {
                continue;
            }
            String key = ex.status + "," + ex.fatal;
            ExcludedStatusSummary summary = groups.get(key);
            if (summary == null) {
                summary = new ExcludedStatusSummary(ex.status, ex.fatal);
                groups.put(key, summary);
            }
            summary.items.add(ex);
        }
        return new ArrayList<ExcludedStatusSummary>(groups.values());
    }

    /** False once the job has been invalidated. */
    public boolean isJobValid() throws ASException {
        return job.valid;
    }

    public static class ExcludedStatusSummary {
        private final JobItemStatus status;
        private final boolean fatal;
        private final List<ExcludedJobItem> items = new ArrayList<ExcludedJobItem>();

        ExcludedStatusSummary(JobItemStatus status, boolean fatal) {
            this.status = status;
            this.fatal = fatal;
        }

        public int getItemCount() throws ASException {
            return items.size();
        }

        public List<ExcludedJobItem> getItems() throws ASException {
            return items;
        }

        public JobItemStatus getStatus() throws ASException {
            return status;
        }

        public boolean isFatal() throws ASException {
            return fatal;
        }
    }
}
