/*
 * Backs the site editor screen, turning a site into a property map for display and turning posted
 * request attributes back into a saved site. load builds the item map from SiteLogic, authorized
 * groups and descriptor metadata. save runs prepareSiteObject, which copies each posted section
 * (attributes, descriptors, languages, publishing, formats, caching, presentation, URL schemes,
 * localized descriptors, profiles) onto the site's SiteData, then creates or updates through
 * SiteLogic. After that it starts background group inheritance, reloads auto-published content and
 * stores content type associations. The shared data map carries the auto-publisher list from
 * setPublishingInfo to getAutoPubs, and the editor object is set before preparation and refreshed
 * after commit.
 */
package com.garderen.ui.vcm.editor;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteFormatAssocData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.SiteSegmentProfileAssocData;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.be.authz.UpdateAuthzConstants;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.managedobject.be.authz.UpdateAuthzExecutor;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.link.transformer.TransformerFactory;
import com.garderen.ext.link.transformer.UnstructuredContentTransformer;
import com.garderen.ext.link.transformer.XMLTransformer;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.GroupLogic;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.JSONUtil;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extension of AbstractManagedObjectEditor that contains Site methods.
 * <p>
 * Currently, this adds the following capabilities:
 * <li><font size="-1">Content Type associations.</font></li>
 * <li><font size="-1">Language settings.</font></li>
 */
public class SiteEditor extends AbstractManagedObjectEditor {
    
    /**
     * Key inside the publishing JSON whose boolean tells submitAutoPubContentIfNecessary whether
     * to reload the site's auto-publisher after a save.
     */
    private static final String SUBMIT_AUTO_PUB_CONTENT = "submitAutoPubContent";
    /**
     * Request attribute holding the caching JSON, with "ttl" and "serveStale" keys, that
     * setSiteCachingDetail reads.
     */
    public static final String CACHING_ATTRIBUTE = "site.editor.caching";
    
    /**
     * Request attribute whose value, when present, is copied as-is into the site's template spec.
     */
    private static final String CLONING_DATA_ATTRIBUTE = ".Data.Site.templateSpec";

    /**
     * Request attributes carrying the site descriptor XML and the localized descriptor XML; they
     * only take effect when the matching metadata id attribute is non-empty.
     */
    private static final String SITE_METADATA_ATTRIBUTE = ".Data.Site.siteMetadata";
    private static final String SITE_LOCALIZED_METADATA_ATTRIBUTE = ".Data.Site.siteLocalizedMetadata";

    /*
     * @see com.garderen.ui.vcm.editor.AbstractManagedObjectEditor#load(java.lang.String,
     *      com.garderen.ui.core.request.Request, com.garderen.ui.core.action.Method,
     *      java.util.Map, boolean)
     */
    public void load(String id, Request request, Method method, Map<String, Object> data, boolean readOnly) throws UIException {
        // Filters bracket the whole load, so the post filter sees the finished item map in data.
        preLoadFilter("Site", request, data);
        Site site = null;
        SiteLogic logic = getLogic(request);
        Map<String, Object> item;
        // An empty id means a new site: the item starts as the empty property map for the site
        // type and the layout is processed against a fresh Site.
        if (StringUtil.isEmpty(id)) {
            try {
                item = AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.SITE);
                site = new Site();
            } catch (ASException e) {
                throw uiException(request.getLocale(), "editor.load.failure", e);
            }
            // A new site has no content management id yet, so the key is present but null.
            item.put("contentManagementId", null);
        } else {
            // An existing site is read twice: once as a full property map for the view and once as
            // a Site object for layout and metadata lookups.
            item = logic.load(id, QueryData.LoadType.FULL);
            site = logic.get(id);
            
            GroupLogic groupLogic = (GroupLogic) LogicFactory.getLogic(GroupLogic.class, request);
            item.put("authorizedGroups", groupLogic.listForManagedObject(id));
            // Adds the descriptor and localized descriptor ids and contents to the item; this only
            // happens for existing sites.
            loadMetadataProperties(site, request.getLocale(), item);
        }
        processLayout(site, readOnly, false, data, request);
        // The read-only flag travels inside the item so the rendered form can disable its fields.
        item.put("editorReadOnly", readOnly);
        setEditorObject(item);
        data.put("item", item);
        postLoadFilter("Site", request, data);
    }

    /*
     * @see com.garderen.ui.vcm.editor.AbstractManagedObjectEditor#save(java.lang.String,
     * com.garderen.ui.core.request.Request, com.garderen.ui.core.action.Method,
     * java.util.Map)
     */
    @SuppressWarnings("unchecked")
    public void save(String id, Request request, Method method, Map<String, Object> data) throws UIException {
        // Runs before any validation, so the pre filter can still change request attributes that
        // the rest of save reads.
        preSaveFilter("Site", request, data);
        
        SiteLogic logic = getLogic(request);
        String name = (String) request.getAttribute("name");
        // A null name or one made only of whitespace is rejected before anything is written; the
        // message uses the editor type attribute.
        if (name == null || name.trim().length() == 0) {
            throw uiException(
                    request.getLocale(),
                    "name.empty.error",
                    (String) request.getAttribute(".vui.editor.type"),
                    null);
        }
        String url = (String) request.getAttribute("siteURL");
        String description = (String) request.getAttribute("description");
        Map<String, Object> item;
        try {
            Site site;
            if (StringUtil.isEmpty(id)) {
                site = new Site();
                // prepareSiteObject must run before getAutoPubs is evaluated, because
                // setPublishingInfo inside it puts the auto-publisher list into data under
                // "stageAutoPubs".
                prepareSiteObject(request, method, data, site);
                item = logic.create(name, url, description, site, getAutoPubs(data));
            } else {
                site = (Site)logic.get(id);
                prepareSiteObject(request, method, data, site);
                item = logic.update(id, name, url, description, site, getAutoPubs(data));
            }
            
            //save authgroups
            if (request.hasAttribute("authorizedGroups")) {
                String authGroups = (String) request.getAttribute("authorizedGroups");
                // An empty or missing group string yields an empty array, which is passed on as an
                // empty group list.
                String[] authGroupsArr = !StringUtil.isEmpty(authGroups) ? StringUtil.toArray(authGroups, ",") : new String[0];
                Boolean inherit = Boolean.valueOf((String) request.getAttribute("inheritGroups"));
                Boolean background = Boolean.valueOf((String) request.getAttribute("background"));
                // Boolean.valueOf gives false for a missing attribute, so a background job starts
                // only when both "inheritGroups" and "background" are exactly "true" in any case.
                if (inherit && background) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    // Parameters for the background executor: the site, recursive inheritance, the
                    // group ids and the default chunk size and interval.
                    params.put("_obj", site);
                    params.put("_inherit", InheritanceLevelType.INHERIT_ALL_RECURSIVELY);
                    params.put("_groups", authGroupsArr);
                    params.put("beChunkSize", UpdateAuthzConstants.DEFAULT_CHUNKSIZE);
                    params.put("beChunkInterval", UpdateAuthzConstants.DEFAULT_CHUNKINTERVAL);
                    try {
                        UpdateAuthzExecutor.runBackgroundProcess(params, request.getLocale());
                    } catch (ASException e) {
                        throw uiException(request.getLocale(), "editor.save.failure", e);
                    }
                }
            }
            // Drops the auto-publisher list that setPublishingInfo stored in data, now that create
            // or update has consumed it.
            data.remove("stageAutoPubs");
            // The editor object is replaced by a fresh lookup of the saved site, so later steps
            // see the stored state rather than the prepared copy.
            setEditorObject(Site.findById(new SiteRef(site.getId())));
            submitAutoPubContentIfNecessary(request, site);
            // Content type and descriptor associations are written after create or update, through
            // a separate SiteLogic call.
            setContentTypeAssociations(site, request);
        } catch (ASException e) {
            throw uiException(request.getLocale(), "editor.save.failure", e);
        }
        // Puts the map returned by create or update into data as "item" for the post filter and
        // the view.
        data.put("item", item);
        postSaveFilter("Site", request, data);
    }
    
    /**
     * Only acts when the publishing JSON is posted, its submit flag is true and the site's policy
     * is scheduled; it then reloads items for the first auto-publisher found for the site's first
     * SiteRef. A missing flag key makes getBoolean throw, which is reported with the site name
     * like the other failures.
     */
    private void submitAutoPubContentIfNecessary(Request request, Site site) throws UIException {
        // Starts empty so a failure before the name is read still has a value to put in the
        // message.
        String siteName = "";
        if (!request.hasAttribute("site.editor.publishing")) {
            return;
        }
        try {
            siteName = site.getName();
            JSONObject pubInfoJson = new JSONObject((String) request.getAttribute("site.editor.publishing"));
            boolean submitAPContent = pubInfoJson.getBoolean(SUBMIT_AUTO_PUB_CONTENT);
            if (submitAPContent) {
                if (site.getData().getPublishPolicy().isScheduled()) {
                    AutoPublisher[] ap = AutoPublisher.findBySite(site.getSiteRefs()[0]);
                    if (ap == null || ap.length == 0) {
                        // A scheduled site with no auto-publisher is not an error; nothing is
                        // reloaded.
                        return; // auto-publisher does not exist
                    }
                    AutoPublishItem.reload(ap[0], null);
                }
            }
        } catch (JSONException e) {
            throw uiException(request.getLocale(), "site.publishing.auto.publisher.commit.failure", siteName, e);
        } catch (ValidationException e) {
            throw uiException(request.getLocale(), "site.publishing.auto.publisher.commit.failure", siteName, e);
        } catch (AuthorizationException e) {
            throw uiException(request.getLocale(), "site.publishing.auto.publisher.commit.failure", siteName, e);
        } catch (ApplicationException e) {
            throw uiException(request.getLocale(), "site.publishing.auto.publisher.commit.failure", siteName, e);
        }
    }
    
    @SuppressWarnings("unchecked")
    private List<AutoPublisher> getAutoPubs(Map<String, Object> data) {
        Object value = data.get("stageAutoPubs");
        if (List.class.isInstance(value)) {
            List<?> list = List.class.cast(value);
            return CollectionsUtil.uncheckedConvert(list);
        }
        return Collections.emptyList();
    }

    /**
     * Each call asks LogicFactory for the SiteLogic bound to this request.
     */
    private SiteLogic getLogic(Request request) {
        return (SiteLogic) LogicFactory.getLogic(SiteLogic.class, request);
    }

    @SuppressWarnings("deprecation")
    private void prepareSiteObject(Request request, Method method, Map<String, Object> data, Site site) throws ASException, UIException {
        setEditorObject(site);
        prepareObject(request, method, data);
        setAttributeValues(site, site.getObjectType(), request);
        SiteData siteData = site.getData();
        String cloningData = (String) request.getAttribute(CLONING_DATA_ATTRIBUTE);
        if (cloningData != null) {
            siteData.setTemplateSpec(cloningData);
        }
        String siteMetadataId = (String) request.getAttribute("siteMetadataId");
        // An empty metadata id means the descriptor was removed, so the stored descriptor XML is
        // cleared.
        if (StringUtil.isEmpty(siteMetadataId)) {
            siteData.setDescriptorXml(null);
        } else {
            String siteMetadata = (String) request.getAttribute(SITE_METADATA_ATTRIBUTE);
            // With an id but no posted XML, the existing descriptor is kept.
            if (!StringUtil.isEmpty(siteMetadata)) {
                // Adds an XML declaration when missing: "<a/>" becomes "<?xml
                // version="1.0"?><a/>", while text already starting with "<?" is stored unchanged.
                if (!siteMetadata.startsWith("<?")) {
                    siteMetadata = "<?xml version=\"1.0\"?>" + siteMetadata;
                }
                siteData.setDescriptorXml(siteMetadata);
            }
        }
        // The template flag is always written, defaulting to false when the attribute is missing.
        boolean template = RequestUtil.getBooleanAttribute(request, "template", false);
        siteData.setTemplate(template);
        String thumbnailVcmId = (String) request.getAttribute("thumbnail");
        // An empty thumbnail id clears the thumbnail rather than keeping the old one.
        ManagedObjectVCMRef thumbnailRef = StringUtil.isEmpty(thumbnailVcmId) ? null : new ManagedObjectVCMRef(thumbnailVcmId);
        siteData.setThumbnail(thumbnailRef);
        setLanguages(site, request);
        setPublishingInfo(site, data, request);
        
        setSiteFormatAssociations(request, site);
        setSiteCachingDetail(request, site);
        setSitePresentationDetail(request, site);
        setSiteUrlDetail(request, site);
        setLocalizedMetadata(request, siteData);
        setSiteProfilesAssociations(request, siteData);
    }


    /**
     * set the selected localized data into the site data
     * 
     * @param request
     *            - the current request
     * @param siteData
     *            - the site data
     * @throws UIException
     * @throws ASException
     */
    private void setLocalizedMetadata(Request request, SiteData siteData) throws UIException, ASException {
        // Two cases: an empty localized metadata id clears the descriptor of every localized
        // entry; otherwise the posted XML is parsed and each locale with new metadata gets it,
        // while locales without an entry keep their current descriptor.
        String siteLocalizedMetadataId = (String) request.getAttribute("siteLocalizedMetadataId");
        if (StringUtil.isEmpty(siteLocalizedMetadataId)) { // the descriptor was reset
            SiteLocalizedData[] siteLocalizedDataArray = siteData.getLocalizedData();
            for (SiteLocalizedData siteLocalizedData : siteLocalizedDataArray) {
                siteLocalizedData.setDescriptorXml(null);
            }
            // The array is set back after the loop so the cleared descriptors are written to the
            // site data.
            siteData.setLocalizedData(siteLocalizedDataArray);
        } else {
            String siteLocalizedMetadata = (String) request.getAttribute(SITE_LOCALIZED_METADATA_ATTRIBUTE);
            if (!StringUtil.isEmpty(siteLocalizedMetadata)) {
                XMLTransformer xmlTransformer  = (XMLTransformer)TransformerFactory.getTransformerInstance(XMLTransformer.class.getName());
                // The posted XML is read as an instance of the "VgnExtLocalizedDescriptor" type,
                // and its attribute map supplies "ucform", "language" and "metadata".
                Map<String, Object> propertyMap = xmlTransformer.toPropertyMap("VgnExtLocalizedDescriptor", siteLocalizedMetadata);
                Map<String, Object> attributeMap = UnstructuredContentTransformer.getAttributeMap(propertyMap);

                String ucFormValue = (String )attributeMap.get("ucform");
                String languageId = (String )attributeMap.get("language");
                String rawLocalizedDescriptorData = (String )attributeMap.get("metadata");
                
                // "ucform" is parsed as a JSON object mapping locale id to raw metadata; an empty
                // value becomes "{}" so the map starts empty.
                ucFormValue = (StringUtil.isEmpty(ucFormValue)) ? "{}" : ucFormValue;
                JSONObject json;
                try {
                    json = new JSONObject(ucFormValue);
                    Map<String, Object> map = JSONUtil.getMap(json);
                    // The metadata of the posted "language" is put over the JSON map's value for
                    // that locale, but only when the language is a valid GUID.
                    if (GUID.isValid(languageId)) {
                        map.put(languageId, rawLocalizedDescriptorData);
                    }
                    SiteLocalizedData[] siteLocalizedDataArray = siteData.getLocalizedData();
                    for (SiteLocalizedData siteLocalizedData : siteLocalizedDataArray) {
                        String localId = siteLocalizedData.getLocale().getId();
                        // A locale id absent from the map or mapped to empty text leaves that
                        // entry's descriptor unchanged.
                        String metadata = (String)map.get(localId);
                        if (!StringUtil.isEmpty(metadata)) {
                            // Same declaration rule as the site descriptor: text not starting with
                            // "<?" gets "<?xml version="1.0"?>" in front.
                            if (!metadata.startsWith("<?")) {
                                metadata = "<?xml version=\"1.0\"?>" + metadata;
                            }
                            siteLocalizedData.setDescriptorXml(metadata);
                        }
                    }
                    siteData.setLocalizedData(siteLocalizedDataArray);
                } catch (JSONException e) {
                    // A "ucform" value that is not valid JSON ends the save with an
                    // ApplicationException.
                    throw ApplicationException.getOne(this, e);
                }
            }
        }
    }

    /**
     * sets the site formats
     * 
     * @param request
     *            the http request
     * @param site
     *            the site object
     * @throws UIException
     */
    private void setSiteFormatAssociations(Request request, Site site) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Saves the site format associations "+ site.getId());
        }
        // Formats are only handled when CPS is configured; otherwise the site's format data is not
        // touched.
        if (!SysUtil.isCPSConfigured()) {
            return;
        }
        if (site == null) {
            log.error("Site can't be null. please verify" );
            throw uiException(request.getLocale(), "site.editor.object.error", null);
        }
        String siteName = null;
        try {
            // Both the "formats" and "activeFornatIds" attributes must be posted to rebuild the
            // list; if either is missing the existing format data is written back as it is.
            if (request.hasAttribute("formats") && request.hasAttribute("activeFornatIds")) {
                siteName = site.getName();
                List<String> activeFormatList = new ArrayList<String>();
                String formatIds = (String) request.getAttribute("formats");
                String activeFormatIds = (String) request.getAttribute("activeFornatIds");
                String defaultFormatId = (String) request.getAttribute("defaultFormatId");
                // Active ids are matched as exact strings, so surrounding spaces would stop a
                // format from counting as active.
                if (!StringUtil.isEmpty(activeFormatIds)) {
                    activeFormatList = Arrays.asList(activeFormatIds.split(","));
                }
                if (request.hasAttribute("formats")) {
                    // A non-empty format list needs a default format; an empty list does not, and
                    // yields a zero-length array that removes all formats.
                    if (!StringUtil.isEmpty(formatIds) && StringUtil.isEmpty(defaultFormatId)) {
                        throw uiException(request.getLocale(), "site.editor.associatedformats.default.error", siteName, null);
                    }
                    StringTokenizer tokenizer = new StringTokenizer(formatIds, ",");
                    // The array is sized by the token count, and StringTokenizer skips empty
                    // tokens, so ",f1,,f2" gives two entries.
                    SiteFormatAssocData[] siteFormatAssocDataArray = new SiteFormatAssocData[tokenizer.countTokens()];
                    int i = 0;
                    while (tokenizer.hasMoreTokens()) {
                        SiteFormatAssocData siteFormatAssocData = new SiteFormatAssocData();
                        String formatId = tokenizer.nextToken();
                        siteFormatAssocData.setFormatId(new ManagedObjectVCMRef(formatId));
                        // Example: formats "f1,f2", active "f2", default "f1" gives f1 inactive
                        // and default, f2 active and not default.
                        siteFormatAssocData.setActive(activeFormatList.contains(formatId));
                        siteFormatAssocData.setDefault(formatId.equals(defaultFormatId));
                        siteFormatAssocDataArray[i] = siteFormatAssocData;
                        i++;
                    }
                    site.getData().setFormatData(siteFormatAssocDataArray);
                }
            } else {
                site.getData().setFormatData(site.getData().getFormatData());
            }
        } catch (ASException asEx) {
            // AS failures are reported with the site name, which stays null if the failure comes
            // before it is read.
            throw uiException(request.getLocale(), "site.save.failure", siteName, asEx);
        }
    }

    /**
     * This method helps to set caching details of a site
     * 
     * @param req
     *            - The current request object
     * @param site
     *            - The site object
     * @throws UIException
     */
    private void setSiteCachingDetail(Request req, Site site) throws UIException {
        // Caching details are only touched when CPS is configured.
        if (!SysUtil.isCPSConfigured()) {
            return;
        }
        // Posted caching JSON always wins; without it, defaults are only written for a new site,
        // and an existing site keeps its caching settings.
        String caching = (String) req.getAttribute(CACHING_ATTRIBUTE);
        if (!StringUtil.isEmpty(caching)) {
            try {
                CachingDetail cachingDetail = site.getData().getCachingDetail();
                JSONObject json = new JSONObject(caching);

                // getString throws JSONException when "ttl" or "serveStale" is missing, so both
                // keys must be present in the posted JSON.
                String ttl = json.getString("ttl");
                if (ttl != null) {
                    cachingDetail.setTtl(CachingDetail.TTL.createFromXML(ttl));
                }

                String serveStale = json.getString("serveStale");
                // An empty "serveStale" clears the stale page return policy.
                if (!StringUtil.isEmpty(serveStale)) {
                    cachingDetail.setStalePageReturnPolicy(serveStale);
                } else {
                    cachingDetail.setStalePageReturnPolicy(null);
                }
                // The modified caching detail is set back so the change is written to the site
                // data.
                site.getData().setCachingDetail(cachingDetail);

            } catch (JSONException ex) {
                log.error("Error occured while doing JSON parsing :", ex);
                throw uiException(req.getLocale(), "site.caching.failure", site.getId(), ex);
            } catch (ASException asEx) {
                log.error("Unable to save Site Caching details", asEx);
                throw uiException(req.getLocale(), "site.caching.failure", site.getId(), asEx);
            }
        } else if (site.isNew()) {
            boolean isHpdEnabled = false;
            try {
                isHpdEnabled = ConfigUtil.isHpdEnabled();
            } catch (ConfigException ce) {
                // A configuration failure is reported under the placeholder name "<new site>"
                // because a new site has no id to show.
                throw uiException(req.getLocale(), "site.caching.failure","<new site>",ce);
            }
            // Both the stale page default and the TTL default are set only when HPD is enabled;
            // otherwise both are cleared.
            String stalePageValue = (isHpdEnabled && SysUtil.isCPSConfigured()) ? "1" : null;
            String ttlValue = null;
            if (isHpdEnabled && SysUtil.isCPSConfigured()) {
                // The configured lifetime is divided by 1000; with the fallback "86400000" this
                // gives 86400, stored as the TTL value.
                int defaultTTL = Integer.parseInt(SysUtil.getConfigVal(
                        "object.cache.cacheLifeTime", String.valueOf(86400000L))) / 1000;
                ttlValue = String.valueOf(defaultTTL);
            }

            // set Mode
            site.getData().setStalePagePolicy(stalePageValue);

            // set TTL
            if (ttlValue != null) {
                CachingDetail.TTL ttl = new CachingDetail.TTL(ttlValue, 1);
                site.getData().setTtl(ttl.toXML());
            } else {
                site.getData().setTtl(null);
            }
        }
    }

    /**
     * Method sets the sites presentation details
     * 
     * @param req
     * @param site
     * @throws UIException
     */
    private void setSitePresentationDetail(Request req, Site site) throws UIException {
        if (!SysUtil.isCPSConfigured()) {
            return;
        }
        try {
            String presentationData = (String) req.getAttribute("presentationData");
            // Presentation data is only applied when posted; all four keys must be present or
            // getString throws, and an empty template, layout or theme id clears that reference.
            if (!StringUtil.isEmpty(presentationData)) {
                JSONObject json = new JSONObject(presentationData);
                site.getData().setAppInstanceName(json.getString("defaultAppInstance"));
                site.getData().setDefaultTemplate(getMngObjVCMRefAttr(json.getString("defaultTemplate")));
                site.getData().setDefaultLayout(getMngObjVCMRefAttr(json.getString("defaultLayout")));
                site.getData().setDefaultTheme(getMngObjVCMRefAttr(json.getString("defaultTheme")));
            }
        } catch (JSONException ex) {
            // Any JSON failure is reported with the site id.
            throw uiException(req.getLocale(), "editor.save.failure", site.getId()
                    .toString(), ex);
        }
    }

    /**
     * Sets site urls schemes.
     * 
     * @param req
     *            - The current request object
     * @param site
     *            - The site object
     * @throws UIException
     */
    private void setSiteUrlDetail(Request req, Site site) throws UIException {
        if (!SysUtil.isCPSConfigured()) {
            return;
        }
        // Both schemes are overwritten on every CPS save; an empty value clears the scheme.
        site.getData().setMgmtUrlScheme(
                getMngObjVCMRefAttr(req.getAttribute("mgmtUrlScheme")));
        site.getData().setDeliveryUrlScheme(
                getMngObjVCMRefAttr(req.getAttribute("deliveryUrlScheme")));
    }

    /**
     * returns a new ManagedObjectVCMRef or null if the string is empty.
     * 
     * @param vcmId
     *            id of the ManagedObjectVCMRef
     * @return New refference or null
     */
    private ManagedObjectVCMRef getMngObjVCMRefAttr(String vcmId) {
        // Turns an empty id into null, which callers use to clear a reference instead of building
        // one from an empty string.
        return StringUtil.isEmpty(vcmId) ? null : new ManagedObjectVCMRef(vcmId);
    }

    /**
     * Set publishing data on the site. If not attribute is found, it is assumed that
     * the publishing tab was not rendered. In this case no publishing stuff is saved.
     * 
     * @param site
     *            Site whose publishing data will be set.
     * @param data
     *            A Map for retrieving and setting data.
     * @param request
     *            The current request.
     * @throws UIException
     *             If anything happens while setting publishing data.
     */
    @SuppressWarnings("unchecked")
    protected void setPublishingInfo(Site site, Map<String, Object> data, Request request) throws UIException {
        // Reads the "publishing" JSON: the policy, an optional workflow id and the stage
        // associations. Each stage association is rebuilt with a new id, and stages carrying
        // "stageAutoPubs" settings get an auto-publisher, reused by site and stage or newly
        // created, with the posted values or defaults. The resulting auto-publisher list is left
        // in data for save.
        if (!request.hasAttribute("site.editor.publishing")) {
            return;
        }
        try {
            JSONObject pubInfoJson = new JSONObject((String) request.getAttribute("site.editor.publishing"));
            String publishPolicy = pubInfoJson.getString("publishPolicy");
            site.getData().setPublishPolicy(PublishPolicy.valueOf(publishPolicy));
            String workflowId = pubInfoJson.getString("deploymentWorkflowDefinition");
            // An empty workflow id leaves the existing deployment workflow unchanged.
            if (!StringUtil.isEmpty(workflowId)) {
                site.getData().setWfDeployId(new VCMGUID(pubInfoJson.getString("deploymentWorkflowDefinition")));
            }
            JSONArray stageAssocsJson = pubInfoJson.getJSONArray("stageAssociations");
            // No stage associations means the site's stage list is emptied and data gets an empty
            // Map, which getAutoPubs turns into an empty list.
            if (stageAssocsJson != null && stageAssocsJson.length() > 0) {
                List<SiteStageAssocData> siteStageAssocs = new ArrayList<SiteStageAssocData>();
                List<Object> stageAssocs = JSONUtil.getList(stageAssocsJson);
                List<AutoPublisher> aps = new ArrayList<AutoPublisher>();
                SiteRef siteRef = new SiteRef(site.getId());
                for (Object stageAssocObj : stageAssocs) {
                    // Entries that are not JSON objects are skipped.
                    if (stageAssocObj instanceof Map) {
                        Map<Object, Object> stageAssocMap = (Map<Object, Object>) stageAssocObj;
                        String stageName = (String) stageAssocMap.get("name");
                        SiteStageAssocData ssad = new SiteStageAssocData();
                        ssad.setStageName(stageName);
                        // Every save gives each stage association a newly generated id, so
                        // associations are rebuilt rather than edited.
                        ssad.setId(AppObjectId.generateNew());
                        // "stageOrdering" is read through String.valueOf and parsed as an int, so
                        // a JSON number 2 or a string "2" both give 2.
                        ssad.setOrdering(Integer.parseInt(String.valueOf(stageAssocMap.get("stageOrdering"))));
                        siteStageAssocs.add(ssad);
                        if (stageAssocMap.containsKey("stageAutoPubs")) {
                            Object apPropsObj = stageAssocMap.get("stageAutoPubs");
                            Map<String, Object> apPropsMap;
                            // Settings that are not an object fall back to an empty map, so every
                            // setting below takes its default and "enabled" parses as false.
                            if (Map.class.isInstance(apPropsObj)) {
                                apPropsMap = CollectionsUtil.uncheckedConvert(Map.class.cast(apPropsObj));
                            } else {
                                apPropsMap = Collections.emptyMap();
                            }
                            AutoPublisher ap = AutoPublisher.findBySiteStage(siteRef, stageName);
                            if (ap == null) {
                                ap = new AutoPublisher(siteRef, stageName);
                            }
                            ap.setEnabled(Boolean.parseBoolean(String.valueOf(apPropsMap.get("enabled"))));
                            // Missing or non-numeric settings take the defaults shown, for example
                            // 60 for interval and 100 for maxItems.
                            ap.setInterval(getIntVal(apPropsMap, "interval", 60));
                            ap.setMaxItems(getIntVal(apPropsMap, "maxItems", 100));
                            ap.setMaxJobs(getIntVal(apPropsMap, "maxJobs", 10));
                            ap.setFailedItemsWarning(getIntVal(apPropsMap, "failedItemsWarning", 10));
                            ap.setFailedItemsError(getIntVal(apPropsMap, "failedItemsError", 100));
                            ap.setFailedJobsWarning(getIntVal(apPropsMap, "failedJobsWarning", 3));
                            ap.setFailedJobsError(getIntVal(apPropsMap, "failedJobsError", 10));
                            // The notify limit is only set for scheduled policies, and the
                            // enlister class only for custom ones, using the policy policy class's
                            // default enlister for the posted name.
                            if (site.getData().getPublishPolicy().isScheduled()) {
                                ap.setUnpublishNotifyLimit(getIntVal(apPropsMap, "unpublishNotifyLimit", 14));
                            }
                            if (site.getData().getPublishPolicy().isCustom()) {
                                String enlisterClass = (String)apPropsMap.get("enlisterClass");
                                ap.setEnlisterClass(PublishPolicy.getInstance(enlisterClass).getDefaultEnlisterClassName());
                            }
                            aps.add(ap);
                        }
                    }
                }
                site.getData().setStageAssocsCollection(siteStageAssocs);
                // Auto-publishers are collected here and passed to create or update by save via
                // getAutoPubs.
                data.put("stageAutoPubs", aps);
            } else {
                site.getData().setStageAssocsCollection(Collections.<SiteStageAssocData>emptyList());
                data.put("stageAutoPubs", Collections.emptyMap());
            }
        } catch (JSONException e) {
            throw uiException(request.getLocale(), "editor.save.failure", site.getId(), e);
        } catch (ApplicationException e) {
            throw uiException(request.getLocale(), "editor.save.failure", site.getId(), e);
        } catch (ValidationException e) {
            throw uiException(request.getLocale(), "editor.save.failure", site.getId(), e);
        } catch (AuthorizationException e) {
            throw uiException(request.getLocale(), "editor.save.failure", site.getId(), e);
        }
    }

    
    /**
     * Return Map value as int
     * 
     * @param map Map with values
     * @param key Key for value
     * @param defaultVal Default value
     * @return the parsed value, or the default value if it is not a number
     */
    private int getIntVal(Map<String, Object> map, String key, int defaultVal) {
        try {
            // String.valueOf turns a missing value into "null", which fails to parse, so missing,
            // non-numeric and out-of-int-range values all return the default; for example "abc"
            // with default 60 gives 60.
            return  Integer.parseInt(String.valueOf(map.get(key)));    
        } catch (NumberFormatException nfe) {
            return defaultVal;
        }    
    }

    /**
     * Used to set the list of active, required, uneffective and default languages.
     * 
     * @param site
     *            site object
     * @param request
     *            The current request.
     * @throws UIException
     *             If anything happens while setting language information.
     */
    protected void setLanguages(Site site, Request request) throws UIException {
        // Languages are rebuilt only when all five attributes are posted; otherwise the site's
        // localized data is left as it is.
        if (request.hasAttribute("language.active")
                && request.hasAttribute("language.required")
                && request.hasAttribute("language.uneffective")
                && request.hasAttribute("language.default")
                && request.hasAttribute("language.localizeddata")) {
            
            Map<String, Object> localizedDataMap =null;
            String activeLangIds = (String) request.getAttribute("language.active");
            String requiredLangIds = (String) request.getAttribute("language.required");
            String uneffectiveLangIds = (String) request.getAttribute("language.uneffective");
            String defLangId = (String) request.getAttribute("language.default");
            String localizedData = (String) request.getAttribute("language.localizeddata");
            try {
                // The localized data JSON maps locale id to an object holding the localized name
                // and URL-friendly name.
                JSONObject json = new JSONObject(localizedData);
                localizedDataMap = JSONUtil.getMap(json);
            } catch(JSONException jExp) {
                throw uiException(request.getLocale(), "editor.save.failure", jExp);
            }      
            Map<String, SiteLocalizedData> sldMap = new HashMap<String, SiteLocalizedData>();
            // Lists are applied in order active, required, uneffective, then default, and flags
            // are only ever switched on, so a locale in several lists keeps every flag it gained;
            // for example one in both active and required ends up active and required.
            for (String langId : csvToSet(activeLangIds)) {
                addLangToMap(sldMap, langId, false, true, false,localizedDataMap);
            }
            for (String langId : csvToSet(requiredLangIds)) {
                addLangToMap(sldMap, langId, false, false, true,localizedDataMap);
            }
            for (String langId : csvToSet(uneffectiveLangIds)) {
                addLangToMap(sldMap, langId, false, false, false,localizedDataMap);
            }
            if (!StringUtil.isEmpty(defLangId)) {
                // The default language is also marked active, even if it appears only in the
                // uneffective list.
                addLangToMap(sldMap, defLangId, true, true, false,localizedDataMap);
            }
            // The result holds one entry per distinct locale id; any locale not in any list is
            // dropped from the site.
            site.getData().setLocalizedData(sldMap.values().toArray(new SiteLocalizedData[sldMap.size()]));
        }
    }

    /**
     * Adds language to a mapping of SiteLocalizedData and also sets the proper attributes
     * such as default, active locale on the lang in the mapping.
     * 
     * @param sldMap
     *            The localeId -> SiteLocalizedData mapping
     * @param langId
     *            The language ID.
     * @param isDefault
     *            Whether the language is a default.
     * @param isActive
     *            Whether the language is active.
     * @param isMandatory
     *            Whether the language is required.
     * @param localizedDataMap
     *            Map containing extra info
     */
    @SuppressWarnings("unchecked")
    private void addLangToMap(Map<String, SiteLocalizedData> sldMap, String langId, boolean isDefault, boolean isActive, boolean isMandatory, Map<String, Object> localizedDataMap) {
        // The first call for a locale creates its entry, sets its locale ref and takes its names
        // from localizedDataMap; later calls only add true flags to the same entry.
        SiteLocalizedData sld;
        boolean isInMap = sldMap.containsKey(langId);
        if (isInMap) {
            sld = sldMap.get(langId);
        } else {
            sld = new SiteLocalizedData();
            // New entries start inactive so that a locale seen only in the uneffective list stays
            // inactive.
            sld.setActive(false);
        }
        if (isActive) {
            sld.setActive(isActive);
        }
        if (isMandatory) {
            sld.setRequired(isMandatory);
        }
        if (isDefault) {
            sld.setDefault(isDefault);
        }
        if (!isInMap) {
            sld.setLocale(new AsLocaleRef(langId));
            sldMap.put(langId, sld);
            // Names are copied only when the JSON value for this locale is an object; otherwise
            // the entry keeps no localized names.
            if(null !=  localizedDataMap) {
                Object mapData = localizedDataMap.get(langId);
                if(mapData instanceof Map ) {
                    Map data  = (Map )mapData;
                    sld.setName((String)data.get("localizedName"));
                    sld.setFurlName((String)data.get("localizedFurlName"));
                } else {
                    if (log.isDebugEnabled()) {
                        log.debug("This shoild never happen:: localizedDataMap is not of type Map hence ignoring");
                    }
                }
            }
        }
    }

    /**
     * Returns a String set if given a comma-separated list of ids.
     * 
     * @param val
     *            a comma separated list of ids
     * @return The list of strings
     */
    private Set<String> csvToSet(String val) {
        // StringTokenizer skips empty tokens and the set removes duplicates, so "a,,b,a," yields
        // {a, b}.
        StringTokenizer tokenizer = new StringTokenizer(val, ",");
        Set<String> s = new HashSet<String>();
        while (tokenizer.hasMoreTokens()) {
            s.add(tokenizer.nextToken());
        }
        return s;
    }
    
    /* (non-Javadoc)
     * @see com.garderen.ui.vcm.editor.AbstractManagedObjectEditor#saveSecurity(com.garderen.ui.core.request.Request, com.garderen.ui.core.action.Method, java.util.Map)
     */
    @Override
    protected void saveSecurity(Request request, Method method, Map<String, Object> data) throws UIException {
        // Only acts when the editor object is a Site and, for groups, only when "authorizedGroups"
        // is posted.
        Object editorObject = getEditorObject();
        if (editorObject instanceof Site) {
            prepareAcl(request, data);
            if (request.hasAttribute("authorizedGroups")) {
                Site site = (Site) editorObject;
                String authGroups = (String) request.getAttribute("authorizedGroups");
                String[] authGroupsArr;
                if (!StringUtil.isEmpty(authGroups)) {
                    // An empty string gives an empty group array, which removes all authorized
                    // groups from the site.
                    authGroupsArr = authGroups.split(",");
                } else {
                    authGroupsArr = new String[0];
                }
                site.setAuthorizedGroups(authGroupsArr);
                
                Boolean inherit = Boolean.valueOf((String) request.getAttribute("inheritGroups"));
                Boolean background = Boolean.valueOf((String) request.getAttribute("background"));
                // Recursive inheritance is set here only when inheriting without the background
                // flag; with the background flag the level stays INHERIT_NONE and save starts the
                // recursive update as a background process instead.
                InheritanceLevelType inheritanceLevel = InheritanceLevelType.INHERIT_NONE;
                if (inherit && !background) {
                    inheritanceLevel = InheritanceLevelType.INHERIT_ALL_RECURSIVELY;
                }
                ObjectOpener.setInheritanceLevel(site, inheritanceLevel);
                site.setResetStatusAfterCommit(false);
            }
        }
    }
    
    protected void setContentTypeAssociations(Site site, Request request) throws ASException, UIException {
        List<String> idList = null;
        // Content type ids and descriptor ids are read from the request and passed together to
        // SiteLogic.
        String siteId = site.getId().getId();
        // When "ctdManagedObjIds" is not posted, idList stays null; when it is posted but empty,
        // an empty list is passed, so the two cases reach SiteLogic differently.
        if (request.hasAttribute("ctdManagedObjIds")) {
            String ctIds = (String) request.getAttribute("ctdManagedObjIds");
            ctIds = ctIds == null ? "" : ctIds;
            // One leading and one trailing comma are removed, so ",a,b," becomes "a,b" and splits
            // into [a, b].
            if (ctIds.startsWith(",")) {
                ctIds = ctIds.substring(1);
            }
            if (ctIds.endsWith(",")) {
                ctIds = ctIds.substring(0, ctIds.length() - 1);
            }
            if (StringUtil.isEmpty(ctIds)) {
                idList = new ArrayList<String>();
            }
            else {
                idList = Arrays.asList(ctIds.split(","));
            }
        }

        String siteMetadataId = (String) request.getAttribute("siteMetadataId");
        // Each descriptor id turns empty text into null before being passed on.
        siteMetadataId = StringUtil.isEmpty(siteMetadataId) ? null : siteMetadataId;

        String channelMetadataId = (String) request.getAttribute("channelMetadataId");
        channelMetadataId = StringUtil.isEmpty(channelMetadataId) ? null : channelMetadataId;

        String siteLocalizedMetadataId = (String) request.getAttribute("siteLocalizedMetadataId");
        siteLocalizedMetadataId = StringUtil.isEmpty(siteLocalizedMetadataId) ? null : siteLocalizedMetadataId;

        String channelLocalizedMetadataId = (String) request.getAttribute("channelLocalizedMetadataId");
        channelLocalizedMetadataId = StringUtil.isEmpty(channelLocalizedMetadataId) ? null : channelLocalizedMetadataId;
        getLogic(request).associateContentTypesToSite(siteId, idList, siteMetadataId, siteLocalizedMetadataId, channelMetadataId, channelLocalizedMetadataId);
    }
    
    /**
     * Fills the item with the ids of the site's descriptor content types and the current
     * descriptor contents; nothing is added if the "VgnExtLocalizedDescriptor" type or the site's
     * content type record is missing.
     */
    protected void loadMetadataProperties(Site site, Locale locale, Map<String, Object> item) throws UIException {
        try {
            ObjectType localizedDescriptorCT = ObjectType.findByName("VgnExtLocalizedDescriptor");
            if (localizedDescriptorCT == null) {
                log.error("Unable to find the VgnExtLocalizedDescriptor Content Type.");
            } else {
                // The localized descriptor type id is added as soon as that type exists, even if
                // the site has no content type record.
                item.put("localizedDescriptorId", localizedDescriptorCT.getId().getId());                
                SiteContentType sct = SiteContentType.findBySite(new SiteRef(site));
                if (sct != null) {
                    SiteData siteData =  site.getData();
                    SiteContentTypeData sctData = sct.getData();
                    ContentTypeRef siteMetadataRef = sctData.getSiteDescriptorId();
                    ContentTypeRef channelMetadataRef = sctData.getChannelDescriptorId();
                    ContentTypeRef siteLocaleMetadataRef = sctData.getSiteLocaleDescriptorId();
                    ContentTypeRef channelLocaleMetadataRef = sctData.getChannelLocaleDescriptorId();

                    if (siteMetadataRef != null) {
                        item.put("siteMetadataId", siteMetadataRef.getId());
                        item.put("siteMetadata" , siteData.getDescriptorXml());
                    }

                    if (siteLocaleMetadataRef != null) {
                        item.put("siteLocalizedMetadataId", siteLocaleMetadataRef.getId());
                        // Each localized entry is wrapped in a new localized descriptor instance
                        // holding its locale id, the locale descriptor type's name under "ucform"
                        // and the stored XML under "metadata", then serialized to XML.
                        SiteLocalizedData[] localizedDataArray = siteData.getLocalizedData(); 
                        // The LinkedHashMap keeps the default language first; the others are added
                        // after it from a HashMap, so their order is not fixed.
                        Map<String, String> map = new LinkedHashMap<String, String>();
                        Map<String, String> tmpMap = new HashMap<String, String>();                        
                        if (localizedDataArray != null ) {
                            ObjectType siteLocaleMetadataCT = (ObjectType) ObjectType.findById(siteLocaleMetadataRef);
                            for (SiteLocalizedData localizedData:localizedDataArray) {
                                AsLocaleRef asLocaleRef = localizedData.getLocale();
                                // Entries with no locale ref are skipped.
                                if ( asLocaleRef != null ) {
                                    String languageId = asLocaleRef.getId();   
                                    String descriptorRaw = localizedData.getDescriptorXml();
                                    ManagedObject localizedDescriptorCI = localizedDescriptorCT.newInstance();
                                    localizedDescriptorCI.setAttributeValue("language",languageId);
                                    localizedDescriptorCI.setAttributeValue("ucform",siteLocaleMetadataCT.getData().getName());
                                    localizedDescriptorCI.setAttributeValue("metadata",descriptorRaw);                                    
                                    String ucContent= localizedDescriptorCI.toXML();
                                    if(localizedData.getDefault()) {
                                        item.put("siteDefaultLanguage",languageId);
                                        map.put(languageId,ucContent);
                                    }
                                    else {
                                        tmpMap.put(languageId,ucContent);
                                    }   
                                }
                            }
                            map.putAll(tmpMap);
                        }
                        // The localized map is put even when the site has no localized data, in
                        // which case it is empty.
                        item.put("siteLocalizedMetadata", map);
                    }

                    if (channelMetadataRef != null) {
                        item.put("channelMetadataId", channelMetadataRef.getId());
                    }

                    if (channelLocaleMetadataRef != null) {
                        item.put("channelLocalizedMetadataId", channelLocaleMetadataRef.getId());
                    }
                }
            }
        } catch (ASException e) {
            throw uiException(locale, "editor.content.failure", e);
        }
    }
    
    protected void setSiteProfilesAssociations(Request request, SiteData siteData) throws ASException, UIException {
    	// Segment profiles are only handled when CPS is configured.
    	if (!SysUtil.isCPSConfigured()) {
    		return;
    	}
    	
    	List<String> idList = new ArrayList<String>();
    	// Without the "profileManagedObjIds" attribute the profiles are untouched; with it, they
    	// are cleared and rebuilt, so an empty value removes them all.
    	if (request.hasAttribute("profileManagedObjIds")) {
    		String profileIds = (String) request.getAttribute("profileManagedObjIds");
    		if (!StringUtil.isEmpty(profileIds)) {
    			idList = Arrays.asList(profileIds.split(","));
    		}
    		siteData.clearSegmentProfileData();
    		for (String id : idList) {
                // Ids that are not valid GUIDs are skipped, so "g1,bad" keeps only g1 when g1 is
                // valid.
                if (GUID.isValid(id)) {
                	SiteSegmentProfileAssocData segmentProfileAssocData = new SiteSegmentProfileAssocData();
                	segmentProfileAssocData.setSegmentProfileId(new ManagedObjectVCMRef(id));
                	siteData.addSegmentProfileData(segmentProfileAssocData);
                }
            }
    	}
    }
}
