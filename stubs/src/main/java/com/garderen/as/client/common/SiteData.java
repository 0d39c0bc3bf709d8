/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SiteData): the host program can't be had here.
 * The data of a site: name, description, URL, descriptor XML, languages (localized data), publishing
 * stages, formats, segment profiles, publish policy, caching and the default layout references.
 */
package com.garderen.as.client.common;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.persist.Repository;
import com.garderen.ext.templating.cache.CachingDetail;

/**
 * Keeps a site's settings in fields with setters and getters. The two array fields never hold
 * null, since a null argument is stored as an empty array. Arrays are cloned on the way in and
 * out, so a caller can't swap entries of the stored array, though the elements themselves are
 * shared.
 */
public class SiteData extends ObjectTypeData {

    private String siteUrl;
    private String descriptorXml;
    private String appInstanceName;
    private String stalePagePolicy;
    private Object ttl;
    private String templateSpec;
    private boolean template;
    private boolean underConstruction;
    private CachingDetail cachingDetail = new CachingDetail();
    private PublishPolicy publishPolicy = PublishPolicy.MANUAL;
    private VCMGUID wfDeployId;
    private ManagedObjectVCMRef defaultLayout;
    private ManagedObjectVCMRef defaultTemplate;
    private ManagedObjectVCMRef defaultTheme;
    private ManagedObjectVCMRef deliveryUrlScheme;
    private ManagedObjectVCMRef mgmtUrlScheme;
    private ManagedObjectVCMRef thumbnail;
    private SiteLocalizedData[] localizedData = new SiteLocalizedData[0];
    private SiteFormatAssocData[] formatData = new SiteFormatAssocData[0];
    private final List<SiteStageAssocData> stageAssocs = new ArrayList<SiteStageAssocData>();
    private final List<SiteSegmentProfileAssocData> segmentProfiles = new ArrayList<SiteSegmentProfileAssocData>();

    public SiteData() {
    }

    public void addSegmentProfileData(SiteSegmentProfileAssocData profile) throws ASException {
        segmentProfiles.add(profile);
    }

    public void clearSegmentProfileData() throws ASException {
        segmentProfiles.clear();
    }

    /** Takes over every value of the other site's data, into lists and arrays of its own. */
    public void copy(SiteData from) {
        name = from.name;
        description = from.description;
        siteUrl = from.siteUrl;
        descriptorXml = from.descriptorXml;
        appInstanceName = from.appInstanceName;
        stalePagePolicy = from.stalePagePolicy;
        ttl = from.ttl;
        templateSpec = from.templateSpec;
        template = from.template;
        underConstruction = from.underConstruction;
        cachingDetail = from.cachingDetail;
        publishPolicy = from.publishPolicy;
        wfDeployId = from.wfDeployId;
        defaultLayout = from.defaultLayout;
        defaultTemplate = from.defaultTemplate;
        defaultTheme = from.defaultTheme;
        deliveryUrlScheme = from.deliveryUrlScheme;
        mgmtUrlScheme = from.mgmtUrlScheme;
        thumbnail = from.thumbnail;
        localizedData = from.localizedData.clone();
        formatData = from.formatData.clone();
        // addAll appends, so copying into data whose stage or segment lists aren't empty keeps the
        // old entries ahead of the copied ones; cachingDetail and the refs are shared, not cloned.
        stageAssocs.addAll(from.stageAssocs);
        segmentProfiles.addAll(from.segmentProfiles);
    }

    public CachingDetail getCachingDetail() throws ASException {
        return cachingDetail;
    }

    public String getDescriptorXml() throws ASException {
        return descriptorXml;
    }

    public SiteFormatAssocData[] getFormatData() throws ASException {
        return formatData.clone();
    }

    public SiteLocalizedData[] getLocalizedData() throws ASException {
        return localizedData.clone();
    }

    /** The localized data of that locale (same locale id); null when the site has none. */
    public SiteLocalizedData getLocalizedData(AsLocaleRef locale) throws ASException, RemoteException {
        for (SiteLocalizedData ld : localizedData) {
            if (ld != null && sameLocale(ld.getLocale(), locale)) {
                return ld;
            }
        }
        return null;
    }

    public PublishPolicy getPublishPolicy() throws ApplicationException, AuthorizationException, ValidationException {
        return publishPolicy;
    }

    public SiteStageAssocData[] getStageAssocs() {
        return stageAssocs.toArray(new SiteStageAssocData[stageAssocs.size()]);
    }

    /** The stage association at that index (in stage order); null past the end. */
    public SiteStageAssocData getStageAssocs(int index) throws ASException {
        return index >= 0 && index < stageAssocs.size() ? stageAssocs.get(index) : null;
    }

    public int getStageAssocsCount() throws ASException {
        return stageAssocs.size();
    }

    public void setAppInstanceName(String appInstanceName) {
        this.appInstanceName = appInstanceName;
    }

    /** The application instance the site is delivered by (null: any). */
    public String getAppInstanceName() {
        return appInstanceName;
    }

    public void setCachingDetail(CachingDetail cachingDetail) throws ASException {
        this.cachingDetail = cachingDetail;
    }

    public void setDefaultLayout(ManagedObjectVCMRef defaultLayout) {
        this.defaultLayout = defaultLayout;
    }

    public void setDefaultTemplate(ManagedObjectVCMRef defaultTemplate) {
        this.defaultTemplate = defaultTemplate;
    }

    public void setDefaultTheme(ManagedObjectVCMRef defaultTheme) {
        this.defaultTheme = defaultTheme;
    }

    public void setDeliveryUrlScheme(ManagedObjectVCMRef deliveryUrlScheme) {
        this.deliveryUrlScheme = deliveryUrlScheme;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptorXml(String descriptorXml) throws ASException {
        this.descriptorXml = descriptorXml;
    }

    public void setFormatData(SiteFormatAssocData[] formatData) throws ASException {
        this.formatData = formatData == null ? new SiteFormatAssocData[0] : formatData.clone();
    }

    public void setLocalizedData(SiteLocalizedData[] localizedData) {
        this.localizedData = localizedData == null ? new SiteLocalizedData[0] : localizedData.clone();
    }

    public void setMgmtUrlScheme(ManagedObjectVCMRef mgmtUrlScheme) {
        this.mgmtUrlScheme = mgmtUrlScheme;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublishPolicy(PublishPolicy publishPolicy) throws ApplicationException, AuthorizationException, ValidationException {
        this.publishPolicy = publishPolicy;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setStageAssocsCollection(List<SiteStageAssocData> stages) throws ApplicationException, AuthorizationException, ValidationException {
        stageAssocs.clear();
        if (stages != null) {
            stageAssocs.addAll(stages);
        }
    }

    public void setStalePagePolicy(String stalePagePolicy) {
        this.stalePagePolicy = stalePagePolicy;
    }

    public void setTemplate(boolean template) throws ASException {
        this.template = template;
    }

    public void setTemplateSpec(String templateSpec) throws ASException {
        this.templateSpec = templateSpec;
    }

    public void setThumbnail(ManagedObjectVCMRef thumbnail) throws ASException {
        this.thumbnail = thumbnail;
    }

    /** The time-to-live of cached pages, as its XML (or null for none). */
    public void setTtl(Object ttl) {
        this.ttl = ttl;
    }

    public void setUnderConstruction(boolean underConstruction) throws ASException {
        this.underConstruction = underConstruction;
    }

    public void setWfDeployId(VCMGUID wfDeployId) throws ApplicationException, AuthorizationException, ValidationException {
        this.wfDeployId = wfDeployId;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    ManagedObjectVCMRef getThumbnail() {
        return thumbnail;
    }

    /** A site that names none runs the server's default deployment workflow, the data file's first. */
    VCMGUID getWfDeployId() throws ASException {
        if (wfDeployId == null) {
            // The seed data is read again on each call while wfDeployId is null, and the field is
            // never set from it; with no workflowDefinitions array, or an empty one, null is
            // returned.
            JSONArray definitions = Repository.seed().optJSONArray("workflowDefinitions");
            if (definitions != null && definitions.length() > 0) {
                return new VCMGUID(definitions.getJSONObject(0).getString("id"));
            }
        }
        return wfDeployId;
    }

    boolean isTemplate() {
        return template;
    }

    boolean isUnderConstruction() {
        return underConstruction;
    }

    String getTemplateSpec() {
        return templateSpec;
    }

    /** Whether the two locale refs name the same locale. */
    static boolean sameLocale(AsLocaleRef a, AsLocaleRef b) {
        // Refs with a null id never match, not even each other, so getLocalizedData with a null
        // locale or a locale whose id is null gives null.
        return a != null && b != null && a.getId() != null && a.getId().equals(b.getId());
    }
}
