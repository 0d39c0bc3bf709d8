/*
 * Builds the quick-action editing dialog and saves its result through QuickActionLogic. process
 * loads an existing quick action when an id is given. It then merges the channels and categories
 * picked in the request with those already stored, adds the list of sites lacking the chosen
 * content type, and prepares the quick-action template. finish reads the same request attributes,
 * updates when an id is present or creates otherwise, then marks the wizard closed and finished.
 * cancel only closes; process and finish call prepare and then validate before doing any work.
 */
package com.garderen.ui.vcm.action.wizard;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteDBQuery;
import com.garderen.as.client.common.SiteWhereClause;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.CategoryLogic;
import com.garderen.ui.api.logic.ChannelLogic;
import com.garderen.ui.api.logic.QuickActionLogic;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.action.wizard.AbstractWizard;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;
import com.garderen.util.InQueryOp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * The Class QuickActionWizard.
 */
public class QuickActionWizard extends AbstractWizard
{

    /** The Constant FINISH_STEP. */
    public static final int FINISH_STEP = 1;

    /** The Constant QUICKACTION_TEMPLATE. */
    protected static final String QUICKACTION_TEMPLATE = "vcm-wizard-quickaction";

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.core.action.wizard.AbstractWizard#getResourceBaseName()
     */
    @Override
    protected String getResourceBaseName()
    {
        // The same bundle base name is returned by the other wizards in this package, so they
        // share one set of localized texts.
        return "com.garderen.ui.vcm.l10n.WizardResource";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.core.action.wizard.AbstractWizard#process(com.garderen.ui.core.request.
     * Request, com.garderen.ui.core.action.Method, java.util.Map)
     */
    @Override
    public void process(Request request, Method method, Map<String, Object> data)
            throws UIException
    {
        prepare(request, method, data);

        // validate here always returns true, so this branch fires only when a subclass overrides
        // it; the exception carries the localized key "quickaction.validation.error".
        if (!validate(request, method, data))
        {
            throw uiException(request.getLocale(), "quickaction.validation.error", null);
        }

        // values starts empty so that a new quick action still gets channel and category lists
        // filled from the request.
        Map<String, Object> values = new HashMap<String, Object>();
        String excludedIds = "";

        // A non-empty id means an existing quick action is edited; null or "" means a new one is
        // being set up.
        String id = request.getAttribute("id");

        // If Quick action to edit, load its previous values.
        if (null != id && id.length() > 0)
        {
            QuickActionLogic logic = (QuickActionLogic) LogicFactory.getLogic(
                    QuickActionLogic.class, request);
            // The stored detail map replaces the empty map, so its channelList and
            // classificationList become the lists that getUnsavedChannelAttributes reuses entries
            // from.
            values = logic.detail(id);
            data.put("item", values);
        }

        // Runs for new and existing items alike and changes values in place, so the lists shown
        // reflect the request's unsaved selections rather than only what was stored.
        getUnsavedChannelAttributes(request, values);
        // Put again after the merge, which also covers the new-item case where values was never
        // stored in data.
        data.put("item", values);

        // Computed from the request's contentTypeId, not from the stored item, so changing the
        // content type in the dialog changes this list.
        excludedIds = getExcludedSitesList(request);
        data.put("excludedIds", excludedIds);

        TemplateResponse.prepareData(data, QUICKACTION_TEMPLATE);
    }

    
    /**
     * Closes the dialog without validating or saving anything.
     */
    @Override
    public void cancel(Request request, Method method, Map<String, Object> data)
            throws UIException
    {
        prepare(request, method, data);
        setClose(true, data);
    }

    
    /**
     * Saves the quick action built from request attributes; a validation failure throws before any
     * logic call, so nothing is saved.
     */
    @Override
    public void finish(Request request, Method method, Map<String, Object> data)
            throws UIException
    {
        prepare(request, method, data);

        if (!validate(request, method, data))
        {
            throw uiException(request.getLocale(), "quickaction.validation.error", null);
        }

        String id = request.getAttribute("id");
        String name = request.getAttribute("name");
        if (name != null)
        {
            // The name is HTML-unescaped before saving, so "a &amp; b" becomes "a & b"; a null
            // name stays null.
            name = StringUtil.htmlUnescape(name);
        }
        String ctdId = request.getAttribute("contentTypeId");
        String folderId = request.getAttribute("folderId");
        String sourceId = request.getAttribute("sourceId");
        // channelIds and categoryIds are passed on as raw comma-separated strings; the GUID
        // filtering of getUnsavedChannelAttributes is not applied here.
        String channels = request.getAttribute("channelIds");
        String catIds = request.getAttribute("categoryIds");

        QuickActionLogic logic = (QuickActionLogic) LogicFactory.getLogic(
                QuickActionLogic.class, request);

        // An attribute missing from the request is stored as a null value rather than left out of
        // the map.
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("name", name);
        attributes.put("contentTypeId", ctdId);
        attributes.put("folderId", folderId);
        attributes.put("sourceId", sourceId);
        attributes.put("channelIds", channels);
        attributes.put("categoryIds", catIds);

        // Update or Create Quick Action depending on the id
        // received.
        if (null != id && id.length() > 0)
        {
            // Only an update carries the id; create receives the map without an id entry.
            attributes.put("id", id);
            logic.update(attributes);
        }
        else
        {
            logic.create(attributes);
        }

        // Both flags are set only after update or create returned, so an exception from either
        // leaves the wizard open.
        setClose(true, data);
        setFinished(true, data);
    }

    /**
     * Validate.
     * 
     * @param request the request
     * @param method the method
     * @param data the data
     * 
     * @return true, if successful
     * 
     * @throws UIException the UI exception
     */
    protected boolean validate(Request request, Method method, Map<String, Object> data)
            throws UIException
    {
        // Accepts every request; subclasses may override it to make process and finish throw the
        // validation error.
        return true;
    }

    /**
     * Gets the unsaved channel attributes.
     * 
     * @param request the request
     * @param values the values
     * 
     * @throws UIException the UI exception
     */
    @SuppressWarnings("unchecked")
    private void getUnsavedChannelAttributes(Request request, Map<String, Object> values)
            throws UIException
    {
        // Rebuilds channelList and classificationList in values from the request's channelIds and
        // categoryIds. When an attribute is absent the stored list stays. Otherwise ids are split
        // on commas and non-GUID tokens dropped, the first stored entry whose contentManagementId
        // was requested is reused, and each remaining id is loaded through ChannelLogic or
        // CategoryLogic. Ids that load as null are skipped. Example: stored [A, B] with request
        // "A,C" gives [A, loaded C].
        String channelIdsAttr = request.getAttribute("channelIds");
        String classificationIdsAttr = request.getAttribute("categoryIds");
        // A missing list in values, as for a new item, becomes empty, so every requested id is
        // then loaded.
        List<Map<String, Object>> tempChannelAttrs = (List<Map<String, Object>>) CollectionsUtil
                .uncheckedConvert((List<?>) values.get("channelList"));
        if (null == tempChannelAttrs)
        {
            tempChannelAttrs = new ArrayList<Map<String, Object>>();
        }

        List<Map<String, Object>> tempClassificationAttrs = (List<Map<String, Object>>) CollectionsUtil
                .uncheckedConvert((List<?>) values.get("classificationList"));
        if (null == tempClassificationAttrs)
        {
            tempClassificationAttrs = new ArrayList<Map<String, Object>>();
        }

        List<Map<String, Object>> channelAttrs = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> classificationAttrs = new ArrayList<Map<String, Object>>();

        // A present but empty attribute yields no ids and thus an empty list, clearing the stored
        // selection.
        if (channelIdsAttr != null)
        {
            StringTokenizer st = new StringTokenizer(channelIdsAttr, ",");
            List<String> channelIds = new ArrayList<String>();
            while (st.hasMoreTokens())
            {
                String id = st.nextToken();
                if (GUID.isValid(id))
                {
                    channelIds.add(id);
                }
            }

            // The loop stops at its first match, so at most one stored channel is reused; other
            // requested ids fall through to a fresh load below even if stored. Trace: stored [A,
            // B] with request "A,B" keeps A and loads B.
            for (Map<String, Object> channel : tempChannelAttrs)
            {
                // Each stored entry needs a contentManagementId value, otherwise toString throws
                // NullPointerException.
                String tempChannelId = channel.get("contentManagementId").toString();
                if (channelIds.contains(tempChannelId))
                {
                    channelAttrs.add(channel);
                    channelIds.remove(tempChannelId);
                    break;
                }
            }

            if (channelIds.size() > 0)
            {
                ChannelLogic channelLogic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class,
                        request);

                for (String channelId : channelIds)
                {
                    // Each remaining id is loaded with FULL detail; a null result is left out of
                    // the list.
                    Map<String, Object> channelAttributes = channelLogic.load(channelId,
                            QueryData.LoadType.FULL);

                    if (channelAttributes != null)
                    {
                        channelAttrs.add(channelAttributes);
                    }
                }
            }
        }
        else
        {
            // With no channelIds attribute the stored list is kept unchanged, which is empty for a
            // new item.
            channelAttrs = tempChannelAttrs;
        }

        // The same merge for categories, except that CategoryLogic.load takes no load type.
        if (classificationIdsAttr != null)
        {
            StringTokenizer st = new StringTokenizer(classificationIdsAttr, ",");
            List<String> classificationIds = new ArrayList<String>();
            while (st.hasMoreTokens())
            {
                String id = st.nextToken();
                if (GUID.isValid(id))
                {
                    classificationIds.add(id);
                }
            }

            for (Map<String, Object> classification : tempClassificationAttrs)
            {
                String tempClassificationId = classification.get("contentManagementId").toString();
                if (classificationIds.contains(tempClassificationId))
                {
                    classificationAttrs.add(classification);
                    classificationIds.remove(tempClassificationId);
                    break;
                }
            }

            if (classificationIds.size() > 0)
            {
                CategoryLogic classificationLogic = (CategoryLogic) LogicFactory.getLogic(
                        CategoryLogic.class, request);

                for (String classificationId : classificationIds)
                {
                    Map<String, Object> classificationAttributes = classificationLogic
                            .load(classificationId);

                    if (classificationAttributes != null)
                    {
                        classificationAttrs.add(classificationAttributes);
                    }

                }
            }
        }
        else
        {
            classificationAttrs = tempClassificationAttrs;
        }

        // Both rebuilt lists are written back into the caller's map, replacing the stored ones.
        values.put("channelList", channelAttrs);
        values.put("classificationList", classificationAttrs);

    }

    /**
     * Gets the excluded sites list.
     * 
     * @param request the request
     * 
     * @return the excluded sites list
     * 
     * @throws UIException the UI exception
     */
    private String getExcludedSitesList(Request request) throws UIException
    {
        // Returns the content management ids of the sites not associated with the request's
        // content type, each followed by "+,", e.g. "id1+,id2+,". Associated sites come from
        // Site.findSiteRefsByContentType, each resolved through SiteLogic; a SiteRef that resolves
        // to null is left out of the associated set.
        String ctdIdValue = request.getAttribute("contentTypeId");
        List<ManagedObjectVCMRef> includedIdsList = new ArrayList<ManagedObjectVCMRef>();
        StringBuffer excludedSiteIds = new StringBuffer();

        try
        {
            if (!StringUtil.isEmpty(ctdIdValue))
            {
                ContentTypeRef contentTypeRef = new ContentTypeRef(ctdIdValue);
                List<?> siteList = Site.findSiteRefsByContentType(contentTypeRef);

                SiteLogic logic = (SiteLogic) LogicFactory.getLogic(SiteLogic.class, request);

                for (Object obj : siteList)
                {
                    SiteRef siteref = (SiteRef) obj;
                    Site site = logic.get(siteref);
                    if (site != null)
                    {
                        includedIdsList.add(site.getContentManagementId());
                    }
                }
            }

            // When no content type is given or no site resolves, the query has no where clause and
            // returns every site, so every site is listed as excluded.
            SiteDBQuery query = new SiteDBQuery();

            // With associated sites, the where clause keeps only sites whose content management id
            // is NOT IN that set.
            if (includedIdsList.size() > 0)
            {
                ManagedObjectVCMRef[] contentMgmtIds = includedIdsList
                        .toArray(new ManagedObjectVCMRef[includedIdsList.size()]);
                SiteWhereClause where = new SiteWhereClause();
                where.checkContentManagementIds(InQueryOp.NOT_IN, contentMgmtIds);
                query.setWhereClause(where);
            }

            IPagingList ipl = QueryManager.execute((Query) query,
                    (AsObjectRequestParameters) RequestParameters.getImmutableInstanceTopRelationOnly());
            // A null or empty query result yields "".
            if (ipl != null && ipl.size() > 0)
            {
                List<Site> siteList = (List<Site>) CollectionsUtil
                        .uncheckedConvert(ipl.asList());

                for (Site site : siteList)
                {
                    excludedSiteIds.append(site.getContentManagementId().toString()).append("+")
                            .append(",");
                }
            }

            return excludedSiteIds.toString();
        }
        catch (ASException e)
        {
            // An ASException from the site lookup or the query becomes a localized UIException
            // that keeps the cause.
            throw uiException(request.getLocale(),
                    "quickaction.sites.associated.ctd.error", e);
        }

    }

}
