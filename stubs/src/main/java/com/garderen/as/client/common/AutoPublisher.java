/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.AutoPublisher): the
 * auto-publisher settings of one stage of a site. The host program can't be had here. An auto-publisher
 * is stored in the repository when it is made (one per site and stage) and changed in place by its
 * setters; AutoPublishItem.reload runs it.
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.List;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.persist.Repository;

public class AutoPublisher {
    final SiteRef siteRef;
    private final String siteKey;
    final String stage;
    boolean enabled;
    private Object enlisterClass = "ScheduledEnlister";
    private int interval = 60;
    private int maxItems = 100;
    private int maxJobs = 10;
    private int failedItemsWarning = 10;
    private int failedItemsError = 100;
    private int failedJobsWarning = 3;
    private int failedJobsError = 10;
    private int unpublishNotifyLimit = 14;

    public AutoPublisher(SiteRef siteRef, String stage) throws ApplicationException, AuthorizationException, ValidationException {
        this.siteRef = siteRef;
        this.siteKey = siteRef.getId();
        this.stage = stage;
        Repository.put(key(siteKey, stage), this);
    }

    private static String key(String siteKey, String stage) {
        return "AutoPublisher/" + siteKey + "/" + stage;
    }

    /** The auto-publishers of the site, one per stage that has one. */
    public static AutoPublisher[] findBySite(SiteRef siteRef) throws ApplicationException, AuthorizationException, ValidationException {
        List<AutoPublisher> list = new ArrayList<AutoPublisher>();
        for (AutoPublisher ap : Repository.all(AutoPublisher.class)) {
            if (ap.siteKey != null && ap.siteKey.equals(siteRef.getId())) {
                list.add(ap);
            }
        }
        return list.toArray(new AutoPublisher[list.size()]);
    }

    public static AutoPublisher findBySiteStage(SiteRef siteRef, String stage) throws ApplicationException, AuthorizationException, ValidationException {
        return (AutoPublisher) Repository.get(key(siteRef.getId(), stage));
    }

    /** Unapproved content is handled by the moderate policy. */
    public Integer getApprovalPolicy() throws ApplicationException, AuthorizationException, ValidationException {
        return JobConst.UC_POLICY_MODERATE;
    }

    /** Auto-publish jobs don't prune unpublished objects. */
    public Boolean getAutoPrune() throws ApplicationException, AuthorizationException, ValidationException {
        return Boolean.FALSE;
    }

    public Boolean getEnabled() throws ApplicationException, AuthorizationException, ValidationException {
        return enabled;
    }

    public Object getEnlisterClass() throws ApplicationException, AuthorizationException, ValidationException {
        return enlisterClass;
    }

    public Integer getFailedItemsError() throws ApplicationException, AuthorizationException, ValidationException {
        return failedItemsError;
    }

    public Integer getFailedItemsWarning() throws ApplicationException, AuthorizationException, ValidationException {
        return failedItemsWarning;
    }

    public Integer getFailedJobsError() throws ApplicationException, AuthorizationException, ValidationException {
        return failedJobsError;
    }

    public Integer getFailedJobsWarning() throws ApplicationException, AuthorizationException, ValidationException {
        return failedJobsWarning;
    }

    public Integer getInterval() throws ApplicationException, AuthorizationException, ValidationException {
        return interval;
    }

    public Integer getMaxItems() throws ApplicationException, AuthorizationException, ValidationException {
        return maxItems;
    }

    public Integer getMaxJobs() throws ApplicationException, AuthorizationException, ValidationException {
        return maxJobs;
    }

    /** The name of the publish policy whose enlister this auto-publisher runs. */
    public String getPolicy() throws ApplicationException, AuthorizationException, ValidationException {
        return PublishPolicy.getInstanceByEnlisterClassName(enlisterClass).name();
    }

    public String getStage() throws ApplicationException, AuthorizationException, ValidationException {
        return stage;
    }

    public Integer getUnpublishNotifyLimit() throws ApplicationException, AuthorizationException, ValidationException {
        return unpublishNotifyLimit;
    }

    public void setEnabled(boolean enabled) throws ApplicationException, AuthorizationException, ValidationException {
        this.enabled = enabled;
    }

    public void setEnlisterClass(Object enlisterClass) throws ApplicationException, AuthorizationException, ValidationException {
        this.enlisterClass = enlisterClass;
    }

    public void setFailedItemsError(int failedItemsError) throws ApplicationException, AuthorizationException, ValidationException {
        this.failedItemsError = failedItemsError;
    }

    public void setFailedItemsWarning(int failedItemsWarning) throws ApplicationException, AuthorizationException, ValidationException {
        this.failedItemsWarning = failedItemsWarning;
    }

    public void setFailedJobsError(int failedJobsError) throws ApplicationException, AuthorizationException, ValidationException {
        this.failedJobsError = failedJobsError;
    }

    public void setFailedJobsWarning(int failedJobsWarning) throws ApplicationException, AuthorizationException, ValidationException {
        this.failedJobsWarning = failedJobsWarning;
    }

    public void setInterval(int interval) throws ApplicationException, AuthorizationException, ValidationException {
        this.interval = interval;
    }

    public void setMaxItems(int maxItems) throws ApplicationException, AuthorizationException, ValidationException {
        this.maxItems = maxItems;
    }

    public void setMaxJobs(int maxJobs) throws ApplicationException, AuthorizationException, ValidationException {
        this.maxJobs = maxJobs;
    }

    public void setUnpublishNotifyLimit(int unpublishNotifyLimit) throws ApplicationException, AuthorizationException, ValidationException {
        this.unpublishNotifyLimit = unpublishNotifyLimit;
    }
}
