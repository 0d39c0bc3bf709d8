/*
 * Stand-in for the content server's deployment logic (com.garderen.as.server.logic.job.DeploymentUtil):
 * what the recorded deployment jobs have published. The host program can't be had here. A stage's id
 * is its name.
 */
package com.garderen.as.server.logic.job;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.JobData;
import com.garderen.as.client.common.PublishedCtItem;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.cms.client.common.ObjectId;

public class DeploymentUtil {

    /** Every content type of the site (given by its content management id) on every stage of the site. */
    public static PublishedCtItem[] getPublishedCTsForSite(Object siteId) throws ApplicationException {
        List<PublishedCtItem> list = new ArrayList<PublishedCtItem>();
        try {
            ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id(siteId)));
            if (!(mo instanceof Site)) {
                throw new ApplicationException("No site " + id(siteId));
            }
            Site site = (Site) mo;
            SiteStageAssocData[] stages = site.getData().getStageAssocs();
            for (ContentTypeRef ref : site.getContentTypes()) {
                ContentType ct = ref.getContentType();
                String ctId = ct.getContentManagementId().getId();
                for (int i = 0; stages != null && i < stages.length; i++) {
                    String stage = stages[i].getStageName();
                    list.add(new PublishedCtItem(ctId, ct.getName(), stage,
                        JobData.publishedStatus(ctId, site.getContentManagementId().getId(), stage)));
                }
            }
        } catch (ApplicationException e) {
            throw e;
        } catch (ASException | RemoteException e) {
            throw new ApplicationException(e);
        }
        return list.toArray(new PublishedCtItem[list.size()]);
    }

    /** The status of the item on the stage, over all sites. */
    public static PublishedStatus getPublishedStatus(ObjectId itemId, ObjectId stageId, boolean refresh) throws ApplicationException {
        return JobData.publishedStatus(itemId.getId(), null, stageId == null ? null : stageId.getId());
    }

    /** The id of the site's deployment workflow, as its property map names it; null for an unknown site. */
    public static String getSiteDeploymentWfId(String siteId) throws ApplicationException, RemoteException {
        try {
            Site site = Site.findById(new SiteRef(siteId));
            Object id = site == null ? null
                : AsObjectMappingConstants.convertToPropertyMap(site).get("deploymentWorkflowDefinition");
            return id == null ? null : id.toString();
        } catch (ApplicationException e) {
            throw e;
        } catch (ASException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
    }

    /** Whether the item (an ObjectId, a ref or an id) is published, or stale, on some site and stage. */
    public static boolean isPublished(Object itemId) throws ASException {
        PublishedStatus status = JobData.publishedStatus(id(itemId), null, null);
        return status == PublishedStatus.PUBLISHED || status == PublishedStatus.STALE;
    }

    private static String id(Object id) {
        if (id instanceof ObjectId) {
            return ((ObjectId) id).getId();
        }
        if (id instanceof ManagedObjectVCMRef) {
            return ((ManagedObjectVCMRef) id).getId();
        }
        return id == null ? null : id.toString();
    }
}
