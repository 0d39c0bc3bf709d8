/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.JobData): one deployment
 * job (publish, unpublish, content type synchronisation, auto-publish) as the server records it. The
 * host program can't be had here. Jobs are created by DeploymentClient.createJob2, recorded at once
 * (Repository.recordJob) and finish when they are launched.
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.server.persist.Repository;
import com.garderen.cms.client.common.ObjectId;

public class JobData {

    /** One item a job deploys. */
    static final class Item {
        final String id;
        final String name;
        final String typeDisplayName;
        final boolean primary;
        final String primaryName;
        final int order;

        Item(String id, String name, String typeDisplayName, boolean primary, String primaryName, int order) {
            this.id = id;
            this.name = name;
            this.typeDisplayName = typeDisplayName;
            this.primary = primary;
            this.primaryName = primaryName;
            this.order = order;
        }
    }

    final ObjectId id = new ObjectId(Repository.newId());
    final String name;
    final String description;
    final JobType type;
    final String siteId;
    final String siteName;
    final List<String> stages;
    final String requestor = Repository.getCurrentUser();
    final Date created = new Date();
    final Map<String, String> parameters = new HashMap<String, String>();
    final List<Item> items = new ArrayList<Item>();
    final List<ExcludedJobItem> exclusions = new ArrayList<ExcludedJobItem>();
    final List<ExcludedJobItem> omissions = new ArrayList<ExcludedJobItem>();
    Map<String, Object> inputs = new LinkedHashMap<String, Object>();
    JobState state;
    Date finished;
    boolean valid = true;
    /** How often the job board raised the job's priority. */
    int priority;

    JobData(String name, String description, JobType type, String siteId, String siteName, List<String> stages) {
        this.name = name;
        this.description = description;
        this.type = type;
        this.siteId = siteId;
        this.siteName = siteName;
        this.stages = stages;
    }

    public ObjectId getId() throws ASException {
        return id;
    }

    /** The job of the id, or null. */
    static JobData find(Object jobId) {
        String key = WhereTerm.idOf(jobId);
        for (JobData job : Repository.jobs(JobData.class)) {
            if (job.id.getId().equals(key)) {
                return job;
            }
        }
        return null;
    }

    boolean inProcess() {
        return valid && state == null;
    }

    boolean hasItem(String itemId) {
        for (Item item : items) {
            if (item.id.equals(itemId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the job (it finishes at once): it fails while an excluded item that blocks the job has not
     * been omitted; otherwise every item it holds is deployed to its stages.
     */
    void launch(Map<String, Object> jobInputs) {
        if (jobInputs != null) {
            inputs = new LinkedHashMap<String, Object>(jobInputs);
        }
        state = JobState.DPSUCCEEDED;
        for (ExcludedJobItem ex : exclusions) {
            if (ex.fatal && !omissions.contains(ex)) {
                state = JobState.DPFAILED;
            }
        }
        finished = new Date();
    }

    /**
     * The publish status of an item on a site (null: any site) and stage (null: any stage), from the
     * last finished job that deployed it there: published, unpublished (also when no job did), or
     * stale when the item changed after it was published. For DeploymentClient and DeploymentUtil.
     */
    public static PublishedStatus publishedStatus(String itemId, String siteId, String stage) {
        JobData last = null;
        for (JobData job : Repository.jobs(JobData.class)) {
            if (job.state == JobState.DPSUCCEEDED && job.hasItem(itemId)
                && (siteId == null || siteId.equals(job.siteId)) && (stage == null || job.stages.contains(stage))) {
                last = job;
            }
        }
        if (last == null || last.type == JobType.UNPUBLISH) {
            return PublishedStatus.UNPUBLISHED;
        }
        Date modified = lastModTime(itemId);
        return modified != null && modified.after(last.finished) ? PublishedStatus.STALE : PublishedStatus.PUBLISHED;
    }

    private static Date lastModTime(String itemId) {
        TaxonomyOpsLogic taxonomy = TaxonomyOpsLogic.getInstance();
        if (taxonomy.getTaxonomyId().getId().equals(itemId)) {
            return taxonomy.getLastModTime();
        }
        try {
            ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(itemId));
            Object t = mo == null ? null : mo.getLastModTime();
            if (t instanceof Date) {
                return (Date) t;
            }
            if (t instanceof Calendar) {
                return ((Calendar) t).getTime();
            }
            if (t instanceof Number) {
                return new Date(((Number) t).longValue());
            }
        } catch (Exception e) {
            // an item that can't be read has no known change time
        }
        return null;
    }

    /** The job as a row of a list query (JobDBQuery.select). */
    Map<String, Object> row() {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("id", id.getId());
        row.put("jobId", id.getId());
        row.put("jobName", name);
        row.put("jobDescription", description);
        row.put("jobType", type.name());
        row.put("jobState", state == null ? "INPROCESS" : state.name());
        row.put("jobSiteId", siteId);
        row.put("jobSiteName", siteName);
        row.put("jobStages", new ArrayList<String>(stages));
        row.put("jobRequestor", requestor);
        row.put("jobCreateDate", created);
        row.put("jobItemCount", items.size());
        row.put("jobPriority", priority);
        row.put("asObjectType", "Deployment");
        return row;
    }

    /** An item of the job as a row of a list query (JobItemDBQuery.select). */
    Map<String, Object> row(Item item) {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("id", item.id);
        row.put("jobId", id.getId());
        row.put("jobItemId", item.id);
        row.put("jobItemName", item.name);
        row.put("jobItemObjectTypeDisplayName", item.typeDisplayName);
        row.put("jobItemOrder", item.order);
        row.put("jobItemPrimaryReferrerName", item.primaryName);
        row.put("jobItemPrimary", item.primary);
        row.put("jobStages", new ArrayList<String>(stages));
        row.put("asObjectType", "Deployment");
        return row;
    }
}
