/*
 * Stand-in for the management console's background site cloner
 * (com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.SiteCloneExecutor): makes a new site
 * from a source site. The host program can't be had here. The clone runs at once and is recorded
 * (Repository.recordJob) as a report map: vasId (the executor id), type "SiteClone", displayName, status
 * ("COMPLETED" or "FAILED"), user, startTime, endTime, source (the source site's id), items (the new
 * site's id) and messages.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.persist.Repository;
import com.garderen.util.VgnException;

public class SiteCloneExecutor {
    private final String id;
    private final Map<String, String> properties = new HashMap<String, String>();
    private String sourceSiteId;
    private Locale locale;
    private boolean prepared;

    public SiteCloneExecutor(String id) throws ASException {
        this.id = id;
    }

    public String getDisplayName() {
        return "Clone of site " + sourceSiteId + " as " + properties.get("targetSiteName");
    }

    /** A clone setting (targetSiteName, targetSiteUrl, targetSiteDescription...), or null (for SiteCloneOptions). */
    public String getProperty(String name) {
        return properties.get(name);
    }

    /** The site to clone (by content management id or site id), or null. */
    public Site getSourceSite() throws ASException {
        if (sourceSiteId == null) {
            return null;
        }
        ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(sourceSiteId));
        return mo instanceof Site ? (Site) mo : Site.findById(new SiteRef(sourceSiteId));
    }

    /** The id of the site to clone. */
    public void initData(String sourceSiteId) throws ASException {
        this.sourceSiteId = sourceSiteId;
    }

    /** Checks that the clone has a source and a target name before it runs. */
    public void initVirtualActionSequenceData() throws ASException {
        if (getSourceSite() == null) {
            throw new ASException("No source site " + sourceSiteId);
        }
        String name = properties.get("targetSiteName");
        if (name == null || name.trim().length() == 0) {
            throw new ASException("The new site has no name");
        }
        prepared = true;
    }

    /**
     * Makes the new site: the target name, URL and description, with the source site's publish policy
     * and stages.
     */
    public void runVirtualActionSequence() throws VgnException {
        List<String> items = new ArrayList<String>();
        List<String> messages = new ArrayList<String>();
        Map<String, Object> report = new HashMap<String, Object>();
        report.put("vasId", id);
        report.put("type", "SiteClone");
        report.put("displayName", getDisplayName());
        report.put("user", Repository.getCurrentUser());
        report.put("startTime", new Date());
        report.put("source", sourceSiteId);
        report.put("items", items);
        report.put("messages", messages);
        report.put("status", "FAILED");
        try {
            if (!prepared) {
                throw new ASException("The clone's data has not been initialised");
            }
            Site source = getSourceSite();
            Site site = new Site();
            SiteData data = site.getData();
            data.setName(properties.get("targetSiteName"));
            data.setSiteUrl(properties.get("targetSiteUrl"));
            data.setDescription(properties.get("targetSiteDescription"));
            data.setPublishPolicy(source.getData().getPublishPolicy());
            List<SiteStageAssocData> stages = new ArrayList<SiteStageAssocData>();
            SiteStageAssocData[] sourceStages = source.getData().getStageAssocs();
            for (int i = 0; sourceStages != null && i < sourceStages.length; i++) {
                SiteStageAssocData stage = new SiteStageAssocData();
                stage.setStageName(sourceStages[i].getStageName());
                stage.setId(AppObjectId.generateNew());
                stage.setOrdering(i);
                stages.add(stage);
            }
            data.setStageAssocsCollection(stages);
            site.commit();
            items.add(site.getContentManagementId().getId());
            report.put("status", "COMPLETED");
        } catch (ASException e) {
            messages.add(String.valueOf(e.getMessage()));
            throw new VgnException(e.getMessage(), e);
        } finally {
            report.put("endTime", new Date());
            Repository.recordJob(report);
        }
    }

    public void setLocale(Locale locale) throws ASException {
        this.locale = locale;
    }

    public void setProperty(String name, String value) throws ASException {
        properties.put(name, value);
    }
}
