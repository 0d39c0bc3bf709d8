/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.DeploymentClient): creates,
 * launches and reports deployment jobs of a site (or of one stage of it), and answers what is
 * published there. The host program can't be had here. A job is recorded (Repository.recordJob) when it
 * is created and finishes at once when it is launched. A stage's id is its name.
 */
package com.garderen.as.client.common;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.PagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.server.persist.Repository;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfProcessMgr;

public class DeploymentClient {
    private final SiteRef siteRef;
    private final String stage;
    private final ObjectId jobId;

    public DeploymentClient(SiteRef siteRef) throws ApplicationException {
        this(siteRef, null, null);
    }

    public DeploymentClient(ObjectId jobId) {
        this(null, null, jobId);
    }

    /** A client for one stage of the site; the stage is given by its id (PublishUtils.getStageId). */
    public DeploymentClient(SiteRef siteRef, Object stageId) throws ASException, RemoteException {
        this(siteRef, WhereTerm.idOf(stageId), null);
    }

    private DeploymentClient(SiteRef siteRef, String stage, ObjectId jobId) {
        this.siteRef = siteRef;
        this.stage = stage;
        this.jobId = jobId;
    }

    public static JobReport getJobReport(ObjectId jobId) throws ASException {
        return new JobReport(job(jobId));
    }

    /**
     * Creates and records a job that deploys the objects the definition's content pattern names to
     * this client's stage (else to every stage of the site), with what lies under them when the pattern
     * is recursive. Publishing leaves out unapproved items (under the named ones too, unless the
     * approval policy is lenient); they block the job until they are omitted (JobReport.getOmissions).
     */
    public JobReport createJob2(DeploymentJobDefinition definition) throws ASException, RemoteException {
        return create(definition, definition.patternIds());
    }

    /** Creates and records a job that deploys the objects of the ids (see createJob2). */
    JobReport create(DeploymentJobDefinition definition, List<String> ids) throws ASException {
        Site site = site();
        JobData job = new JobData(definition.name, definition.description, definition.type,
            site.getContentManagementId().getId(), site.getName(), stages(site));
        job.parameters.putAll(definition.parameters);
        String taxonomyId = TaxonomyOpsLogic.getInstance().getTaxonomyId().getId();
        ContentPattern pattern = definition.pattern != null ? definition.pattern : new ContentPattern();
        List<String> under = pattern.descendantIds();
        under.removeAll(ids);
        boolean takeUnapproved = pattern.takesUnapprovedDescendants();
        ids = new ArrayList<String>(ids);
        ids.addAll(under);
        for (String id : ids) {
            if (id.equals(taxonomyId)) {
                job.items.add(new JobData.Item(id, "Categories", "Category", true, "Categories", job.items.size()));
                continue;
            }
            ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id));
            if (mo == null) {
                throw new ASException("No object with id " + id);
            }
            String typeName = typeDisplayName(mo);
            ManagedObjectStatus status = mo.getManagedObjectStatus();
            if (definition.type == JobType.PUBLISH && status != null && !status.isApproved()
                && !(takeUnapproved && under.contains(id))) {
                job.exclusions.add(new ExcludedJobItem(job.id.getId(), true, JobItemStatus.UNAPPROVED,
                    mo.getManagedObjectRef(), mo.getName(), status.toString(), mo.getObjectTypeRef(), typeName,
                    mo.getLocale() == null ? null : String.valueOf(mo.getLocale().getJavaLocale()),
                    mo.getTranslationGroupId() == null ? null : mo.getTranslationGroupId().getId(),
                    mo.getManagedObjectRef(), mo.getName(), mo.getObjectTypeRef(), typeName));
            } else {
                job.items.add(new JobData.Item(id, mo.getName(), typeName, true, mo.getName(), job.items.size()));
            }
        }
        Repository.recordJob(job);
        return new JobReport(job);
    }

    public IPagingList getJobData(ObjectId[] ids) throws ASException {
        List<JobData> list = new ArrayList<JobData>();
        for (ObjectId id : ids) {
            JobData job = JobData.find(id);
            if (job != null) {
                list.add(job);
            }
        }
        return new PagingList(list);
    }

    /** The ids of this site's jobs of the given types and states (null: any). */
    public IPagingList getJobIds(JobType[] types, JobState[] states) throws ASException {
        String siteId = siteId();
        List<ObjectId> list = new ArrayList<ObjectId>();
        for (JobData job : Repository.jobs(JobData.class)) {
            if ((siteId == null || siteId.equals(job.siteId))
                && (types == null || Arrays.asList(types).contains(job.type))
                && (states == null || Arrays.asList(states).contains(job.state))) {
                list.add(job.id);
            }
        }
        return new PagingList(list);
    }

    public IPagingList getJobItems(ObjectId jobId) throws ASException {
        return new PagingList(itemInfos(job(jobId)));
    }

    public IPagingList getJobItemsForStage(ObjectId jobId, Object stageId) throws ASException {
        JobData job = job(jobId);
        return new PagingList(job.stages.contains(WhereTerm.idOf(stageId)) ? itemInfos(job) : Collections.emptyList());
    }

    /** One endpoint per stage; the endpoint of a failed job is suspended. */
    public EndpointJobStatus[] getJobStatus(ObjectId jobId, Object stageId) throws ASException {
        final JobData job = job(jobId);
        final String key = WhereTerm.idOf(stageId);
        if (!job.stages.contains(key)) {
            return new EndpointJobStatus[0];
        }
        boolean failed = job.state == JobState.DPFAILED;
        return new EndpointJobStatus[] { new EndpointJobStatus(new ObjectId(key),
            new EpState(failed ? "ONLINE_X1" : "ONLINE"), new SubJobState(failed ? "SUSPENDED" : "COMPLETED")) };
    }

    public DeploymentClient.PublishedCtInfo getPublishedContentTypeInfo() throws ASException {
        return new PublishedCtInfo(this);
    }

    /** The status of the item on this site (and stage), from the finished jobs. */
    public PublishedStatus getPublishedStatus(Object itemId) throws ASException {
        return JobData.publishedStatus(WhereTerm.idOf(itemId), siteId(), stage);
    }

    /** The inputs of the site's deployment workflow definition; none when the site names none. */
    public IProcessDataInfo getSiteWorkflowDefinitionInputs() throws ApplicationException, RemoteException {
        try {
            VCMGUID wfId = site().getData().getWfDeployId();
            WfProcessMgr mgr = wfId == null ? null : new WfOps().getProcessMgr(new WfId(wfId.toString()));
            if (mgr == null) {
                throw new ApplicationException("No deployment workflow for site " + siteRef.getId());
            }
            return mgr.getDefinitionInputProcessDataInfo();
        } catch (ApplicationException e) {
            throw e;
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }

    /** The stages of the job, else this client's stage, else the site's stages. */
    public StageInfo[] getStageInfo() throws ASException {
        List<String> names = jobId != null ? job(jobId).stages : stages(site());
        StageInfo[] infos = new StageInfo[names.size()];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = new StageInfo(new ObjectId(names.get(i)), names.get(i));
        }
        return infos;
    }

    /** The job board raises the job's priority by one. */
    public void escalateJob(ObjectId jobId) throws ASException {
        job(jobId).priority++;
    }

    public void invalidateJob(ObjectId jobId) throws ASException {
        job(jobId).valid = false;
    }

    /** Runs the job; it finishes at once. */
    public void launchJob(ObjectId jobId, Map<String, Object> inputs) throws ASException {
        JobData job = job(jobId);
        if (!job.inProcess()) {
            throw new ASException("Job " + jobId.getId() + " can't be launched: it is invalid or has run");
        }
        job.launch(inputs);
    }

    /** The server keeps the record of a released job. */
    public void releaseJob(ObjectId jobId) throws ASException {
        job(jobId);
    }

    private static JobData job(ObjectId jobId) throws ASException {
        JobData job = JobData.find(jobId);
        if (job == null) {
            throw new ASException("No deployment job " + WhereTerm.idOf(jobId));
        }
        return job;
    }

    private Site site() throws ASException {
        if (siteRef == null) {
            throw new ASException("No site given");
        }
        try {
            Site site = siteRef.getSite();
            if (site == null) {
                throw new ASException("No site " + siteRef.getId());
            }
            return site;
        } catch (RemoteException e) {
            throw new ASException(e);
        }
    }

    /** The content management id of the client's site (of the job's site for a job client). */
    private String siteId() throws ASException {
        if (jobId != null) {
            return job(jobId).siteId;
        }
        return siteRef == null ? null : site().getContentManagementId().getId();
    }

    private List<String> stages(Site site) {
        List<String> names = new ArrayList<String>();
        if (stage != null) {
            names.add(stage);
        } else if (site.getData().getStageAssocs() != null) {
            for (SiteStageAssocData assoc : site.getData().getStageAssocs()) {
                names.add(assoc.getStageName());
            }
        }
        return names;
    }

    private static String typeDisplayName(ManagedObject mo) {
        try {
            Object name = mo.getObjectType().getData().getDisplayName(Locale.US);
            return name != null ? name.toString() : mo.getObjectType().getData().getName();
        } catch (Exception e) {
            return null;
        }
    }

    private static List<JobItemInfo> itemInfos(JobData job) {
        List<JobItemInfo> list = new ArrayList<JobItemInfo>();
        for (JobData.Item item : job.items) {
            list.add(new JobItemInfo(new ObjectId(item.id)));
        }
        return list;
    }

    /** Publishes the site's content types to a stage. */
    public static class PublishedCtInfo {
        private final DeploymentClient client;

        PublishedCtInfo(DeploymentClient client) {
            this.client = client;
        }

        /** Records a finished job that publishes every content type of the site to the stage. */
        public void synchronize(String stageName) throws ASException {
            Site site = client.site();
            JobData job = new JobData("ContentTypes_" + site.getName() + "_" + System.currentTimeMillis(),
                "Content types of " + site.getName(), JobType.PUBLISH, site.getContentManagementId().getId(),
                site.getName(), new ArrayList<String>(Collections.singletonList(stageName)));
            for (ContentTypeRef ref : site.getContentTypes()) {
                try {
                    ContentType ct = ref.getContentType();
                    job.items.add(new JobData.Item(ct.getContentManagementId().getId(), ct.getName(), "Content Type",
                        true, ct.getName(), job.items.size()));
                } catch (RemoteException e) {
                    throw new ASException(e);
                }
            }
            Repository.recordJob(job);
            job.launch(null);
        }
    }
}
