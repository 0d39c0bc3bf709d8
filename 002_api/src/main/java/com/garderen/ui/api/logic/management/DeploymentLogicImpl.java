/*
 * Creates, launches, aborts and inspects deployment jobs through DeploymentClient, and turns job
 * reports and query results into lists of string-keyed maps for the UI layer. createJob picks a
 * content pattern from the bean, builds a job definition around it, and writes the new job id back
 * into the bean. launchJob, abortJob and the exclusion readers later take that id from the same
 * bean. The exclusion readers load a fresh job report on every call, and the root and group
 * variants first register the bean's omission ids on it through setOmissions. Job and job-item
 * listings build database queries with optional sort terms and paginate the full result, and
 * deployment client failures are logged and rethrown as UIException with a message key.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApprovalPolicy;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelPattern;
import com.garderen.as.client.common.ContentInstancePattern;
import com.garderen.as.client.common.ContentPattern;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.ExcludedJobItem;
import com.garderen.as.client.common.ExcludedJobItemProp;
import com.garderen.as.client.common.JobDBQuery;
import com.garderen.as.client.common.JobItemDBQuery;
import com.garderen.as.client.common.JobItemStatus;
import com.garderen.as.client.common.JobItemWhereClause;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.JobWhereClause;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.SitePattern;
import com.garderen.as.client.common.TaxonomyPattern;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.bean.deployment.DeploymentBean;
import com.garderen.ui.api.logic.DeploymentLogic;
import com.garderen.ui.api.logic.ObjectTypeLogic;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The job actions executed in VCM
 */
public class DeploymentLogicImpl extends AbstractVcmLogic implements DeploymentLogic
{
    /*-------------------------------------------------
    | Overrides
    |-------------------------------------------------*/
    @Override
    public JobReport createJob(DeploymentBean bean, JobType jobType) throws UIException
    {
        // create a new job using the input parameters
        String siteId = bean.getSiteId();
        // Pattern choice is ordered: content ids win over channel ids, and both win over the
        // request's asObjectType attribute, with the whole site as the fallback; channelId is read
        // only in the content branch.
        String[] contentIds = bean.getContentIds();
        String channelId = bean.getChannelId();
        String[] channelIds = bean.getChannelIds();
        boolean recursive = bean.isRecursive();
        Request request = getRequest();
        // Only consulted when the bean has neither content ids nor channel ids, and only the exact
        // value "Category" selects the taxonomy pattern.
        String asObjectType = request.getAttribute("asObjectType");

        SiteLogic siteLogic = (SiteLogic) LogicFactory.getLogic(SiteLogic.class, request);
        // The loaded site map feeds several later steps: "contentManagementId" roots the site
        // pattern and fills error messages, "appsvcsId" targets the DeploymentClient, and "name"
        // starts the default job name.
        Map<String, Object> site = siteLogic.load(siteId, QueryData.LoadType.SYSTEM);

        ContentPattern pattern;
        if (contentIds != null)
        {
            int len = contentIds.length;
            // One VCM reference per content id, in input order; an empty but non-null array still
            // takes this branch and produces a pattern with no content references.
            ManagedObjectVCMRef[] contentMovrs = new ManagedObjectVCMRef[len];
            for (int i = 0; i < len; i++)
            {
                contentMovrs[i] = new ManagedObjectVCMRef(contentIds[i]);
            }

            // A null channelId passes a null channel reference into the content instance pattern.
            ManagedObjectVCMRef channelRef = (channelId != null) ? new ManagedObjectVCMRef(channelId) : null;
            pattern = new ContentInstancePattern(contentMovrs, channelRef);
        }
        else if (channelIds != null)
        {
            int len = channelIds.length;
            ManagedObjectVCMRef[] channelMovrs = new ManagedObjectVCMRef[len];
            for (int i = 0; i < len; i++)
            {
                channelMovrs[i] = new ManagedObjectVCMRef(channelIds[i]);
            }

            // Channel references keep the bean's order, and the bean's recursive flag is handed to
            // the channel pattern unchanged.
            pattern = new ChannelPattern(channelMovrs);
            ((ChannelPattern) pattern).setRecursiveBehavior(recursive);
        }
        else if ("Category".equals(asObjectType))
        {
            ObjectId taxId = null;
            try
            {
                // Any exception from the taxonomy lookup, checked or not, is wrapped as a
                // UIException under the category publish key with the bean's current job id.
                taxId = TaxonomyOpsLogic.getInstance().getTaxonomyId();
            }
            catch (Exception e)
            {
                throw uiException("site.categories.publish.newjob.commit.failed", bean.getJobId(), e);
            }
            pattern = new TaxonomyPattern(taxId);

            // In the non-advanced case the taxonomy pattern gets a policy here, built from the
            // same two bean values that the policy code after the branches reads.
            if (!bean.isAdvanced())
            {
                ApprovalPolicy policy = new ApprovalPolicy();
                policy.setTimeEligibilityPolicy(bean.getIgnoreDatesJob() ? 2 : 1);
                policy.setUnapprovedDescendentAction(bean.getJobPolicy());
                pattern.setApprovalPolicy(policy);
            }
        }
        else
        {
            // The cast requires the site map to hold a ManagedObjectVCMRef under
            // "contentManagementId"; the recursive flag is passed through as in the channel
            // branch.
            pattern = new SitePattern((ManagedObjectVCMRef) site.get("contentManagementId"));
            ((SitePattern) pattern).setRecursiveBehavior(recursive);
        }

        // create a job definition
        DeploymentJobDefinition jobDefinition = null;
        // The same default feeds both the name and description getters; because getJobName appends
        // the current time in milliseconds, two calls a millisecond apart give different defaults.
        String defaultName = getJobName(site);
        jobDefinition = new DeploymentJobDefinition(bean.getJobName(defaultName), jobType);
        jobDefinition.setDescription(bean.getJobDescription(defaultName));
        jobDefinition.setSuppressAncestors(bean.getSuppressAncestors());
        // Each of the three flag parameters (EXPEDITE, AUTO_PRUNE, FORCE_DEPLOY) is set on every
        // path to one of two fixed codes, so the definition always carries an explicit value for
        // each.
        if (bean.isExpediteJob())
        {
            jobDefinition.setParameter("EXPEDITE", "_ET");
        }
        else
        {
            jobDefinition.setParameter("EXPEDITE", "_EF");
        }
        // Auto prune of unpublished objects
        if (bean.isPruneJob())
        {
            jobDefinition.setParameter("AUTO_PRUNE", "_AT");
        }
        else
        {
            jobDefinition.setParameter("AUTO_PRUNE", "_AF");
        }
        jobDefinition.setUnpublishTranslations(bean.isUnpublishTranslations());
        // Force deploy
        if (bean.isForceDeploy())
        {
            jobDefinition.setParameter("FORCE_DEPLOY", "_FT");
        }
        else
        {
            jobDefinition.setParameter("FORCE_DEPLOY", "_FF");
        }

        // ApprovalPolicy is part of the contentPattern.
        // Submit the approval policy associated with the DeploymentBean
        ApprovalPolicy policy = new ApprovalPolicy();
        // The ignore-dates flag selects the value 2 when true and 1 when false; the bean's job
        // policy becomes the action for unapproved descendants.
        policy.setTimeEligibilityPolicy(bean.getIgnoreDatesJob() ? 2 : 1);
        policy.setUnapprovedDescendentAction(bean.getJobPolicy());
        pattern.setApprovalPolicy(policy);

        // The pattern is attached only after its approval policy is set, so the definition
        // receives the completed pattern.
        jobDefinition.setContentPattern(pattern, false);
        try
        {
            // There are some cases where the job stage is specified and there are some where it is not
            String stage = bean.getStage("ALL_STAGES");
            DeploymentClient dc;
            if (StringUtil.isEmpty(stage) || "ALL_STAGES".equals(stage)) // no specific stage, use all stages of the site
            {
                dc = new DeploymentClient(new SiteRef((AppObjectId) site.get("appsvcsId")));
            }
            else
            // otherwise we have a stage id
            {
                // Any other stage string is converted by PublishUtils.getStageId and the client is
                // bound to that one stage of the site.
                dc = new DeploymentClient(new SiteRef((AppObjectId) site.get("appsvcsId")), PublishUtils
                    .getStageId(stage));
            }
            // The returned report's job id is stored in the bean so that later calls on the same
            // bean (launch, abort, exclusion lists) address this job.
            JobReport jr = dc.createJob2(jobDefinition);
            bean.setJobId(jr.getJobData().getId().toString());
            return jr;
        }
        catch (ASException e)
        {
            // Both failure branches build the same two message parameters, the job type text and
            // the site's content management id, so the UI message does not depend on which
            // exception occurred.
            String id = ((ManagedObjectVCMRef) site.get("contentManagementId")).getId();
            String[] msgParams = new String[] { jobType.toString(), id };
            throw uiException("deployable.job.create.failure", msgParams, e);
        }
        catch (RemoteException re)
        {
            String id = ((ManagedObjectVCMRef) site.get("contentManagementId")).getId();
            String[] msgParams = new String[] { jobType.toString(), id };
            throw uiException("deployable.job.create.failure", msgParams, re);
        }
    }

    /**
     * Requires the bean to already hold a job id, typically set by createJob; the bean's job
     * inputs are passed to the launch unchanged.
     */
    @Override
    public void launchJob(DeploymentBean bean) throws UIException
    {
        String jobId = bean.getJobId();
        ObjectId jobObjId = new ObjectId(jobId);
        DeploymentClient dc = new DeploymentClient(jobObjId);
        try
        {
            dc.launchJob(jobObjId, bean.getJobInputs());
        }
        catch (ASException e)
        {
            throw uiException("deployable.job.launch.failure", jobId, e);
        }
    }

    @Override
    public void abortJob(DeploymentBean bean) throws UIException
    {
        String jobId = bean.getJobId();
        // A null job id makes the abort a silent no-op.
        if (jobId != null)
        {
            ObjectId jobObjId = new ObjectId(jobId);
            DeploymentClient dc = new DeploymentClient(jobObjId);
            try
            {
                // Invalidation comes before release, and an exception from invalidation skips the
                // release; both are logged and rethrown under the abort key.
                dc.invalidateJob(jobObjId);
                dc.releaseJob(jobObjId);
            }
            catch (ASException e)
            {
                if (log.isErrorEnabled())
                {
                    log.error("Error invalidating job: " + jobId, e);
                }
                throw uiException("deployable.job.abort.failure", jobId, e);
            }
        }
    }

    @Override
    public List<Map<String, Object>> getExcludedList(DeploymentBean bean) throws UIException
    {
        List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();

        String jobId = bean.getJobId();
        if (jobId != null)
        {
            ObjectId jobObjId = new ObjectId(jobId);
            try
            {
                // The report is fetched anew, so the list reflects the job's state at call time;
                // each excluded item is flattened by getJobItemAttributes and tagged as a
                // Deployment object.
                JobReport report = DeploymentClient.getJobReport(jobObjId);
                IPagingList list = report.getExcludedItems(ExcludedJobItemProp.FATAL, true);

                for (ExcludedJobItem exItem : list.<ExcludedJobItem> asList())
                {
                    Map<String, Object> itemMap = getJobItemAttributes(exItem);
                    itemMap.put("asObjectType", "Deployment");
                    res.add(itemMap);
                }
            }
            catch (ASException e)
            {
                if (log.isErrorEnabled())
                {
                    log.error("Error getting exclusions for job: " + jobId, e);
                }
                throw uiException("deployable.job.abort.failure", jobId, e);
            }
        }
        return res;
    }

    @Override
    public List<Map<String, Object>> getRootExcludedList(DeploymentBean bean) throws UIException
    {
        // Delegates with stopAtFatal false, so every root summary is listed.
        return getRootExcludedList(bean, false);
    }

    @Override
    public List<Map<String, Object>> getRootExcludedList(DeploymentBean bean, boolean stopAtFatal) throws UIException
    {
        List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();

        String jobId = bean.getJobId();
        if (jobId != null)
        {
            ObjectId jobObjId = new ObjectId(jobId);
            try
            {
                JobReport report = DeploymentClient.getJobReport(jobObjId);

                // The bean's omission ids are registered on this report before its root summaries
                // are read.
                setOmissions(bean, report);

                List<JobReport.ExcludedStatusSummary> summaries = report.getRootSummaries();

                for (JobReport.ExcludedStatusSummary exItem : summaries)
                {
                    Map<String, Object> itemMap = new HashMap<String, Object>();
                    // Severity depends on the summary's fatal flag; the status id joins the status
                    // text and severity with a comma, so status S with severity V gives "S,V",
                    // which is the key getExcludedListByGroup compares against.
                    JobItemStatus.Severity severity = exItem.getStatus().getSeverity(exItem.isFatal());
                    boolean isFatal = exItem.isFatal();
                    JobItemStatus statusObj = exItem.getStatus();
                    MsgObject statusLabelMsg = exItem.getStatus().getLabel(isFatal);
                    MsgObject statusSummaryMsg = exItem.getStatus().getSummary(isFatal);
                    MsgObject statusDetailMsg = exItem.getStatus().getDetail(isFatal);

                    // Label, summary and detail messages are localized with the current request
                    // locale before being stored.
                    String statusLabel = statusLabelMsg.localize(getLocale());
                    String severityStr = severity.toString();
                    String statusId = statusObj.toString() + ',' + severityStr;

                    itemMap.put("jobRootStatusId", statusId);
                    itemMap.put("jobRootStatusLabel", statusLabel);
                    itemMap.put("jobRootStatusLabelId", statusObj.toString());
                    itemMap.put("jobRootStatusSummary", statusSummaryMsg.localize(getLocale()));
                    itemMap.put("jobRootStatusDetail", statusDetailMsg.localize(getLocale()));
                    itemMap.put("jobRootStatusSeverity", severityStr);
                    // The count comes from the summary itself, not from listing its items.
                    itemMap.put("jobRootStatusCount", exItem.getItemCount());
                    itemMap.put("asObjectType", "Deployment");
                    res.add(itemMap);

                    // With stopAtFatal set, the first FATAL summary is still added and the loop
                    // stops right after it, dropping any summaries that follow in the report's
                    // order.
                    if (severity.equals(JobItemStatus.Severity.FATAL) && stopAtFatal)
                    {
                        break;
                    }
                }
            }
            catch (ASException e)
            {
                if (log.isErrorEnabled())
                {
                    log.error("Error getting root exclusions in job: " + jobId, e);
                }
                throw uiException("deployable.job.abort.failure", jobId, e);
            }
        }
        return res;
    }

    @Override
    public List<Map<String, Object>> getExcludedListByGroup(DeploymentBean bean, String summaryGroup) throws UIException
    {
        List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();

        String jobId = bean.getJobId();
        if (jobId != null)
        {
            ObjectId jobObjId = new ObjectId(jobId);
            try
            {
                JobReport report = DeploymentClient.getJobReport(jobObjId);

                setOmissions(bean, report);

                List<JobReport.ExcludedStatusSummary> summaries = report.getRootSummaries();

                for (JobReport.ExcludedStatusSummary exItem : summaries)
                {
                    boolean isFatal = exItem.isFatal();
                    JobItemStatus statusObj = exItem.getStatus();
                    String severityStr = statusObj.getSeverity(isFatal).toString();
                    String statusId = statusObj.toString() + ',' + severityStr;

                    // Exact, case-sensitive match; summaryGroup must be non-null whenever the
                    // report has summaries, and a group with no match yields an empty list.
                    if (!summaryGroup.equals(statusId))
                    {
                        continue;
                    }

                    // Each item of a matching summary is flattened and tagged with the group's
                    // severity and status label id so the UI can relate it back to its group.
                    List<ExcludedJobItem> items = exItem.getItems();
                    for (ExcludedJobItem item : items)
                    {
                        Map<String, Object> itemMap = getJobItemAttributes(item);
                        itemMap.put("asObjectType", "Deployment");
                        itemMap.put("jobRootStatusSeverity", severityStr);
                        itemMap.put("jobRootStatusLabelId", statusObj.toString());
                        res.add(itemMap);
                    }
                }
            }
            catch (ASException e)
            {
                if (log.isErrorEnabled())
                {
                    log.error("Error getting group exclusions in job: " + jobId, e);
                }
                throw uiException("deployable.job.abort.failure", jobId, e);
            }
        }
        return res;
    }

    @Override
    public void omitItems(DeploymentBean bean, List<String> ids) throws UIException
    {
        String jobId = bean.getJobId();
        if (jobId != null)
        {
            ObjectId jobObjId = new ObjectId(jobId);
            try
            {
                JobReport report = DeploymentClient.getJobReport(jobObjId);
                // Excluded items are requested with a null property here, unlike getExcludedList,
                // which passes FATAL.
                IPagingList list = report.getExcludedItems(null, true);

                for (ExcludedJobItem exItem : list.<ExcludedJobItem> asList())
                {
                    // Matching uses getItemRef().getId(), while setOmissions matches on
                    // getItemRef().getObjectId().getId().
                    if (ids.contains(exItem.getItemRef().getId()))
                    {
                        report.getOmissions().add(exItem);
                    }
                }
            }
            catch (ASException e)
            {
                if (log.isErrorEnabled())
                {
                    log.error("Error adding omissions to job: " + jobId, e);
                }
                throw uiException("deployable.job.abort.failure", jobId, e);
            }
        }
    }

    /*-------------------------------------------------
    | Other methods
    |-------------------------------------------------*/
    protected String getJobName(Map<String, Object> site)
    {
        // The name is site name, user and epoch milliseconds joined by underscores; for site
        // "news", user "editor" and time 1700000000000 it is "news_editor_1700000000000", and a
        // missing site name appears as "null".
        String siteName = (String) site.get("name");
        String user = "<USER>";
        try
        {
            // If the current user cannot be read, the error is only logged and the literal
            // "<USER>" stays in the name, so job creation continues.
            user = ConfigUtil.getAuthzOps().getCurrentUser();
        }
        catch (AuthzException e)
        {
            if (log.isErrorEnabled())
            {
                log.error("Unable to get current user", e);
            }
        }
        catch (ConfigException e)
        {
            if (log.isErrorEnabled())
            {
                log.error("Unable to get current user", e);
            }
        }

        return siteName + '_' + user + '_' + new Date().getTime();
    }

    private Map<String, Object> getJobItemAttributes(ExcludedJobItem exItem) throws UIException
    {
        Map<String, Object> map = new HashMap<String, Object>();

        ObjectType itemObjType = null;
        ObjectType primaryObjType = null;
        ObjectType referrerObjType = null;
        ObjectTypeRef otr = exItem.getItemObjectTypeRef();
        // The object type logic is obtained for the current request on every call, once per
        // excluded item.
        ObjectTypeLogic otLogic = (ObjectTypeLogic) LogicFactory.getLogic(
            ObjectTypeLogic.class, getRequest());

        // The item's own type reference is looked up without a null check, while the primary and
        // referrer references are resolved only when present.
        itemObjType = otLogic.get(otr);
        otr = exItem.getPrimaryObjectTypeRef();
        if (otr != null)
        {
            primaryObjType = otLogic.get(otr);
        }
        otr = exItem.getReferrerObjectTypeRef();
        if (otr != null)
        {
            referrerObjType = otLogic.get(otr);
        }

        map.put("jobId", exItem.getJobId());

        map.put("fatal", exItem.getFatal());

        map.put("itemId", exItem.getItemRef().getId());
        map.put("itemName", exItem.getItemName());

        // The stored status string is mapped through ManagedObjectStatus and reduced to just
        // "approved" or "unapproved".
        String szItemApprovalStatus = exItem.getItemApprovalStatus();
        ManagedObjectStatus itemApprovalStatus = ManagedObjectStatus
            .getInstance(szItemApprovalStatus);
        map.put("itemApprovalStatus", (itemApprovalStatus.isApproved()) ? "approved" : "unapproved");
        map.put("itemJobStatus", exItem.getItemJobStatus());
        // The job status object and its localized description are both stored, the latter under a
        // separate display-name key.
        map.put("itemJobStatusDisplayName", exItem.getItemJobStatus().getDescription()
            .localize(getLocale()));

        // When the item type cannot be resolved, "itemObjTypeId" is left out of the map and the
        // XML name falls back to "ObjectType".
        if (itemObjType != null)
        {
            map.put("itemObjTypeId", itemObjType.getContentManagementId().getId());
            map.put("itemObjTypeXmlName", itemObjType.getData().getName());
        }
        else
        {
            map.put("itemObjTypeXmlName", "ObjectType");
        }
        map.put("itemObjTypeDisplayName", exItem.getItemObjectTypeDisplayName());
        map.put("locale", exItem.getLocale());

        // translation group id of the item
        map.put("translationGroupId", exItem.getTranslationGroupId());

        // The primary reference is used directly, while referrer fields and all resolved type
        // fields fall back to null when absent.
        map.put("primaryId", exItem.getPrimaryRef().getId());
        map.put("primaryName", exItem.getPrimaryName());
        map.put("primaryObjTypeId", (primaryObjType != null) ? primaryObjType
            .getContentManagementId().getId() : null);
        map.put("primaryObjTypeXmlName", (primaryObjType != null) ? primaryObjType.getData()
            .getName() : null);
        map.put("primaryObjTypeDisplayName", exItem.getPrimaryObjectTypeDisplayName());

        ManagedObjectVCMRef refRef = exItem.getReferrerRef();
        map.put("referrerId", (refRef != null) ? refRef.getId() : null);
        map.put("referrerName", exItem.getReferrerName());
        map.put("referrerObjTypeId", (referrerObjType != null) ? referrerObjType
            .getContentManagementId().getId() : null);
        map.put("referrerObjTypeXmlName", (referrerObjType != null) ? referrerObjType.getData()
            .getName() : null);
        map.put("referrerObjTypeDisplayName", exItem.getReferrerObjectTypeDisplayName());
        map.put("referrerRelation", exItem.getReferrerRelation());

        return map;
    }

    /**
     * Resolves the site through SiteLogic and synchronizes its published content type info to the
     * named stage; it returns true on success, and a failure throws rather than returning false.
     */
    @Override
    public boolean publishCtsForStage(String siteId, String stageName) throws UIException
    {
        try
        {
            SiteLogic siteLogic = (SiteLogic) LogicFactory.getLogic(SiteLogic.class, getRequest());
            Site site = siteLogic.get(siteId);
            DeploymentClient dc = new DeploymentClient(new SiteRef(site));
            DeploymentClient.PublishedCtInfo publishedCtInfo = dc.getPublishedContentTypeInfo();
            // publish the content types of the site to the given stage
            publishedCtInfo.synchronize(stageName);
            return true;
        }
        catch (ASException e)
        {
            if (log.isErrorEnabled())
            {
                log.error("Getting error while publishing content types for given stage: " + stageName, e);
            }
            throw uiException("site.publish.contenttype.error.for.given.stage", stageName, e);
        }
    }

    // adds the excluded items whose ids are in the bean's omission ids to the report's omissions
    private void setOmissions(DeploymentBean bean, JobReport report) throws UIException
    {
        // A null omission id array leaves the report untouched; otherwise every excluded item
        // whose VCM object id is in the array joins the report's omissions.
        String[] omissionIds = bean.getOmissionIds();
        try
        {
            if(null != omissionIds)
            {
                IPagingList list = report.getExcludedItems(null, true);
                for (ExcludedJobItem exItem : list.<ExcludedJobItem> asList())
                {
                    String vcmId = exItem.getItemRef().getObjectId().getId();
                    // The array is wrapped again for each item and searched linearly, so cost
                    // grows with the number of items times the number of ids.
                    if (Arrays.asList(omissionIds).contains(vcmId))
                    {
                        report.getOmissions().add(exItem);
                    }
                }
            }
        }
        catch (ASException e)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error searching for omissions in job: " + bean.getJobId(), e);
            }
            throw uiException("deployable.job.abort.failure", bean.getJobId(), e);
        }
    }

    @Override
    public List<Map<String, Object>> getOpenJobList(String siteId, QueryData queryData, PagingData pagingData) throws UIException
    {
        try
        {
            JobDBQuery query = new JobDBQuery();
            JobWhereClause wc = new JobWhereClause();

            // Sort terms are added before the where clause; a null or unrecognized sort column
            // leaves the query unordered.
            addSortTerms(query, queryData.sortColumn, queryData.ascending);

            // Only in-process jobs are listed; the site filter is added only for a non-empty,
            // valid GUID, so an empty or malformed siteId lists such jobs across all sites.
            wc.checkInProcessJobs(true);
            if (!StringUtil.isEmpty(siteId) && GUID.isValid(siteId))
            {
                // The VCM reference's managed object reference is cast to SiteRef through Object.
                SiteRef siteRef = (SiteRef) (Object) new ManagedObjectVCMRef(siteId).asManagedObjectRef();
                wc.checkJobSiteId(ObjectQueryOp.EQUAL, siteRef);
            }
            query.addWhereClause(wc);

            AsObjectRequestParameters rp = new AsObjectRequestParameters();
            // Data maps are carried in the results so that uncheckedConvert can treat each row as
            // a map.
            rp.construct()
                .carryDataMaps();

            List<Map<String, Object>> result = CollectionsUtil.uncheckedConvert(QueryManager.executeListQuery(query, rp));
            // Pagination happens after the whole query result is loaded, so every matching row is
            // fetched before one page is taken.
            result = pagingData.paginateQueryResults(result);
            return result;
        }
        catch (ASException e)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error getting job list", e);
            }
            throw uiException("deployable.job.list.failure", e);
        }
        catch (RemoteException e)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error getting job list", e);
            }
            throw uiException("deployable.job.list.failure", e);
        }
    }

    @Override
    public List<Map<String, Object>> getJobContents(String jobId, String stageId, boolean showAll, QueryData queryData, PagingData pagingData) throws UIException
    {
        try
        {
            JobItemDBQuery query = new JobItemDBQuery();
            JobItemWhereClause wc = new JobItemWhereClause();

            addSortTerms(query, queryData.sortColumn, queryData.ascending);

            // Unless showAll is set, only primary items are returned; an empty jobId or stageId
            // leaves that filter off, so with no filters every job item matches.
            if (!showAll)
            {
                wc.checkPrimaries();
            }
            if (!StringUtil.isEmpty(jobId))
            {
                wc.checkJobId(ObjectQueryOp.EQUAL, new ObjectId(jobId));
            }
            if (!StringUtil.isEmpty(stageId))
            {
                wc.checkJobStageId(ObjectQueryOp.EQUAL, new ObjectId(stageId));
            }

            query.addWhereClause(wc);

            AsObjectRequestParameters rp = new AsObjectRequestParameters();
            rp.construct()
                .carryDataMaps();

            // Same pattern as the open job list: full result converted to maps, then paginated in
            // memory.
            List<Map<String, Object>> result = CollectionsUtil.uncheckedConvert(QueryManager.executeListQuery(query, rp));
            result = pagingData.paginateQueryResults(result);
            return result;
        }
        catch (ASException e)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error getting job contents: " + jobId, e);
            }
            throw uiException("deployable.job.list.contents.failure", jobId, e);
        }
    }

    @Override
    public List<Map<String, Object>> getJobStages(String jobId) throws UIException
    {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        try
        {
            // The client is bound to the job id; each stage becomes a map holding its id, its name
            // and the Deployment tag, in the order the client returns them.
            DeploymentClient dc = new DeploymentClient(new ObjectId(jobId));
            StageInfo[] stageInfoArray = dc.getStageInfo();
            for (int i = 0; i < stageInfoArray.length; ++i)
            {
                StageInfo stageInfo = stageInfoArray[i];
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("stageId", stageInfo.getId());
                map.put("name", stageInfo.getName());
                map.put("asObjectType", "Deployment");
                result.add(map);
            }
            return result;
        }
        catch (ASException e)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error getting job stages for: " + jobId, e);
            }
            throw uiException("deployable.job.stage.list.failure", jobId, e);
        }
    }

    @Override
    public Map<String, Object> escalateJob(String jobId) throws UIException
    {
        // On success the returned map only echoes the job id with the Deployment tag.
        Map<String, Object> itemMap = new HashMap<String, Object>();
        try
        {
            // The job board raises the priority of the job; a job the deployment client doesn't
            // find is refused.
            ObjectId id = new ObjectId(jobId);
            new DeploymentClient(id).escalateJob(id);
            itemMap.put("jobId", jobId);
            itemMap.put("asObjectType", "Deployment");
            return itemMap;
        }
        catch (ASException e)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error escalating job: " + jobId, e);
            }
            throw uiException("deployable.job.escalate.failure", e);
        }
    }

    private void addSortTerms(JobDBQuery query, String sortColumn, boolean ascending)
    {
        if(null == sortColumn)
        {
            return;
        }

        // Maps UI column names to query order terms; any name not listed adds no ordering.
        if ("jobName".equals(sortColumn))
        {
            query.addOrderByJobName(ascending);
        }
        else if ("jobItemCount".equals(sortColumn))
        {
            query.addOrderByJobItemCount(ascending);
        }
        else if ("jobType".equals(sortColumn))
        {
            query.addOrderByJobType(ascending);
        }
        else if ("jobSiteName".equals(sortColumn))
        {
            query.addOrderByJobSiteName(ascending);
        }
        else if ("jobState".equals(sortColumn))
        {
            query.addOrderByJobState(ascending);
        }
        else if ("jobCreateDate".equals(sortColumn))
        {
            query.addOrderByJobCreateDate(ascending);
        }
        else if ("jobRequestor".equals(sortColumn))
        {
            query.addOrderByJobRequestor(ascending);
        }
        else if ("jobCreateDate".equals(sortColumn))
        {
            query.addOrderByJobCreateDate(ascending);
        }
    }

    private void addSortTerms(JobItemDBQuery query, String sortColumn, boolean ascending)
    {
        if(null == sortColumn)
        {
            return;
        }

        // The "jobItemPrimaryReferrerName" column sorts by primary name only; unknown names add no
        // ordering.
        if ("jobItemOrder".equals(sortColumn))
        {
            query.addOrderByItemOrder(ascending);
        }
        else if ("jobItemName".equals(sortColumn))
        {
            query.addOrderByItemName(ascending);
        }
        else if ("jobItemObjectTypeDisplayName".equals(sortColumn))
        {
            query.addOrderByItemObjectTypeDisplayName(ascending);
        }
        else if ("jobItemPrimaryReferrerName".equals(sortColumn))
        {
            query.addOrderByPrimaryName(ascending);
        }
        else if ("jobItemId".equals(sortColumn))
        {
            query.addOrderByItemId(ascending);
        }
    }

}
