/*
 * Backs the UI's site management operations by turning content-server site, content-type, locale,
 * publishing and search objects into attribute maps for the UI. Most read paths run a SiteDBQuery
 * or a content-server lookup, then page the result with PagingData, then pass it through the
 * inherited filter for the "Site", "ContentType" or "Language" type. Site objects and site
 * attribute maps are cached by id or name through the inherited cache helpers, so get, load and
 * loadByName return cached entries before querying. Site-to-content-type associations are cached
 * under a prefixed key, refreshed after a commit and dropped when a commit fails. Site creation by
 * cloning runs a SiteCloneExecutor and records failures as audits rather than throwing them.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.DateFilter;
import com.garderen.as.client.common.ObjectIdFilter;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.PublishedCtItem;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchFilterSet;
import com.garderen.as.client.common.SearchOperator;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteDBQuery;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.SiteWhereClause;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.cm.descriptor.DescriptorUtils;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.util.managedobject.ContentTypeCatalog;
import com.garderen.as.ui.common.util.managedobject.IContentTypeCatalog;
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.SiteCloneExecutor;
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options.SiteCloneOptions;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ChannelLogic;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.ObjectTypeLogic;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.api.logic.WorkflowLogic;
import com.garderen.ui.api.util.ComparatorUtil;
import com.garderen.ui.api.util.LanguageUtil;
import com.garderen.ui.api.util.PublishUtil;
import com.garderen.ui.api.util.SearchUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.PreferencesUtil;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VgnException;
import com.garderen.wcm.widgets.common.referencedata.SiteHomeChannelReferenceDataImpl;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.prefs.Preferences;

/**
 * Site Management Logic.
 * @see SiteLogic
 */
public class SiteLogicImpl extends AbstractVcmLogic implements SiteLogic
{
    
    /**
     * (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#list(java.lang.String, com.garderen.ui.api.QueryData, com.garderen.ui.api.PagingData)
     */
    public List<Map<String, Object>> list(String ctdId, QueryData queryData,
        PagingData pagingData) throws UIException
    {
        
        // Each branch below pages its own result, and the same pagingData is handed to the filter
        // afterwards.
        List<Map<String, Object>> result = null;
        
        try
        {
            
            // A null or empty content type id selects every site that is not under construction;
            // any other id selects only the sites associated with that content type.
            if ((null == ctdId) || (ctdId.length() == 0))
                result = this.buildSiteList(queryData, pagingData);
            else
                result = this.getSitesByContentTypeId(ctdId, true, queryData, pagingData);
            
            return super.filter("Site", result, Filter.FilterFlag.NONE, pagingData);
            
        } catch (ASException e)
        {
            throw uiException("site.list.failure", e);
        } catch (RemoteException e)
        {
            throw uiException("site.list.failure", e);
        }
    }
    
    /**
     * (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#listExcluded(java.util.List, com.garderen.ui.api.QueryData,
     *      com.garderen.ui.api.PagingData)
     */
    public List<Map<String, Object>> listExcluded(List<String> ctdIds, QueryData queryData,
        PagingData pagingData) throws UIException
    {
        try
        {
            // A null list is not checked here, so ctdIds must be non-null.
            int size = ctdIds.size();
            List<Map<String, Object>> result = null;
            
            // The three branches pick a lookup by list size: none gives an empty result, one uses
            // the single-id lookup, and two or more use the lookup that excludes sites associated
            // with all of the listed types.
            if (size == 0)
                {
                    result = new ArrayList();
                }
            else
                if (size == 1)
                {
                    // Passing false for associated returns the sites that are not linked to the
                    // content type, which is what "excluded" means here.
                    result = this.getSitesByContentTypeId((String) ctdIds.get(0), false, queryData,
                        pagingData);
                }
                else
                    result = this.getSitesByContentTypeId(ctdIds, false, queryData, pagingData);
            
            return super.filter("Site", result, Filter.FilterFlag.DISALLOW_EXCLUDE, pagingData);
        } catch (ASException e)
        {
            throw uiException("site.list.failure", e);
        } catch (RemoteException e)
        {
            throw uiException("site.list.failure", e);
        }
    }
    
    /**
     * (non-Javadoc)
     * @see SiteLogic#listTemplates(com.garderen.ui.api.QueryData,
     *      com.garderen.ui.api.PagingData)
     */
    public List<Map<String, Object>> listTemplates(QueryData queryData, PagingData pagingData)
        throws UIException
    {
        
        List<Map<String, Object>> result = null;
        
        try
        {
            // Only sites marked as templates are selected; unlike list, no pagingData is passed to
            // the filter below.
            result = this.buildSiteTemplateList(queryData, pagingData);
            return super.filter("Site", result, Filter.FilterFlag.DISALLOW_EXCLUDE);
        } catch (ASException e)
        {
            throw uiException("site.list.failure", e);
        }
    }
    
    /**
     * (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#recent(java.util.List)
     */
    public List<Map<String, Object>> recent(List<?> ids) throws UIException
    {
        // fetching entire site list from name-timestamp combination
        if (log.isDebugEnabled())
            log.debug("Getting list of recent sites " + ids);
        
        // Each entry of ids is expected to be a string of the form name, tab, epoch milliseconds,
        // for example "news\t5000" gives name "news" and a Date 5000 ms after the epoch.
        List<Map<String, Object>> sites = new ArrayList<Map<String, Object>>();
        
        DateFormat format = getDateTimeFormat(getRequest());
        
        for (Object o : ids)
        {
            String combo = (String) o;
            
            // Entries with no tab character carry no timestamp and are skipped rather than
            // rejected.
            int i = combo.indexOf('\t');
            if (i < 0)
                continue;
            
            String name = combo.substring(0, i);
            String stamp = combo.substring(i + 1);
            
            // The part after the first tab must be a decimal long; Long.parseLong throws
            // NumberFormatException otherwise.
            long timestamp = Long.parseLong(stamp);
            Date date = new Date(timestamp);
            
            // handling site doesn't exist anymore
            Map<String, Object> attributes = loadByName(name, QueryData.LoadType.SYSTEM);
            // Sites that can no longer be loaded by name are dropped from the recent list.
            if (null == attributes)
                continue;
            
            // The formatted visit time is written into the loaded map before it is copied, so the
            // cached map returned by loadByName also gains this "date" entry.
            attributes.put("date", format.format(date));
            // A copy is added so that later changes to the returned list entries do not reach the
            // cached map object.
            sites.add(new HashMap<String, Object>(attributes));
        }
        
        return super.filter("Site", sites, Filter.FilterFlag.NONE);
    }
    
    /**
     * (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#getSitesById(java.util.List,
     *      com.garderen.ui.api.QueryData)
     */
    public List<Map<String, Object>> getSitesById(List<?> ids, QueryData queryData)
        throws UIException
    {
        if (log.isDebugEnabled())
            log.debug("Getting list of favorite sites " + ids);
        
        // With match-any set, each id condition added below is combined with OR, so a site
        // matching any one id is returned.
        SiteWhereClause whereClause = new SiteWhereClause();
        whereClause.setMatchAny(true);
        
        for (Object id : ids)
        {
            whereClause.checkContentManagementId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(
                (String) id));
        }
        
        // User filter terms from queryData are added to the same where clause as the id
        // conditions.
        this.addFilterTerms(whereClause, queryData);
        
        try
        {
            SiteDBQuery dbQuery = new SiteDBQuery();
            this.addSortTerms(dbQuery, queryData);
            dbQuery.setWhereClause(whereClause);
            // The load type decides how much of each site is fetched and builds the attribute maps
            // from the query.
            List<Map<String, Object>> result = queryData.loadType.execute(dbQuery);
            return super.filter("Site", result, Filter.FilterFlag.NONE);
            
        } catch (ASException e)
        {
            throw uiException("site.list.failure", e);
        }
    }
    
    /**
     * Get a list of sites associated to a specific content type, returning a list of
     * ObjectAttributes maps.If associated param is false get all the entries not associated with
     * ctdId.
     * @param ctdId content type guid
     * @return list of ObjectAttributes maps.
     * @throws ASException
     * @throws RemoteException
     */
    private List<Map<String, Object>> getSitesByContentTypeId(String ctdId, boolean associated,
        QueryData queryData, PagingData pagingData) throws ASException, RemoteException, UIException
    {
        List<Map<String, Object>> sites = new ArrayList<Map<String, Object>>();
        // Ids that are not exactly 40 characters long are treated as unknown and yield an empty,
        // unpaged list.
        if ((ctdId == null) || (ctdId.length() != 40)) return sites;
        
        ContentTypeRef contentTypeRef;
        // An id ending in "RCRD" is a content-management id and must be converted through
        // ManagedObjectVCMRef; any other 40-character id is used directly as a content type
        // reference.
        if (ctdId.endsWith("RCRD"))
        {
            contentTypeRef = (ContentTypeRef) new ManagedObjectVCMRef(ctdId).asManagedObjectRef();
        }
        else
        {
            contentTypeRef = new ContentTypeRef(ctdId);
        }
        
        List<SiteRef> siteList; 
        // True returns sites linked to the content type; false returns every site from
        // Site.findAll that is not in that linked set.
        if(associated) 
        {
            siteList = CollectionsUtil.uncheckedConvert(Site.findSiteRefsByContentType(contentTypeRef));
        }
        else 
        {
            // The complement is built by a linear contains check against the associated list for
            // each site, so its cost grows with sites times associated sites.
            siteList = new ArrayList();
            List<SiteRef> associatedSiteList = CollectionsUtil.uncheckedConvert(Site.findSiteRefsByContentType(contentTypeRef));
            IPagingList ipl = Site.findAll();  
            List<Site> results = CollectionsUtil.uncheckedConvert(ipl.asList());

            for (Iterator iter = results.iterator(); iter.hasNext();)
            {
                Site site = (Site) iter.next();
                SiteRef siteRef = new SiteRef(site);
                // Membership relies on SiteRef equality between a ref built from a Site and a ref
                // returned by the association lookup.
                if(!associatedSiteList.contains(siteRef)) siteList.add(siteRef);
            }
        }
        
        // sort the sites by name
        Map<String,Map<String,Object>> sortingMap = new TreeMap<String,Map<String,Object>>();
        // The TreeMap keyed by site name gives alphabetical order; two sites with the same name
        // leave only the later-loaded map in the result.
        for (SiteRef item : siteList)
        {
            Site site = get(item);
            if (null != site)
            {
                // Each site is reloaded by its content-management id so the map matches the
                // requested load type and goes through load's cache.
                Map<String,Object> map = load(site.getContentManagementId().toString(),queryData.loadType); 
                sortingMap.put(site.getName(), map);
            }
        }
        
        // add the values from the tree map to result 
        sites.addAll(sortingMap.values());
        
        // Paging is applied only after all matching sites are loaded and sorted, so every page
        // costs a full load of the matching set.
        return pagingData.paginateQueryResults(sites);
    }

    /**
     * Get a list of sites associated to the specified list of content types, returning a 
     * list of ObjectAttributes maps.If associated param is false get all the entries that
     * are not associated with all the ctdIds  from the list.
     * @param ctdIds list of content type guid
     * @return list of ObjectAttributes maps.
     * @throws ASException
     * @throws RemoteException
     */
    private List<Map<String, Object>> getSitesByContentTypeId(List<String> ctdIds, boolean associated,
        QueryData queryData, PagingData pagingData) throws ASException, RemoteException, UIException
    {
        List<Map<String, Object>> sites = new ArrayList<Map<String, Object>>();
        
        List<SiteRef> siteList = new ArrayList<SiteRef>();

        //Get the sites that are associated with ALL CTs in the list
        boolean init = true;
        // Invalid ids, those not 40 characters long, are skipped, so they neither narrow nor reset
        // the intersection.
        for (String ctdId : ctdIds)
        {
            // Skipping here means a list containing only invalid ids leaves siteList empty, which
            // the complement step below turns into all sites.
            if ((ctdId == null) || (ctdId.length() != 40)) continue;
            
            ContentTypeRef contentTypeRef;
            if (ctdId.endsWith("RCRD"))
            {
                contentTypeRef =
                    (ContentTypeRef) new ManagedObjectVCMRef(ctdId).asManagedObjectRef();
            }
            else
            {
                contentTypeRef = new ContentTypeRef(ctdId);
            }
    
            List<SiteRef> tmpSiteList =  CollectionsUtil.uncheckedConvert(Site.findSiteRefsByContentType(contentTypeRef));
            // The first valid content type seeds the running set; init keeps a later empty set
            // from being reseeded, so once the intersection is empty it stays empty.
            if(init && siteList.size() == 0) 
            {
                siteList = tmpSiteList;
                init = false;
                continue;
            }
            
            
            // An empty running set cannot shrink further, so the intersection work is skipped.
            if(siteList.size() > 0) 
            {
                List<SiteRef> intersectionList = new ArrayList<SiteRef>();
                for(SiteRef siteRef: tmpSiteList) 
                {
                    if(siteList.contains(siteRef)) 
                    {
                        intersectionList.add(siteRef);
                    }
                }
                // Only sites present in every content type processed so far survive; for types
                // A={s1,s2} and B={s2,s3} the result is {s2}.
                siteList = intersectionList;
            }
        }
            
        //Prepare the list of sites that are not associated with all the given CTs
        if(!associated) 
        {
            List<SiteRef> complementList = new ArrayList<SiteRef>();
            // The complement is taken against every site, so a site linked to only some of the
            // listed content types is still returned.
            IPagingList ipl = Site.findAll();  
            List<Site> allSites = CollectionsUtil.uncheckedConvert(ipl.asList());

            // make sure we don't have more associated sites than all sites
            if(allSites.size() > siteList.size()) {                
                for (Site site : allSites)
                {
                    SiteRef siteRef = new SiteRef(site);
                    if(!siteList.contains(siteRef)) complementList.add(siteRef);
                }
            }
            // When the associated set is at least as large as the full site list, complementList
            // stays empty and no site is returned.
            siteList = complementList;
        }
        // sort the sites by name
        Map<String,Map<String,Object>> sortingMap = new TreeMap<String,Map<String,Object>>();
        // As in the single-id lookup, a TreeMap keyed by name orders the result and keeps one map
        // per distinct site name.
        for (SiteRef item : siteList)
        {
            Site site = get(item);
            if (null != site)
            {
                Map<String,Object> map = load(site.getContentManagementId().toString(),queryData.loadType); 
                sortingMap.put(site.getName(), map);
            }
        }
        
        // add the values from the tree map to result 
        sites.addAll(sortingMap.values());
        
        // Paging happens after the whole intersection or complement has been loaded and sorted.
        return pagingData.paginateQueryResults(sites);
    }

    
    /**
     * (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#contenttypes(java.lang.String,
     *      boolean,
     *      boolean,
     *      com.garderen.ui.api.QueryData)
     */
    public List<Map<String, Object>> contenttypes(String id, boolean includeFileAndChannel,
        boolean includeSystemContentTypes, QueryData queryData) throws UIException
    {
        if (log.isDebugEnabled())
            log.debug("Getting content types for site: " + id);
        
        try
        {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            
            // An id that is not a valid GUID yields no site content types, though the file and
            // channel types below may still be added.
            if (GUID.isValid(id))
            {
                // Determine the ContentType attribute map data to return
                ContentTypeLogic ctLogic = (ContentTypeLogic) LogicFactory.getLogic(
                    ContentTypeLogic.class, getRequest());
                
                // The site lookup can return null for an unknown id, so id must name an existing
                // site here.
                Collection<ContentTypeRef> ctRefs = get(id).getContentTypes();
                ContentType ct = null;
                
                for (ContentTypeRef ctRef : ctRefs)
                {
                    ct = ctLogic.get(ctRef);
                    list.add(AsObjectMappingConstants.convertToPropertyMap(ct));
                }
            }
            
            // sort order is specified by the user, through passed
            // query data
            if (queryData != null)
            {
                // A caller's sort column and direction win; with no queryData the maps are ordered
                // by their "name" value.
                Collections.sort(list, new ComparatorUtil(queryData.sortColumn,
                    !queryData.ascending));
            }
            else
            {
                // MOAttributesComparator compares names case-sensitively, so "Zeta" sorts before
                // "alpha".
                Collections.sort(list, new MOAttributesComparator());
            }
            
            // The static file and channel object types are appended after sorting, so they always
            // follow the sorted content types in that order.
            if (includeFileAndChannel)
            {
                // Determine the server ObjectType attribute map data to return
                ObjectTypeLogic otLogic = (ObjectTypeLogic) LogicFactory.getLogic(
                    ObjectTypeLogic.class, getRequest());
                ObjectType ot = otLogic.get(StaticFile.getTypeObjectTypeRef());
                list.add(AsObjectMappingConstants.convertToPropertyMap(ot));
                
                ot = otLogic.get(Channel.getTypeObjectTypeRef());
                list.add(AsObjectMappingConstants.convertToPropertyMap(ot));
                
            }
            
            // Asking for system content types switches the filter flag to DISALLOW_EXCLUDE instead
            // of NONE.
            return super.filter("ContentType", list, includeSystemContentTypes ? Filter.FilterFlag.DISALLOW_EXCLUDE : Filter.FilterFlag.NONE);
            
            
        } catch (ASException e)
        {
            throw uiException("site.getcontenttypes.failure", id, e);
        }
        
    }
    
    /**
     * Get the site - content type associations for the specified site id
     * @param siteId site id
     */
    public SiteContentType getSiteContentType(String siteId) throws UIException
    {
        if (log.isDebugEnabled())
            log.debug("Getting SiteContentType: " + siteId);
        
        // The association object is cached under a prefixed key so it does not share an entry with
        // the Site cached under the bare id by get.
        SiteContentType sct = (SiteContentType) getCachedData(getSiteCTAssociationCacheKey(siteId),
            SiteContentType.class);
        // A cache hit skips the lookup entirely; the cached object may have been updated by
        // associateContentTypesToSite.
        if (sct != null) return sct;
        try
        {
            sct = SiteContentType.findBySite(new SiteRef(get(siteId)));
        } catch (ASException e)
        {
            if (log.isErrorEnabled())
                log.error("Error occured while fetching contentypes of site " + siteId);
            throw uiException("site.getcontenttypes.failure", siteId, e);
        }

        // A null result, meaning the site has no association object yet, is not cached, so each
        // call queries again until one is committed.
        if (sct != null)
        {
            putCachedData(getSiteCTAssociationCacheKey(siteId), sct);
        }
        return sct;
    }
    
    /**
     * Returns the site - content type associations CacheKey for a particular site
     * @param siteId - id of the site
     * @return cache key of the site - content type associations
     */
    private String getSiteCTAssociationCacheKey(String siteId)
    {
        // For site id X the key is "_sitect_" followed by X.
        return SITE_CT_ASSOCS_CACHE_KEY + siteId;
    }
    
    /*
     * (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#associateContentTypesToSite(java.lang.String,
     *      java.util.List, java.lang.String, java.lang.String, java.lang.String,
     *      java.lang.String) Replaces the content types associated to a site when a list of ids
     *      is given, and sets or clears the site and channel metadata content types.
     */
    public void associateContentTypesToSite(String siteId, List<String> ctIds, String siteMetadataId,
        String siteLocalizedMetadataId, String channelMetadataId, String channelLocalizedMetadataId)
        throws UIException
    {
        try
        {
            // Fetch the current Site -> Content Type association
            SiteContentType siteCT = getSiteContentType(siteId);
            // A site without associations gets a fresh association object bound to the site before
            // any content types are added.
            if (siteCT == null)
            {
                // If null it means that the site doesn't have any associated content types
                // Create a new SiteContentType objetc to hold the site - content type associations
                siteCT = SiteContentType.newInstance();
                siteCT.getData().setSiteId(new SiteRef(get(siteId)));
            }
            SiteContentTypeData siteCTData = siteCT.getData();
            // A null list leaves the existing content type associations untouched, while an empty
            // list clears them all.
            if (ctIds != null)
            {
                // Clear the current list of content type associations
                siteCTData.clearContentTypeAssocs();
                // Add the new list of content type associations
                for(String id : ctIds) {
                    // Ids that are not valid GUIDs are skipped without error.
                    if(GUID.isValid(id)) {
                        SiteContentTypeAssocData sctad = new SiteContentTypeAssocData();
                        sctad.setContentTypeId(new ContentTypeRef(id));
                        siteCTData.addContentTypeAssocs(sctad);
                    }
                }
            }
            
            // Each descriptor follows the same rule: empty clears it, a valid GUID sets it as a
            // content type reference, and any other non-empty value leaves the current descriptor
            // as it is.
            if (StringUtil.isEmpty(siteMetadataId))
            {
                siteCTData.setSiteDescriptorId(null);
            }
            else if (GUID.isValid(siteMetadataId))
            {
                ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(siteMetadataId);
                ContentTypeRef ctRef = (ContentTypeRef) vcmRef.asManagedObjectRef();
                siteCTData.setSiteDescriptorId(ctRef);
            }

            if (StringUtil.isEmpty(siteLocalizedMetadataId))
            {
                siteCTData.setSiteLocaleDescriptorId(null);
            }
            else if (GUID.isValid(siteLocalizedMetadataId))
            {
                ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(siteLocalizedMetadataId);
                ContentTypeRef ctRef = (ContentTypeRef) vcmRef.asManagedObjectRef();
                siteCTData.setSiteLocaleDescriptorId(ctRef);
            }
            
            if (StringUtil.isEmpty(channelMetadataId))
            {
                siteCTData.setChannelDescriptorId(null);
            }
            else if (GUID.isValid(channelMetadataId))
            {
                ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(channelMetadataId);
                ContentTypeRef ctRef = (ContentTypeRef) vcmRef.asManagedObjectRef();
                siteCTData.setChannelDescriptorId(ctRef);
            }
            
            if (StringUtil.isEmpty(channelLocalizedMetadataId))
            {
                siteCTData.setChannelLocaleDescriptorId(null);
            }
            else if (GUID.isValid(channelLocalizedMetadataId))
            {
                ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(channelLocalizedMetadataId);
                ContentTypeRef ctRef = (ContentTypeRef) vcmRef.asManagedObjectRef();
                siteCTData.setChannelLocaleDescriptorId(ctRef);
            }
            
            // setData and commit write the association back; the cache is only updated after
            // commit succeeds.
            siteCT.setData(siteCTData);
            siteCT.commit();

            // Storing the committed object means the next getSiteContentType returns this state
            // without a lookup.
            putCachedData(getSiteCTAssociationCacheKey(siteId), siteCT);
        }
        catch (ASException e)
        {
            if (log.isErrorEnabled())
                log.error("Error occurred while associating content types to site " + siteId);
            // The cached object may already hold the uncommitted changes, so the entry is removed
            // and the next read fetches the stored state.
            removeCachedData(getSiteCTAssociationCacheKey(siteId));
            throw uiException("site.update.failure", siteId, e);
        }
        catch (RemoteException e)
        {
            if (log.isErrorEnabled())
                log.error("Error occurred while associating content types to site " + siteId);
            removeCachedData(getSiteCTAssociationCacheKey(siteId));
            throw uiException("site.update.failure", siteId, e);
        }
    }
    
    /**
     * (non-Javadoc)
     * @see SiteLogic#getContentTypeAssociationsInfo
     */
    public Map<String, Object> getContentTypeAssociationsInfo(String id, 
        boolean includeFileAndChannel, boolean includeSystemContentTypes)
        throws UIException
    {
        if (log.isDebugEnabled()) {
            log.debug("collecting site contenttype associations info");
        }        
        Map<String, Object> data = new HashMap<String, Object>();
        // The returned map pairs the site id with its content type list under fixed keys.
        data.put("contentManagementId", id);
        // Passing null query data sorts the list by name with MOAttributesComparator.
        data.put("contentTypeList", 
            contenttypes(id, includeFileAndChannel, includeSystemContentTypes,null));
        
        return super.filter("Site", data, Filter.FilterFlag.NONE);
    }

    /**
     * (non-Javadoc)
     * @see SiteLogic#getAllSystemContentTypeAssociations
     */
    public Map<String, Object> getAllSystemContentTypeAssociations()
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("collecting system contenttype associations");
        }

        // Each entry in the returned list has only a display name and a managed object id, under
        // "name" and "managedObjectId".
        Map<String, Object> data = new HashMap<String, Object>();
        try
        {
            List<Map<String, Object>> systemCTlist = new ArrayList<Map<String, Object>>();
            try
            {
                IPagingList ctlist = ContentType.findAll();
                IContentTypeCatalog catalog = ContentTypeCatalog.getContentTypeCatalogInstance();
                Iterator contentTypes = ctlist.asList().iterator();
                while (contentTypes.hasNext())
                {
                    ContentType contentType = (ContentType) contentTypes.next();
                    // Only content types the catalog reports as system types are included; all
                    // others are skipped.
                    if (catalog.isSystemContentType(contentType))
                    {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("name", contentType.getData().getDisplayName());
                        map.put("managedObjectId", contentType.getId());
                        systemCTlist.add(map);
                    }
                }
            }
            catch (Exception ae)
            {
                throw uiException("site.getcontenttypes.failure", ae);
            }
            data.put("systemContentTypeList", systemCTlist);
        }
        catch (Exception e)
        {
            throw uiException("site.getcontenttypes.failure", e);
        }
        return data;
    }
    
    /**
     * (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#create(java.lang.String,
     *      java.lang.String,
     *      java.lang.String,
     *      com.garderen.as.client.javabean.Site,
     *      java.util.List)
     */
    public Map<String, Object> create(String name, String url, String description, Site site, List<AutoPublisher> autoPubs)
        throws UIException
    {
        if (log.isDebugEnabled())
            log.debug("Creating site: " + name);
                
        // A caller may pass a prepared Site whose data is then overwritten with name, URL and
        // description before commit.
        if (null == site)
            {
                // no site, create a new object
                site = new Site();
            }
        SiteData siteData = site.getData();
        siteData.setName(name);
        siteData.setSiteUrl(url);
        siteData.setDescription(description);
        
        try
        {
            // Auto publishers are committed with the site when given; a null list commits the site
            // with no auto publisher array.
            site.commit(autoPubs != null ? autoPubs.toArray(new AutoPublisher[autoPubs.size()]): null);
            // The committed site is converted to a property map and filtered with DISALLOW_EXCLUDE
            // before being returned.
            return super.filter("Site", AsObjectMappingConstants.convertToPropertyMap(site), Filter.FilterFlag.DISALLOW_EXCLUDE);
        } catch (ASException e)
        {
            throw uiException("site.create.failure", name, e);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#update(java.lang.String, java.lang.String,
     * java.lang.String, java.lang.String, com.garderen.as.client.javabean.Site, java.util.List)
     */
    public Map<String, Object> update(String id, String name, String url, String description,
        Site site, List<AutoPublisher> autoPubs) throws UIException
    {
        if (log.isDebugEnabled())
            log.debug("Updating site: " + id);
        
        // if no site object is given, load it by id
        if (null == site)
        {
            // Without a Site object the site is fetched by id, using the Site cache when it holds
            // one.
            site = this.get(id);
        }
        
        SiteData siteData = site.getData();
        siteData.setName(name);
        siteData.setSiteUrl(url);
        siteData.setDescription(description);
        
        try
        {
            site.commit(autoPubs != null ? autoPubs.toArray(new AutoPublisher[autoPubs.size()])
                : null);
            return super.filter("Site", AsObjectMappingConstants.convertToPropertyMap(site),
                Filter.FilterFlag.DISALLOW_EXCLUDE);
        } catch (ASException e)
        {
            // The failure message carries the new name rather than the id.
            throw uiException("site.update.failure", name, e);
        }
    }
    
    /**
     * (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#pubStats(java.lang.String)
     */
    public Map<String, Object> pubStats(String id) throws UIException
    {
        if (log.isDebugEnabled())
            log.debug("Detailing site: " + id);
        
        // Publishing statistics need the full attribute load, so FULL is requested rather than the
        // caller's load type.
        return pubStats(load(id, QueryData.LoadType.FULL));
    }
    
    /**
     * (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#delete(java.lang.String[])
     */
    public List<Map<String, Object>> delete(String[] ids) throws UIException
    {
        if (log.isDebugEnabled())
            log.debug("Deleting sites: " + StringUtil.toString(ids, ','));
        
        List<Map<String, Object>> sites = new ArrayList<Map<String, Object>>();
        
        for (String id : ids)
        {
            // Each site is looked up and removed in array order; the first failure throws, and
            // sites removed before it stay removed.
            Site site = this.get(id);
            try
            {
                // The map is built before remove so the returned entry describes the site as it
                // was before deletion.
                sites.add(AsObjectMappingConstants.convertToPropertyMap(site));
                site.remove();
            } catch (ASException e)
            {
                throw uiException("site.delete.failure", id, e);
            }
        }
        
        return sites;
    }
    
    /**
     * (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#load(java.lang.String,
     *      com.garderen.ui.api.QueryData.LoadType)
     */
    public Map<String, Object> load(String id, QueryData.LoadType loadType) throws UIException
    {
        
        if (log.isDebugEnabled())
            log.debug("Loading site: " + id);
        
        // Cached maps are returned as is, before any database query or filtering.
        Map<String, Object> item = getCachedMap(id, loadType);
        if (null != item)
        {
            if (log.isDebugEnabled())
                log.debug("Using cached site map: " + id);
            return item;
        }
        
        try
        {
            SiteWhereClause whereClause = new SiteWhereClause();
            whereClause.checkContentManagementId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(id));
            SiteDBQuery dbQuery = new SiteDBQuery();
            dbQuery.addWhereClause(whereClause);
            List<Map<String, Object>> list = loadType.execute(dbQuery);
            // Only the first row is used; a query that matches nothing leaves item null.
            item = (list.size() > 0) ? list.get(0) : null;
            if (null == item)
                {
                    if (log.isErrorEnabled())
                        log.error("Unable to load site: " + id);
                    return null;
                }
            
            // The map is filtered before caching, so later cache hits return the already filtered
            // map.
            item = super.filter("Site", item, Filter.FilterFlag.DISALLOW_EXCLUDE);
            putCachedMap(id, item);
            return item;
            
        } catch (ASException e)
        {
            throw uiException("site.find.failure", id, e);
        }
    }
    
    /**
     * (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#loadByName(java.lang.String,
     *      com.garderen.ui.api.QueryData.LoadType)
     */
    public Map<String, Object> loadByName(String name, QueryData.LoadType loadType)
        throws UIException
    {
        if (log.isDebugEnabled())
            log.debug("Loading site: " + name);
        
        // Names and ids share the same cache lookup, so a site map is cached once per key used to
        // load it.
        Map<String, Object> item = getCachedMap(name, loadType);
        if (null != item)
        {
            if (log.isDebugEnabled())
                log.debug("Using cached site map: " + name);
            return item;
        }
        
        try
        {
            SiteWhereClause whereClause = new SiteWhereClause();
            whereClause.checkName(StringQueryOp.EQUAL, name);
            SiteDBQuery dbQuery = new SiteDBQuery();
            dbQuery.addWhereClause(whereClause);
            List<Map<String, Object>> list = loadType.execute(dbQuery);
            item = (list.size() > 0) ? list.get(0) : null;
            
            // Not finding a name is logged only at debug level, since callers such as recent and
            // the duplicate-name check expect it.
            if (null == item)
            {
                if (log.isDebugEnabled())
                    log.debug("Site not found: " + name);
                return null;
            }
            
            // As in load, the filtered map is what gets cached under the name.
            item = super.filter("Site", item, Filter.FilterFlag.DISALLOW_EXCLUDE);
            putCachedMap(name, item);
            return item;
        } catch (ASException e)
        {
            throw uiException("site.find.failure", name, e);
        }
    }

    /**
     * Loads the site whose home channel matches the given preview url.
     * @param url preview url
     * @param loadType attribute load type
     * @return site attributes, or null if no site matches
     * @throws UIException
     */
    public Map<String, Object> loadByPreviewUrl(String url, QueryData.LoadType loadType) throws UIException
    {
        try
        {
            ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class,
                getRequest());
            // The site id comes from matching the preview URL against the home channel URLs of all
            // channels.
            String siteId = SiteHomeChannelReferenceDataImpl.getCurrentInstanceSiteId(url, logic
                .getHomeChannelUrls());
            // No match, or an id that is not 40 characters long, means no site for this URL.
            if ((siteId == null) || (siteId.length() != 40))
            {
                return null;
            }
            
            // An id ending in "RCRD" is already a content-management id and can be loaded
            // directly.
            if (siteId.endsWith("RCRD"))
            {
                return this.load(siteId, loadType);
            }
            
            // Any other id is converted to its content-management id because load queries by that
            // id.
            SiteRef siteRef = new SiteRef(siteId);
            return this.load(siteRef.asManagedObjectVCMRef().getId(), loadType);
        } catch (ASException e)
        {
            throw uiException("site.find.failure", url, e);
        } catch (RemoteException e)
        {
            throw uiException("site.find.failure", url, e);
        }
    }
    
    /**
     * Determine site publishing counts (expiring soon, scheduled for publish) and,
     * for administrators, the publish job counts.
     * @param site attributes of site to detail
     * @throws UIException if detail traversal fails
     */
    public Map<String, Object> pubStats(Map<String, Object> site) throws UIException
    {
        // Determine publish status search results item counts
        int expiringSoonCount = this.getSearchCount(this.buildPubSearch(site, "expiringSoon"));
        // The counts are written into the caller's map as strings, so the map passed in is changed
        // and returned.
        site.put("expiringSoon", Integer.toString(expiringSoonCount));
        
        int scheduledPubCount =
            this.getSearchCount(this.buildPubSearch(site, "scheduledForPublish"));
        site.put("scheduledForPublish", Integer.toString(scheduledPubCount));
        
        try
        {
            // Job counts are added only for users with admin capability; others see no
            // recentlyPublished or jobErrors entries.
            if (CapabilityLogic.hasAdminCapability())
            {
                this.addJobCounts(site);
            }
        } catch (ASException e)
        {
            throw uiException("search.failure", e);
        }
        
        // Return detailed objects
        return site;
    }
    
    /**
     * Query the database for publishing items including publish date and un-
     * publish date information
     * @param params request parameters holding the site id and the publish mode
     * @param pagingData defines query paging parameters
     * @return list of item attribute maps that have a publishing date (and un-
     *         published items)
     */
    public List<Map<String, Object>> publishView(Map<String, String> params, PagingData pagingData)
        throws UIException
    {
        // The request parameters supply the site id under "id" and the view mode under
        // "pubJobDetailType".
        String id = params.get("id");
        String mode = params.get("pubJobDetailType");
        // With no mode given the view shows items expiring soon.
        if (null == mode)
        {
            mode = "expiringSoon";
        }
        
        if (log.isDebugEnabled())
            log.debug("Detailing site: " + id + " in mode: " + mode);
        
        // OBJECT load is enough here because only the content-management id is read from the map
        // for searching.
        Map<String, Object> site = this.load(id, QueryData.LoadType.OBJECT);
        
        // The two scheduled modes use the search engine with a date filter; the other two modes go
        // through PublishUtil.
        if (mode.equals("expiringSoon") || mode.equals("scheduledForPublish"))
        {
            
            SearchQuery searchQuery = this.buildPubSearch(site, mode);
            return this.runScheduledPubQuery(searchQuery, pagingData);
            
        }
        else
            if (mode.equals("recentlyPublished"))
            {
                
                return PublishUtil.findPublishedItems(site, false, pagingData);
                
            }
            else
                if (mode.equals("jobErrors"))
                {
                    
                    return PublishUtil.findPublishErrors(site, false, pagingData);
                    
                }
                else
                {
                    if (log.isErrorEnabled())
                        log.error("Giving Up, Invalid publish search mode: " + mode);
                    // Any other mode is rejected with a generic search failure.
                    throw uiException("search.failure", null);
                }
        
    }
    
    /**
     * Clones the selected site to a new site folder.
     * @param siteId The ID of the site to clone.
     * @param siteName The fully qualified name to give to the new site.
     * @param siteDescription An optional description fo the new site.
     */
    public String launchCreateSiteProcess(String siteId, String siteName, String siteDescription)
     throws UIException
    {
        // Checks run in a fixed order, so a blank, too long or padded name fails before the
        // duplicate-name lookup queries the database.
        if (siteName == null || siteName.length() == 0) throw uiException("site.name.error.blank",
            null);
        // The limit is 75 characters; a 76-character name fails here.
        if(siteName.length() > 75) throw uiException("site.name.error.length",
                null);
        // Comparing with the trimmed length catches leading or trailing whitespace; " Shop" has
        // length 5 against 4 trimmed.
        if (siteName.length() != siteName.trim().length()) throw uiException(
            "site.name.error.whitespace", null);
        // Duplicate names are found through loadByName with SYSTEM load type, so an existing
        // cached map also counts.
        if (loadByName(siteName, QueryData.LoadType.SYSTEM) != null) throw uiException(
            "site.name.error.duplicate", siteName, null);
        if (siteName != null) 
        {
            // Each disallowed character is searched for anywhere in the name; one hit is enough to
            // reject it.
            for (int i = 0; i < DISALLOWED_SITE_NAME_CHARACTERS.length; i++) 
            {
                if(siteName.indexOf(DISALLOWED_SITE_NAME_CHARACTERS[i]) > -1) throw uiException(
                    "site.name.error.invalid", null);
            }
        }
        // The description may be null or up to 255 characters.
        if (siteDescription != null && siteDescription.length() > 255) throw uiException(
            "site.description.error.length", null);

        String executorId;

        // Create the site clone ve.
        SiteCloneExecutor executor;
        try
        {
            // The executor id is generated first because it names the action sequence and is
            // returned to the caller for tracking.
            executorId = VirtualActionSequence.generateId();
            executor = new SiteCloneExecutor(executorId);
            executor.initData(siteId);
            executor.setLocale(getLocale());
            executor.setProperty("targetSiteName", siteName);
            // The target URL is built from the current time in milliseconds, giving a value such
            // as "site-5000".
            executor.setProperty("targetSiteUrl", "site-" + new Date().getTime());
            executor.setProperty("targetSiteDescription", siteDescription);

            // Clone defaults are merged into the executor only when the source site, the
            // "VgnSiteCloneDefaults" content type and the site's "templateSpec" instance all
            // exist.
            Site sourceSite = executor.getSourceSite();

            if (sourceSite != null)
            {
                ContentType siteCloneOptionsCT = (ContentType) ContentType
                        .findByName("VgnSiteCloneDefaults");
                if (siteCloneOptionsCT != null)
                {

                    // The merged options update the executor's properties, so they must be applied
                    // before the action sequence data is initialised below.
                    SiteCloneOptions ci = (SiteCloneOptions) DescriptorUtils
                            .loadContentInstance(sourceSite, "templateSpec",
                                    true, siteCloneOptionsCT);

                    if (ci != null)
                    {
                        ci.merge(executor);
                    }
                }
            }
            // This step runs after all properties are set, so it sees the final target name, URL,
            // description and merged options.
            executor.initVirtualActionSequenceData();
        }
        catch (ASException ce)
        {
            throw uiException("site.create.internal.error", ce);
        }

        // Run the virtual action sequence; failures are audited
        try
        {
            // Failures while running are recorded as audits and logged, not thrown, so the caller
            // always receives the executor id once setup succeeds.
            executor.runVirtualActionSequence();
        }
        catch (VgnException j)
        {
            if(log.isErrorEnabled())
            {
                log.error("Unable to run executor", j);
            }
            // The exception's own message object becomes the audit payload.
            MsgObject msgObject = j.getMsgObject();
            byte[] auditData = Audit.getByteArray(msgObject);
            String[] args = {executor.getDisplayName(), executorId};
            try
            {
                
                // The audit carries the executor display name and id; if issuing it fails, that
                // failure is only logged.
                Audit audit = new Audit(AlarmLevel.ERROR, AlarmSource.SYSTEM, "53", args, auditData);
                audit.issue();
            }
            catch (ASException ae)
            {
                if(log.isErrorEnabled())
                {
                    log.error("Unable to issue an audit", ae);
                }
            }
        }
        catch (Throwable t)
        {
            if (log.isErrorEnabled())
            {
                log.error("Unable to run executor", t);
            }
            // Any other throwable, errors included, is audited with its message, or with the
            // localized "site.create.internal.error" text when the message is empty.
            String msg = t.getMessage();
            if(StringUtil.isEmpty(msg))
            {
                String msgId = "site.create.internal.error";
                String bundleName = "com.garderen.ui.api.l10n.VCMResource";
                msg = ResourceUtil.getMessage(bundleName, getLocale(), msgId);
            }
            MsgObject msgObject = CustomerMsg.getMsgObject(msg);
            byte[] auditData = Audit.getByteArray(msgObject);
            String[] args = {executor.getDisplayName(), executorId};
            try
            {

                Audit audit = new Audit(AlarmLevel.ERROR, AlarmSource.SYSTEM, "53", args, auditData);
                audit.issue();
            }
            catch (ASException ae)
            {
                if(log.isErrorEnabled())
                {
                    log.error("Unable to issue an audit", ae);
                }
            }
        }

        // The id is returned even when the run failed and was audited.
        return executorId;
    }
    
    /**
     * Looks up a Site by id, checking the Site cache first and caching only a found site; ids that
     * are not 40 characters long are not queried and give null.
     */
    public Site get(String id) throws UIException
    {
        if (log.isDebugEnabled()) log.debug("Getting site: " + id);
        
        Site site = (Site) getCachedData(id, Site.class);
        if (null != site) return site;
        
        try
        {
            // The length check keeps malformed ids from reaching the lookups; they leave site
            // null.
            if (id != null && id.length() == 40)
            {
                // The "RCRD" suffix chooses a lookup by content-management id; other ids are read
                // as site references.
                if (id.endsWith("RCRD"))
                {
                    site = (Site)ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id));
                }
                else
                {
                    site = Site.findById(new SiteRef(id));
                }
            }
        }
        catch (ASException e)
        {
            throw uiException("site.find.failure", id, e);
        }
        // A missing site is logged and returned as null without caching, so the next call tries
        // again.
        if (null == site)
        {
            if (log.isErrorEnabled())
            {
                log.error("Unable to find site: " + id);
            }
            return null;
        }
        
        putCachedData(id, site);
        return site;
    }
    
    /**
     * Same cache-then-fetch pattern as the string version, keyed by the reference's id and
     * resolved through the reference itself.
     */
    public Site get(SiteRef siteRef) throws UIException
    {
        if (log.isDebugEnabled()) log.debug("Finding site: " + siteRef);
        
        // Determine if the site is already cached
        Site site = (Site) getCachedData(siteRef.getId(), Site.class);
        if (null != site)
        {
            if (log.isDebugEnabled()) log.debug("Using cached site: " + siteRef);
            return site;
        }
        
        // Fetch the site from its reference
        try
        {
            // Both remote and content-server failures are turned into the same site.find.failure
            // exception.
            site = siteRef.getSite();
        }
        catch (ASException e)
        {
            throw uiException("site.find.failure", siteRef, e);
        }
        catch (RemoteException e)
        {
            throw uiException("site.find.failure", siteRef, e);
        }
        // A reference that resolves to nothing yields null and is not cached.
        if (null == site)
        {
            if (log.isErrorEnabled())
            {
                log.error("Unable to find site: " + siteRef);
            }
            return null;
        }
        
        // Store site in cache and return
        putCachedData(siteRef.getId(), site);
        return site;
    }
    
    // Determines the managed object id of the Site Project
    public String getSiteProjectId() throws UIException
    {
        try
        {
            // The project id is looked up once and kept in a static field, so later calls from any
            // instance reuse it.
            if (SITE_INTERNAL_FOLDER_ID == null)
            {
                // The id is read from the project found at the fixed path, then its data, then its
                // id.
                SITE_INTERNAL_FOLDER_ID = Project
                    .findProjectByPath("/System/AppSvcs/ObjectTypes/ContentType").getProjectData()
                    .getId().getId();
            }
            return SITE_INTERNAL_FOLDER_ID;
        } catch (ASException e)
        {
            throw uiException("folder.find.failure",
                "/System/AppSvcs/ObjectTypes/ContentType", e);
        }
    }
    
    /**
     * (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#wfDeploy(java.lang.String)
     */
    public Map<String, Object> wfDeploy(String id) throws UIException
    {
        
        if (log.isDebugEnabled())
            log.debug("Getting deployment workflow attributes: " + id);
        
        // Retrieve attributes of item (with current security)
        Map<String, Object> site = this.load(id, QueryData.LoadType.OBJECT);
        
        // Return the site deployment workflow definition
        VCMGUID wfId = (VCMGUID) site.get("deploymentWorkflowDefinition");
        
        WorkflowLogic wfLogic = (WorkflowLogic) LogicFactory.getLogic(WorkflowLogic.class,
            getRequest());
        
        // wfId is taken from the site's "deploymentWorkflowDefinition" attribute and must be
        // present for this call.
        Map<String, Object> wfDeploy = wfLogic.load(wfId.toString());
        
        // Input and output attributes are merged into the workflow map only when the workflow
        // itself was found.
        if (wfDeploy != null)
        {
            Map<String, Object> wfDeployInputAndOutputAttrs = wfLogic.detail(wfId.toString());
            
            if (wfDeployInputAndOutputAttrs != null)
            {
                wfDeploy.putAll(wfDeployInputAndOutputAttrs);
            }
        }
        
        return wfDeploy;
    }
    
    /**
     * (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#listLanguages(java.lang.String)
     */
    public List<Map<String, Object>> listLanguages(String id) throws UIException
    {
        
        if (log.isDebugEnabled())
            log.debug("Getting languages for site: " + id);
        
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        
        try
        {
            // An invalid id or an unknown site gives an empty list rather than an error.
            if (!GUID.isValid(id)) return list;
            
            Site site = this.get(id);
            if (null == site)
                {
                    return list;
                }
            
            // The current UI locale is passed so each language map can be built relative to it.
            AsLocaleRef currentLocale = new AsLocaleRef(getLocale());
            // All localized entries are listed, including inactive ones, with their flags added
            // under fixed keys.
            SiteLocalizedData[] localeList = site.getData().getLocalizedData();
            for (SiteLocalizedData slData : localeList)
            {
                Map<String, Object> map = LanguageUtil.convertToPropertyMap(slData.getLocale()
                    .retrieveManagedObject(), currentLocale);
                // "siteLangActive" records the active flag so inactive languages can be told apart
                // from active ones.
                map.put("default", slData.getDefault());
                map.put("required", slData.getRequired());
                map.put("siteLangActive", slData.getActive());
                map.put("localizedName", slData.getName());
                map.put("localizedFurlName", slData.getFurlName());
                
                list.add(map);
            }
            
            // Languages are sorted by their "name" value before filtering.
            Collections.sort(list, new ComparatorUtil("name", false));
            return super.filter("Language", list, Filter.FilterFlag.NONE);
            
        } catch (ASException e)
        {
            throw uiException("site.getlanguages.failure", id, e);
        }
    }
    
    /**
     * (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#listActiveLanguages(java.lang.String)
     */
    public List<Map<String, Object>> listActiveLanguages(String id) throws UIException
    {
        if (log.isDebugEnabled())
            log.debug("Getting active languages for site: " + id);
        
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        
        try
        {
            if (!GUID.isValid(id))
            {
                return list;
            }
            
            Site site = this.get(id);
            if (null == site)
            {
                return list;
            }
            
            AsLocaleRef currentLocale = new AsLocaleRef(getLocale());
            // Only active locales are listed here, unlike listLanguages.
            List<AsLocaleRef> localeList = site.getActiveLocales();
            // A null default id, when no localized entry is marked default, makes every "default"
            // flag below false.
            String defaultLocaleId = getDefaultLocaleId(site);
            
            for (AsLocaleRef locale : localeList)
            {
                Map<String, Object> map = LanguageUtil.convertToPropertyMap(locale, currentLocale);
                // The default flag compares each active locale id with the id found by
                // getDefaultLocaleId.
                map.put("default", locale.getAsLocale().getData().getLocaleId().equals(
                    defaultLocaleId));
                
                list.add(map);
            }
            
            Collections.sort(list, new ComparatorUtil("name", false));
            return super.filter("Language", list, Filter.FilterFlag.NONE);
            
        } catch (ASException e)
        {
            throw uiException("site.getactivelanguages.failure", id, e);
        }
    }
    
    /**
     * Adds the counts of recently published items and publish job errors to the
     * site attributes.
     * @param site attributes of site to detail
     * @throws UIException if detail traversal fails
     */
    private void addJobCounts(Map<String, Object> site) throws UIException
    {
        // The paging data passed here is used with the count flag set, so only the size of each
        // result is stored.
        PagingData pagingData = new PagingData(0, -1);
        // Determine publish status search results item counts
        // Note - passing in param as true for "getCount"
        List<Map<String, Object>> results =
            PublishUtil.findPublishedItems(site, true, pagingData);
        // The counts are stored as integers, unlike the string counts added by pubStats.
        site.put("recentlyPublished", results.size());
        
        results = PublishUtil.findPublishErrors(site, true, pagingData);
        site.put("jobErrors", results.size());
        
    }
    
    /**
     * Builds an all-content search limited to the site's items whose date matches the named mode,
     * asking the search engine for the display fields used by the publish views.
     */
    private SearchQuery buildPubSearch(Map<String, Object> site, String mode) throws UIException
    {
        
        if (log.isDebugEnabled())
            log.debug("running search on " + mode);
        
        // Prepare the content all search query recipe with the site the only
        // named filter
        SearchFilterSet allFilter = SearchFilterSet.asAllContentFilterSet();
        // The site map must hold its content-management id as a ManagedObjectVCMRef under
        // "contentManagementId".
        ManagedObjectVCMRef ref = (ManagedObjectVCMRef) site.get("contentManagementId");
        String siteId = ref.getId();
        
        String[] guids = { siteId };
        // The site condition and the date condition are both joined with AND, so results must
        // match the site and the date window.
        ObjectIdFilter oidFilter = new ObjectIdFilter("vcmSys-site");
        oidFilter.equalsAny(guids);
        allFilter.addSearchAttributeFilter(oidFilter, SearchOperator.AND);
        
        // An unknown mode makes buildNamedDateFilter throw before the query is built.
        allFilter.addSearchAttributeFilter(this.buildNamedDateFilter(mode), SearchOperator.AND);
        
        // Build search query applying named filter to all content
        SearchQuery query = new SearchQuery();
        
        SearchQueryData sqd = query.getData();
        // Results are read from the search engine, and the listed fields are the ones SearchUtil
        // later turns into item maps.
        sqd.setLoadFromSearchEngine(true);
        sqd.addReturnsCreator();
        sqd.addReturnsDisplayName();
        sqd.addReturnsLastModTime();
        sqd.addReturnsStatus();
        sqd.addReturnsPublishDate();
        sqd.addReturnsUnPublishDate();
        sqd.addReturnsObjectTypeDisplayName();
        sqd.addReturnsContentType();
        
        sqd.addFilterSet(allFilter);
        return query;
        
    }
    
    /**
     * Shared logic to query the search engine for expiring soon and scheduled
     * for publish items. Query is paged.
     * @param searchQuery defines search criteria
     * @param pagingData defines query paging parameters
     * @return searched items with object attribute values
     * @throws UIException if query execution fails
     */
    private List<Map<String, Object>> runScheduledPubQuery(SearchQuery searchQuery, PagingData pagingData)
        throws UIException
    {
        
        // Only the requested page of search results is converted into attribute maps.
        ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        
        // Execute search query to determine list of items and their details
        try
        {
            RequestParameters requestParameters = new RequestParameters();
            IPagingList plist = searchQuery.execute(requestParameters);
            
            // The paging list is trimmed to the requested page before any result is read.
            List<?> searchResults = pagingData.paginateQueryResults(plist);
            for (Object searchResult : searchResults)
            {
                // Each page entry is cast to SearchResult, so the query must return search
                // results.
                SearchResult result = (SearchResult) searchResult;
                Map<String, Object> attrs = SearchUtil.getItemMetadata(result);
                items.add(attrs);
            }
            
        } catch (ASException e)
        {
            throw uiException("search.failure", e);
        }
        
        return items;
        
    }
    
    /**
     * Generates a date filter based on a named filter mode.
     * @param mode of search from the possible set
     * @return date filter for search
     * @throws UIException if the named filter is not recognized
     */
    private DateFilter buildNamedDateFilter(String mode) throws UIException
    {
        DateFilter dateFilter;
        
        // Hours, minutes and seconds are set to zero so the windows below start at midnight of the
        // current day.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        
        // The expiring-soon window runs from midnight today to midnight plus the user's
        // "expires-soon-window" days, default 3.
        if (mode.equals("expiringSoon"))
        {
            String key = "vcmSys-unpublishDate";

            Preferences pref = PreferencesUtil.getUserRoot(getRequest());
            pref = pref.node("/vcm/ui/workspace/sites");
            // The window size comes from the user preference node for site workspaces, falling
            // back to 3 days when unset.
            int durationDays = pref.getInt("expires-soon-window", 3);

            Date date1 = today.getTime();
            // The 1000L literal keeps the product in long arithmetic: 3 days give 259200000 ms,
            // and 30 days give 2592000000 ms, which would overflow an int.
            long dateRange = date1.getTime() + (durationDays * 1000L * 60 * 60 * 24);
            Date date2 = new Date(dateRange);
            dateFilter = new DateFilter(key);
            dateFilter.valueInRange(date1, date2);
            
        }
        else
            if (mode.equals("scheduledForPublish"))
            {
                
                // Scheduled-for-publish items are compared against midnight today on the publish
                // date.
                String key = "vcmSys-publishDate";
                dateFilter = new DateFilter(key);
                dateFilter.compare(today.getTime(), true);
                
            }
            else
                if (mode.equals("lastModified"))
                {
                    String key = "vcmSys-modified";
                    Preferences pref = PreferencesUtil.getUserRoot(getRequest());
                    pref = pref.node("/vcm/ui/workspace/sites");
                    int durationDays = pref.getInt("recently-changed-window", 3);
                    
                    // For "lastModified" the cutoff moves back by the user's
                    // "recently-changed-window" days, default 3, from midnight today.
                    today.add(Calendar.DAY_OF_MONTH, -durationDays);
                    dateFilter = new DateFilter(key);
                    dateFilter.compare(today.getTime(), true);
                    
                }
                else
                {
                    // Unknown mode
                    if (log.isErrorEnabled())
                        log.error("Giving up, invalid publishing named type (expect things like 'today' and 'soon'): "
                            + mode);
                    // Any other mode is rejected with a generic search failure after logging.
                    throw uiException("search.failure", null);
                }
        
        return dateFilter;
        
    }
    
    /**
     * Count how many records exist in a search result.
     * @param query to examine
     * @return number of results of the query
     * @throws UIException if query execution fails
     */
    private int getSearchCount(SearchQuery query) throws UIException
    {
        // The count is the size of the full query result, with no paging applied.
        int count = 0;
        
        try
        {
            IPagingList result;
            result = query.execute();
            count = result.size();
            
        } catch (ASException e)
        {
            throw uiException("search.failure", e);
        }
        
        return count;
    }
    
    /**
     * Lists all sites not under construction, with the caller's filters, excluded ids and sort
     * applied, then returns one page.
     */
    private List<Map<String, Object>> buildSiteList(QueryData queryData,
        PagingData pagingData) throws ASException, UIException
    {
        // When the query data already filters out the "Site" object type, the database query is
        // skipped and an empty list is returned.
        if (willFilterObjectType(queryData, "Site")) return new ArrayList<Map<String, Object>>(0);
        SiteWhereClause whereClause = new SiteWhereClause();
        // Sites under construction are left out of the normal site list.
        whereClause.checkUnderConstruction(NumberQueryOp.NOT_EQUAL, true);
        this.addFilterTerms(whereClause, queryData);
        // Ids excluded by the caller, and marked items when excludeMarked is set, are removed in
        // the query itself.
        this.addExcludedIdsTerms(whereClause, queryData.excludedIds, queryData.excludeMarked);
        SiteDBQuery dbQuery = new SiteDBQuery();
        this.addSortTerms(dbQuery, queryData);
        dbQuery.setWhereClause(whereClause);
        List<Map<String, Object>> result = queryData.loadType.execute(dbQuery);
        return pagingData.paginateQueryResults(result);
    }
    
    /**
     * Same query pattern as buildSiteList but limited to template sites, without the excluded-id
     * terms.
     */
    private List<Map<String, Object>> buildSiteTemplateList(QueryData queryData,
        PagingData pagingData) throws ASException, UIException
    {
        if (willFilterObjectType(queryData, "Site")) return new ArrayList<Map<String, Object>>(0);
        SiteWhereClause whereClause = new SiteWhereClause();
        // Only sites flagged as templates match.
        whereClause.checkTemplate(NumberQueryOp.EQUAL, true);
        this.addFilterTerms(whereClause, queryData);
        SiteDBQuery dbQuery = new SiteDBQuery();
        this.addSortTerms(dbQuery, queryData);
        dbQuery.setWhereClause(whereClause);
        List<Map<String, Object>> result = queryData.loadType.execute(dbQuery);
        return pagingData.paginateQueryResults(result);
    }
    
    /**
     * Orders attribute maps by their "name" value with String.compareTo, which is case-sensitive;
     * used when contenttypes is called without query data.
     */
    private static class MOAttributesComparator implements Comparator<Map<String, Object>>,
        Serializable
    {
        
        private static final long serialVersionUID = 891605943055054866L;
        
        /**
         * Compare two managed object attribute maps by name, return standard comparison value
         * @param o1 managed object attributes
         * @param o2 managed object attributes
         * @return negative, zero or positive standard order integer value
         */
        public int compare(Map<String, Object> o1, Map<String, Object> o2)
        {
            // Both maps must carry a String "name", as the values are cast and compared directly.
            return ((String) o1.get("name")).compareTo((String) o2.get("name"));
        }
        
    }
    
    /**
     * Returns the locale id of the first localized entry marked default, or null when none is.
     */
    private String getDefaultLocaleId(Site site) throws ASException, UIException
    {
        SiteLocalizedData[] localizedData = site.getData().getLocalizedData();
        for (SiteLocalizedData localizedDatum : localizedData)
        {
            // The first entry with the default flag wins; later defaults are ignored.
            if (localizedDatum.getDefault()) 
            {
                return localizedDatum.getLocale().getAsLocale().getData().getLocaleId();
            }
            
        }
        return null;
    }

    /**
     * 
     * @see SiteLogic#getAutoPublisherSettingsPerStage(String)
     */
    public Map<String, Object> getAutoPublisherSettingsPerStage(String id) throws UIException
    {
        // The result maps each stage name to that stage's auto publisher settings.
        Map<String, Object> stageAutoPubsMap = new HashMap<String, Object>();
        
        try
        {
            // The id must name an existing site, as it is wrapped into a SiteRef for the lookup.
            AutoPublisher[] aps = AutoPublisher.findBySite(new SiteRef(get(id)));
            for (AutoPublisher ap : aps)
            {
                Map<String, Object> pubSettings = new HashMap<String, Object>();
                pubSettings.put("stageName", ap.getStage());
                pubSettings.put("publishPolicy", ap.getPolicy());
                // The stored enlister class name is turned into its PublishPolicy before being
                // returned.
                pubSettings.put("enlisterClass",
                    PublishPolicy.getInstanceByEnlisterClassName(ap.getEnlisterClass()));                
                pubSettings.put("enabled", ap.getEnabled());
                pubSettings.put("interval", ap.getInterval());
                pubSettings.put("approvalPolicy", ap.getApprovalPolicy());
                pubSettings.put("autoprune", ap.getAutoPrune());
                pubSettings.put("maxItems", ap.getMaxItems());
                pubSettings.put("maxJobs", ap.getMaxJobs());
                pubSettings.put("unpublishNotifyLimit", ap.getUnpublishNotifyLimit());
                pubSettings.put("failedItemsError", ap.getFailedItemsError());
                pubSettings.put("failedItemsWarning", ap.getFailedItemsWarning());
                pubSettings.put("failedJobsError", ap.getFailedJobsError());
                pubSettings.put("failedJobsWarning", ap.getFailedJobsWarning());
                
                // Two auto publishers for the same stage would leave only the later one in the
                // map.
                stageAutoPubsMap.put(ap.getStage(), pubSettings);
            }
            return stageAutoPubsMap;
        }
        catch (ApplicationException e)
        {
            throw uiException("site.get.autopub.settings.per.stage.failure",id, e);
        }
        catch (ValidationException e)
        {
            throw uiException("site.get.autopub.settings.per.stage.failure",id, e);
        }
        catch (AuthorizationException e)
        {
            throw uiException("site.get.autopub.settings.per.stage.failure",id, e);
        }
    }
    
    /**
     * @see SiteLogic#getPublishedCTInfoPerStage(String)
     */
    public List<Map<String, Object>> getPublishedCTInfoPerStage(String id) throws UIException
    {
        try
        {
            List<Map<String, Object>> stagePublishedCtsList = new ArrayList<Map<String, Object>>();
            // Published content types are read for the site's object id, across all stages.
            PublishedCtItem[] publishedCts =
                DeploymentUtil.getPublishedCTsForSite(get(id).getContentManagementId()
                    .getObjectId());
            
            for (PublishedCtItem publishedCt : publishedCts)
            {
                stagePublishedCtsList.add(getPublishedCtItem(publishedCt));
            }
            return stagePublishedCtsList;
        }
        catch (ApplicationException e)
        {
            throw uiException("site.get.publishedct.info.per.stage.failure", id, e);
        }
    }

    /**
     * @see SiteLogic#getPublishedCTInfoForStage(String, String)
     */
    public List<Map<String, Object>> getPublishedCTInfoForStage(String siteId, String stageName)
        throws UIException
    {
        try
        {
            List<Map<String, Object>> stagePublishedCtsList = new ArrayList<Map<String, Object>>();
            
            PublishedCtItem[] publishedCts =
                DeploymentUtil.getPublishedCTsForSite(get(siteId).getContentManagementId()
                    .getObjectId());
            
            for (PublishedCtItem publishedCt : publishedCts)
            {
                // Only items whose stage name equals the given one are kept; stageName must be
                // non-null.
                if (stageName.equals(publishedCt.getStageName()))
                {
                    stagePublishedCtsList.add(getPublishedCtItem(publishedCt));
                }
            }
            return stagePublishedCtsList;
        }
        catch (ApplicationException e)
        {
            throw uiException("site.get.publishedct.info.per.stage.failure", stageName, e);
        }
    }

    /**
     * Builds the property map for one published content type on one stage.
     */
    private Map<String, Object> getPublishedCtItem(PublishedCtItem publishedCt)
        throws ApplicationException
    {
        Map<String, Object> ctProps = new HashMap<String, Object>();
        
        ObjectId ctId = publishedCt.getId();
        ObjectId stageId = publishedCt.getStageId();
        
        ctProps.put("contentTypeObjectId", ctId);
        ctProps.put("contentTypeName", publishedCt.getName());
        ctProps.put("stageName", publishedCt.getStageName());
        ctProps.put("status", publishedCt.getStatus());
        // "id" holds the stage id, not the content type id, which is under "contentTypeObjectId".
        ctProps.put("id", stageId);
        
        // The publish status is resolved from the content type and stage ids together.
        ctProps.put("publishStatus", DeploymentUtil.getPublishedStatus(ctId, stageId, false));
        ctProps.put("type", "ContentType");
        return ctProps;
    }
    
    /* (non-Javadoc)
     * @see com.garderen.ui.api.logic.SiteLogic#getCategoriesPublishStatus(java.lang.String)
     */
    public Map<String, Object> getCategoriesPublishStatus(String siteId) throws UIException
    {
        Map<String, Object> map = new HashMap<String, Object>();
        try
        {
            // The stale flag and the last-published time both come from the shared taxonomy
            // operations instance.
            TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
            
            
            map.put("isCategoriesPublishStateStale", taxOps.isTaxonomyStale(get(siteId)));
            Locale locale = getRequest().getLocale();
            // Without a request locale the JVM default locale formats the date.
            if (null == locale) {
                locale = Locale.getDefault();
            }
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG,
                locale);
            // The date is shown in the request's time zone with long date and time styles.
            format.setTimeZone(getRequest().getTimeZone());
            // An empty string stands in for a taxonomy that has no last modification time.
            map.put("categoriesLastPublishedDate", 
                taxOps.getLastModTime() != null ? format.format(taxOps.getLastModTime()) : "");
        }
        catch (Exception ex)
        {
            throw uiException("site.categories.publish.error", ex);
        }
        
        return map;
    }

    /**
     * Holds the project id found by getSiteProjectId; null until that method first runs.
     */
    private static String SITE_INTERNAL_FOLDER_ID = null;
    
    /**
     * Prefix for association cache keys, so "_sitect_" plus a site id never equals a bare site id
     * used by get.
     */
    private static final String SITE_CT_ASSOCS_CACHE_KEY = "_sitect_";
    
    /**
     * Characters rejected anywhere in a new site name by launchCreateSiteProcess.
     */
    private static final String[] DISALLOWED_SITE_NAME_CHARACTERS = { "/", "\\", "?"};
}
