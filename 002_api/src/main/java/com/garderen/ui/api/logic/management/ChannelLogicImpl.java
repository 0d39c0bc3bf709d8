/*
 * Implements channel operations for the UI API: looking up, creating, updating, deleting, listing,
 * moving and reordering channels, associating content with them, and building paths and
 * translation lists. String ids become ManagedObjectVCMRef values and are resolved to Channel
 * objects through get, which caches each channel under the id it was asked for; most other methods
 * start from that call. List and load methods build a WhereClause, wrap it in a DBQuery, and run
 * it through a LoadType with ExecuteOptions carrying the channel's site name. Results are
 * paginated, passed through filter and returned as property maps. Client exceptions are rethrown
 * as UIException through uiException with a message key.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelItemDBQuery;
import com.garderen.as.client.common.ChannelItemWhereClause;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ThumbnailFormat;
import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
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
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.ext.templating.client.javabean.ExternalContentConnection;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.QueryData.ExecuteOptions;
import com.garderen.ui.api.QueryData.ListType;
import com.garderen.ui.api.QueryData.LoadType;
import com.garderen.ui.api.Type;
import com.garderen.ui.api.logic.ChannelLogic;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.FolderLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.wcm.widgets.common.referencedata.SiteHomeChannelReferenceDataImpl;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * The logger, the object and map caches, filter, the query-term helpers, checkLockStatus and
 * uiException are not declared here, so they come from AbstractVcmLogic or its supertypes; every
 * method below shares that cache state.
 */
public class ChannelLogicImpl extends AbstractVcmLogic implements ChannelLogic {
  /**
   * Returns null for an id that is not a valid GUID, without contacting the server. Otherwise the
   * VCM ref is turned into a managed object ref and cast, so an id naming a non-channel object
   * fails with ClassCastException rather than UIException.
   */
  public ChannelRef getChannelRef(String id) throws UIException {
    ChannelRef ret = null;
    if (GUID.isValid(id)) {
      try {
        ret = (ChannelRef) new ManagedObjectVCMRef(id).asManagedObjectRef();
      } catch (ASException e) {
        throw uiException("channel.find.failure", e);
      } catch (RemoteException e) {
        throw uiException("channel.find.failure", e);
      }
    }
    return ret;
  }

  /**
   * A caller-supplied channel is reused, but its name, description and active flag are always
   * overwritten by the arguments. A null channel starts a new, empty one.
   */
  public Map<String, Object> create(String name, String description,
      boolean active, String parentId, Channel channel) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Creating channel: " +
          name + " in parent id: " + parentId);
    }
    if (null == channel) {
      channel = new Channel();
    }
    ChannelData channelData = channel.getData();
    channelData.setName(name);
    channelData.setDescription(description);
    channelData.setActive(active);
    try {
      // The parent ref is resolved before commit, so an unresolvable parentId fails with
      // channel.create.failure and nothing is written.
      ChannelRef parentRef = (ChannelRef) new ManagedObjectVCMRef(parentId).asManagedObjectRef();
      channelData.setParentChannelRef(parentRef);
      channel.commit();
      return filter("Channel",
          AsObjectMappingConstants.convertToPropertyMap(channel), Filter.FilterFlag.DISALLOW_EXCLUDE);
    } catch (ASException e) {
      throw uiException("channel.create.failure", name, e);
    } catch (RemoteException e) {
      throw uiException("channel.create.failure", name, e);
    }
  }

  /**
   * The map cache is checked first with both the id and the load type. On a miss, the query
   * matches the content-management id, and the result is stored under the id alone.
   */
  public Map<String, Object> load(String id, LoadType loadType)
      throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Loading channel: " + id);
    }
    Map<String, Object> item = getCachedMap(id, loadType);
    if (null != item) {
      if (log.isDebugEnabled()) {
        log.debug("Using cached channel map: " + id);
      }
      return item;
    }
    ChannelWhereClause whereClause = new ChannelWhereClause();
    whereClause.checkContentManagementId(ObjectQueryOp.EQUAL,
        new ManagedObjectVCMRef(id));

    // getSiteName calls get(id), so a null here means either the channel or its site could not be
    // found; in both cases nothing is queried or cached.
    String siteName = getSiteName(id);
    if (null == siteName) {
      if (log.isDebugEnabled()) {
        log.debug("Unable to find site by id: " + id);
      }
      return null;
    }
    item = load(whereClause, loadType, siteName);
    putCachedMap(id, item);
    return item;
  }

  /**
   * Same flow as the id-based load, but the query matches the object id held by the ref. The
   * channel itself is fetched only to obtain the content-management id string that getSiteName
   * needs.
   */
  public Map<String, Object> load(ChannelRef ref, LoadType loadType)
      throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Loading channel: " + ref.getId());
    }
    Map<String, Object> item = getCachedMap(ref.getId(), loadType);
    if (null != item) {
      if (log.isDebugEnabled()) {
        log.debug("Using cached channel map: " + ref.getId());
      }
      return item;
    }
    ChannelWhereClause whereClause = new ChannelWhereClause();
    whereClause.checkId(ObjectQueryOp.EQUAL, ref);
    Channel channel = get(ref);
    String id = channel.getContentManagementId().toString();
    String siteName = getSiteName(id);
    item = load(whereClause, loadType, siteName);
    putCachedMap(ref.getId(), item);
    return item;
  }

  /**
   * Only the first row of the result is used. An empty result logs an error and returns null. The
   * site name travels in ExecuteOptions so the query runs against that site.
   */
  protected Map<String, Object> load(WhereClause whereClause,
      LoadType loadType, String siteName) throws UIException {
    try {
      ChannelDBQuery dbQuery = new ChannelDBQuery();
      dbQuery.addWhereClause(whereClause);
      ExecuteOptions executeOptions = new ExecuteOptions();
      executeOptions.siteName = siteName;
      List<Map<String, Object>> list = loadType.execute(dbQuery,
          executeOptions);
      // An empty result list yields null here rather than an exception.
      Map<String, Object> channel = (list.size() > 0) ? list.get(0) : null;
      if (null == channel) {
        if (log.isErrorEnabled()) {
          log.error("Unable to load channel");
        }
        return null;
      }
      return filter("Channel", channel, Filter.FilterFlag.DISALLOW_EXCLUDE);
    } catch (ASException e) {
      throw uiException("channel.find.failure", e);
    }
  }

  /**
   * When no channel is passed, it is fetched by id. The caller's values then replace its name,
   * description and active flag.
   */
  public Map<String, Object> update(String id, String name,
      String description, boolean active, Channel channel) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Updating channel: " + id);
    }
    if (null == channel) {
      channel = get(id);
    }
    ChannelData channelData = channel.getData();
    channelData.setName(name);
    channelData.setDescription(description);
    channelData.setActive(active);
    try {
      // The lock check runs before commit, so the commit happens only once that check has passed.
      checkLockStatus(channel.getContentManagementId());
      channel.commit();
      return filter("Channel",
          AsObjectMappingConstants.convertToPropertyMap(channel), Filter.FilterFlag.DISALLOW_EXCLUDE);
    } catch (ASException e) {
      throw uiException("channel.update.failure", name, e);
    }
  }

  /**
   * Channels are processed in array order. An ASException stops the loop at that channel, and any
   * channels already removed stay removed.
   */
  public List<Map<String, Object>> delete(String[] ids) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Deleting channels: " + StringUtil.toString(ids, ','));
    }
    List<Map<String, Object>> channels = new ArrayList<Map<String, Object>>();
    for (String id : ids) {
      Channel channel = get(id);
      try {
        // The SYSTEM map is captured before remove, so the returned list describes each channel as
        // it was just before deletion. The cache entry for the id is cleared afterwards.
        channels.add(load(new ChannelRef(channel), LoadType.SYSTEM));
        channel.remove();
        removeCachedData(id);
      } catch (ASException e) {
        throw uiException("channel.delete.failure", e);
      }
    }
    return channels;
  }

  /**
   * Lists the direct subchannels of one channel, using the caller's sort terms and load type. It
   * returns an empty list at once when the object-type filter excludes channels.
   */
  public List<Map<String, Object>> list(String id, QueryData queryData,
      PagingData pagingData)
      throws UIException {

    if (log.isDebugEnabled()) {
      log.debug("Getting list for channel: " + id);
    }
    if (willFilterObjectType(queryData, "Channel")) {
      return new ArrayList<Map<String, Object>>(0);
    }
    try {

      // An id that is not a valid GUID gives a null ref here, and the parent test below then
      // compares against null.
      ChannelRef channelRef = getChannelRef(id);

      String siteName = getSiteName(id);

      ChannelWhereClause clause = new ChannelWhereClause();
      clause.checkParentChannelRef(ObjectQueryOp.EQUAL, channelRef);
      addFilterTerms(clause, queryData);
      addExcludedIdsTerms(clause, queryData.excludedIds,
          queryData.excludeMarked);
      // Inactive channels are dropped in the query itself, before pagination, so page sizes count
      // only active channels.
      if (queryData.hideInactiveChannels) {
        clause.checkActive(NumberQueryOp.EQUAL, true);
      }

      ChannelDBQuery dbQuery = new ChannelDBQuery();
      addSortTerms(dbQuery, queryData);
      dbQuery.setWhereClause(clause);

      ExecuteOptions executeOptions = new ExecuteOptions();
      executeOptions.siteName = siteName;
      List<Map<String, Object>> result = queryData.loadType.execute(dbQuery,
          executeOptions);
      
      // Pagination runs before the channelPath values are set, so only the rows on the returned
      // page are touched.
      result = pagingData.paginateQueryResults(result);
      // channelPath is set to a single space for every child channel
      for(Map<String, Object> object : result){
    	  object.put("channelPath", " ");
      }
      return filter("Channel", result, Filter.FilterFlag.NONE, pagingData);
    } catch (ASException e) {
      throw uiException("channel.find.failure", id, e);
    }
  }
  
  /**
   * Lists the top-level channels of a site: those whose site ref matches and whose parent ref is
   * null. The query always runs with LoadType.SYSTEM, whatever load type queryData carries.
   */
  public List<Map<String, Object>> channelsBySite(String id, QueryData queryData, PagingData pagingData)
      throws UIException {
    if (willFilterObjectType(queryData, "Channel")) {
      return new ArrayList<Map<String, Object>>(0);
    }
    
    try {
      SiteLogic siteLogic =  (SiteLogic) LogicFactory.getLogic(SiteLogic.class, getRequest());
      Site site = siteLogic.get(id); 
      SiteRef siteRef = new SiteRef(site);
      
      String siteName = site.getData().getName();
      
      ChannelDBQuery dbQuery = new ChannelDBQuery();
      addSortTerms(dbQuery, queryData);
      
      ChannelWhereClause clause = new ChannelWhereClause();
      clause.checkSiteRef(ObjectQueryOp.EQUAL, siteRef);
      clause.checkParentChannelRef(ObjectQueryOp.EQUAL, null);
      addFilterTerms(clause, queryData);
      addExcludedIdsTerms(clause, queryData.excludedIds,
          queryData.excludeMarked);
      if (queryData.hideInactiveChannels) {
        clause.checkActive(NumberQueryOp.EQUAL, true);
      }
      dbQuery.setWhereClause(clause);

      ExecuteOptions executeOptions = new ExecuteOptions();
      executeOptions.siteName = siteName;
      List<Map<String, Object>> result = LoadType.SYSTEM.execute(dbQuery,
          executeOptions);
      
      result = pagingData.paginateQueryResults(result);
      // channelPath is set to a single space for every top-level channel
      for(Map<String, Object> object : result){
    	  object.put("channelPath", " ");
      }
      return filter("Channel", result, Filter.FilterFlag.NONE, pagingData);
    } catch (ASException e) {
      throw uiException("channel.find.failure", id, e);
    }    
  }

  /**
   * Lists the items directly in a channel (subchannels and leaf items such as content instances
   * and static files) in a single ChannelItem query. The type filter in queryData.objectTypes
   * decides whether channels, leaves or both are wanted. In hide mode the listed types are
   * excluded instead of included.
   */
  public List<Map<String, Object>> content(String id, QueryData queryData,
      PagingData pagingData) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Getting content for channel: " + id);
    }
    boolean wantChannel = true;
    boolean wantLeaf = true;
    boolean exclusionMode = queryData.hideMode;
    
    boolean hideInactiveChannels = queryData.hideInactiveChannels;

    List<String> filterValues = queryData.objectTypes;
    // Example: objectTypes ["Channel", "Article"] gives wantChannel true, wantLeaf true and
    // filterValues ["Article"]. ["Channel"] alone gives wantLeaf false and an empty, non-null
    // filterValues. Container types other than "Channel" are dropped and set neither flag.
    if (filterValues != null && filterValues.size() > 0) {
      wantChannel = false;
      wantLeaf = false;
      List<String> tempList = new ArrayList<String>();
      for (String ctName : filterValues) {
        if (!Type.isContainerType(ctName)) {
          tempList.add(ctName);
          wantLeaf = true;
        } else if ("Channel".equals(ctName)) {
          wantChannel = true;
        }
      }

      filterValues = tempList;
    } else {
      filterValues = null;
    }
    // Hide-mode examples: hiding ["Channel"] leaves filterValues empty but non-null, so
    // wantChannel becomes false and only leaves are listed. Hiding ["Article"] flips wantChannel
    // to true and keeps leaves. With no objectTypes, filterValues is null and channels stay
    // wanted.
    if (exclusionMode) {
      // We *are* excluding something, adjust wants to compensate:
      wantChannel = (filterValues == null) || !wantChannel;
      wantLeaf = true;
    }

    try {

      List<Map<String, Object>> result;
      // Both flags end up false only when the listed types name neither "Channel" nor a leaf type.
      // In that case no query runs and the result is empty.
      if (!wantChannel && !wantLeaf) {
        result = new ArrayList<Map<String, Object>>(0);
      } else {
        /* Build the ChannelItem query */
        ChannelItemWhereClause whereClause = new ChannelItemWhereClause();

        ChannelRef channelRef = getChannelRef(id);

        whereClause.checkParentChannelRef(ObjectQueryOp.EQUAL, channelRef);

        // Preference terms are added only in translation mode; the same flag is also passed to the
        // executor below.
        if (queryData.translationMode) {
          addPreferenceTerms(whereClause);
        }
        addFilterTerms(whereClause, queryData);
        addExcludedIdsTerms(whereClause, queryData.excludedIds,
            queryData.excludeMarked);
        addExcludeFamilyIdTerm(whereClause, queryData.excludeFamilyId);
        addIncludeLocaleIdsTerms(whereClause, queryData.includeLocaleIds);

        // The operators are chosen once, so every type and extension term below uses the same
        // direction: match in normal mode, non-match in hide mode.
        ObjectQueryOp queryOp = ObjectQueryOp.EQUAL;
        StringQueryOp stringQueryOp = StringQueryOp.ENDS_WITH;
        if (exclusionMode) {
          queryOp = ObjectQueryOp.NOT_EQUAL;
          stringQueryOp = StringQueryOp.DOES_NOT_END_WITH;
        }

        // Type terms are built only when leaves are wanted and at least a filter list exists. With
        // an empty filterValues the loop below adds no terms.
        if ((wantLeaf) && (filterValues != null)) {

          ManagedObjectWhereClause workingClause;
          // A single type is written straight into the leaf clause. Several types go into a
          // separate match-any clause, so ["Article", ".pdf"] becomes Article OR name ending in
          // ".pdf".
          if (filterValues.size() == 1) {
            workingClause = whereClause.getLeafItemWhereClause();
          } else {
            workingClause = new ManagedObjectWhereClause();
            workingClause
                .setMatchAny(true); // nest the filter terms in a "OR" grouping within the final query
          }

          ContentTypeRef ctRef;
          ContentType ct;

          ContentTypeLogic ctLogic = (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, getRequest());

          for (String ctName : filterValues) {

            // "StaticFile" and "ContentType" are matched by their built-in object type refs. No
            // lookup by name is made for them.
            if (ctName.equals("StaticFile")) {
              workingClause.checkObjectTypeId(queryOp,
                  StaticFile.getTypeObjectTypeRef());
            } else if (ctName.equals("ContentType")) {
              workingClause.checkObjectTypeId(queryOp,
                  ContentType.getTypeObjectTypeRef());
            } else if (ctName.startsWith(".")) { // file extension
              workingClause.checkName(stringQueryOp, ctName);
            } else {

              // Any other name is looked up as a content type. Unknown names add no term, so they
              // neither narrow nor widen the result.
              ct = ctLogic.getByName(ctName);
              if (ct != null) {
                ctRef = new ContentTypeRef(ct);
                workingClause.checkObjectTypeId(queryOp, ctRef);
              } else {
                if (log.isErrorEnabled()) {
                  log.warn("Content type not found, ignoring: " + ctName);
                }
              }
            }

          }

          // Only the nested match-any clause still needs attaching. In the single-type case, terms
          // were already written into the leaf clause.
          if (filterValues.size() > 1) {
            whereClause.getLeafItemWhereClause().addWhereClause(workingClause);
          }
        }

        /* determine list type */
        ListType listType;

        // Example: both wanted gives ALL, channels only gives CONTAINER_ONLY, leaves only gives
        // LEAF_ONLY. checkListType may still change the choice based on queryData.filters.
        if (wantChannel) {
          listType = (wantLeaf) ? ListType.ALL : ListType.CONTAINER_ONLY;
        } else {
          listType = (wantLeaf) ? ListType.LEAF_ONLY : ListType.ALL;
        }

        listType = checkListType(queryData.filters, "Channel", listType);

        /* Build the DBQuery and execute */
        ChannelItemDBQuery dbQuery = new ChannelItemDBQuery();
        addSortTerms(dbQuery, queryData);
        dbQuery.setWhereClause(whereClause);
        // The active-only term goes on the sub-container query's clause, which is cast to
        // ChannelWhereClause. This hides inactive subchannels without affecting leaf items.
        if (hideInactiveChannels) {
          ChannelWhereClause channelWhereClause = (ChannelWhereClause)dbQuery.getSubContainerQuery().getWhereClause();
          channelWhereClause.checkActive(NumberQueryOp.EQUAL, true);
        }

        String siteName = getSiteName(id);
        ExecuteOptions executeOptions = new ExecuteOptions();
        executeOptions.listType = listType;
        executeOptions.publishStatusFidelity = queryData.publishStatusFidelity;
        executeOptions.translationMode = queryData.translationMode;
        executeOptions.siteName = siteName;
        result = queryData.loadType.execute(dbQuery, executeOptions);

      }

      // Pagination runs first, and then the page goes through one filter for each kind of object
      // the ChannelItem query can return.
      result = pagingData.paginateQueryResults(result);
      result = filter("Channel", result, Filter.FilterFlag.NONE, pagingData);
      result = filter("ContentInstance", result, Filter.FilterFlag.NONE, pagingData);
      result = filter("StaticFile", result, Filter.FilterFlag.NONE, pagingData);
      result = filter("ContentType", result, Filter.FilterFlag.NONE, pagingData);
      // Every row is tagged with the requested id string, whatever kind of object it is.
      for (Map<String, Object> item : result) {
        item.put("parentChannelContentMgmtId", id);
      }
      return result;
    } catch (ASException e) {
      throw uiException("channel.content.failure", e);
    }
  }

  /**
   * Moves each channel under the destination in array order. The destination is fetched on every
   * pass; after the first pass it comes from the cache. A failure stops the loop, and channels
   * moved earlier stay moved.
   */
  public List<Map<String, Object>> move(String destinationId, String[] ids)
      throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Moving channels: " + StringUtil.toString(ids, ',') +
          " to: " + destinationId);
    }
    ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>(ids.length);
    for (String id : ids) {
      Channel channel = get(id);
      Channel destChannel = get(destinationId);

      try {
        // a published channel must not be moved under another channel.
        if (DeploymentUtil.isPublished(channel.getContentManagementId().getObjectId())) {
          throw uiException("channel.move.published.channel.reparenting.failure", channel.getData().getName(), null);
        }

        //If the destination channel is a child of the Channel being moved
        //then this is an attempt to create a circular reference in which case
        // throw an exception no move has been performed.
        Channel[] channelPath = destChannel.getBreadcrumbPath(false);

        //Check each channel along the path to see if it matches
        //the channel being moved if they do then bail.
        for (Channel channelInPath : channelPath) {
          if (channel.equals(channelInPath)) {
            throw uiException("channel.move.parent.channel.is.child.failure", null);
          }
        }
      }
      catch (ASException asEx) {
        throw uiException("channel.move.failure", asEx);
      }

      ChannelData channelData = channel.getData();

      try {
        // The new parent ref comes from the destination Channel object, so it is set only after
        // both checks above have passed.
        channelData.setParentChannelRef(new ChannelRef(destChannel));
        channel.commit();
        Map<String, Object> channelMap = AsObjectMappingConstants.convertToPropertyMap(channel);
        
        // The parent is read back from the committed property map. Its content-management id is
        // then stored under parentProjectId in the returned map.
        ChannelRef parentChannelRef =  (ChannelRef)channelMap.get("parentChannel");
        Channel parentChannel = get(parentChannelRef);
        channelMap.put("parentProjectId", parentChannel.getContentManagementId().getId());
        
        list.add(channelMap);
      } catch (ASException e) {
        throw uiException("channel.move.failure", e);
      }
    }
    return list;
  }

  /**
   * Associates the given items with every listed channel. Ids ending in "PROJ" are treated as
   * folders and loaded through FolderLogic; all other ids become VCM refs.
   */
  public List<Map<String, Object>> associate(String[] channelIds, String[] ids)
    throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Associating to channel(s) '" + StringUtil.toString(channelIds, ',') + "' these items: " +
          StringUtil.toString(ids, ','));
    }

    int chnlIdsLen = channelIds.length;
    FolderLogic fLogic = (FolderLogic) LogicFactory.getLogic(FolderLogic.class, getRequest());
    List<ManagedObjectVCMRef> movrs = new ArrayList<ManagedObjectVCMRef>();
    List<Project> projects = new ArrayList<Project>();
    // The channels array is filled in the loop below before any folder is processed, because
    // associateFolderContents receives the whole array.
    Channel[] channels = new Channel[chnlIdsLen];

    for (String id : ids) {
      if (id.endsWith("PROJ")) {
        projects.add(fLogic.get(id));
      } else {
        movrs.add(new ManagedObjectVCMRef(id));
      }
    }
    int movrsSize = movrs.size();
    ManagedObjectVCMRef[] movrsArr = new ManagedObjectVCMRef[movrsSize];
    movrsArr = movrs.toArray(movrsArr);
    for (int i = 0; i < chnlIdsLen; i++) {
      Channel chnl = get(channelIds[i]);
      channels[i] = chnl;
      try {
        // All plain items are added to a channel in one call, and the call is skipped when only
        // folders were given.
        if (movrsSize > 0) {
          chnl.addContentAssociations(movrsArr);
        }
      } catch (ASException e) {
        String channelName = chnl.getData().getName();
        throw uiException("channel.associate.item.failure", channelName, e);
      }
    }
    // Folder contents, including those of nested subfolders, are associated only after every
    // channel has received the plain items.
    for (Project project : projects) {
      associateFolderContents(project, channels);
    }
    ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(ManagedObjectLogic.class, getRequest());
    // The original ids, folder ids included, are reloaded as SYSTEM maps in the order given.
    return logic.load(Arrays.asList(ids), LoadType.SYSTEM);
  }

  /**
   * Removes the given items from one channel. It returns an immutable empty list without changing
   * anything when channelId is null, is not exactly 40 characters long, or names no channel.
   */
  public List<Map<String, Object>> dissociate(String channelId, String[] ids)
      throws UIException {

    if (log.isDebugEnabled()) {
      log.debug("Dissociating with channel '" + channelId + "' these items: " +
          StringUtil.toString(ids, ','));
    }

    List<Map<String, Object>> ret = Collections.emptyList();
    if ((channelId != null) && (channelId.length() == 40)) {
      Channel channel = get(channelId);
      if (channel != null) {
        int idsLen = ids.length;
        ManagedObjectVCMRef[] movrs = new ManagedObjectVCMRef[idsLen];
        for (int i = 0; i < idsLen; i++) {
          movrs[i] = new ManagedObjectVCMRef(ids[i]);
        }
        try {
          channel.removeContentAssociations(movrs);
        } catch (ASException e) {
          String channelName = channel.getData().getName();
          throw uiException("channel.dissociate.item.failure", channelName, e);
        }
        ManagedObjectLogic logic =
          (ManagedObjectLogic) LogicFactory.getLogic(ManagedObjectLogic.class, getRequest());
        ret = logic.load(Arrays.asList(ids), LoadType.SYSTEM);
      }
    }
    return ret;
  }

  /**
   * Example: site "Main" with breadcrumb names ["Home", "News"] gives "/Main/Home/News". With
   * showSite false it gives "/Home/News". Every segment is prefixed with '/'.
   */
  public String fullpath(String id, boolean showSite) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Retrieving full path to channel: " + id);
    }
    try {
      Channel channel = get(id);
      StringBuilder fullPath = new StringBuilder();
      if (showSite) {
        SiteRef siteRef = channel.getData().getSiteRef();
        SiteLogic siteLogic =
          (SiteLogic) LogicFactory.getLogic(SiteLogic.class, getRequest());
        Site site = siteLogic.get(siteRef);
        fullPath.append('/').append(
            site.getName());
      }
      String[] nodes = channel.getBreadcrumbNamePath(true);
      for (String node : nodes) {
        fullPath.append('/').append(node);
      }
      return fullPath.toString();
    } catch (ASException ex) {
      throw uiException("channel.find.failure", id, ex);
    }
  }

  /**
   * Shorthand that always includes the site name as the first path segment.
   */
  public String fullpath(String id) throws UIException {
    return fullpath(id, true);
  }

  /**
   * Returns false for an id that is not a valid GUID or names no channel. Otherwise it is true
   * when the first breadcrumb name equals the site's home channel name. For example, path ["Home",
   * "News"] and home channel "Home" give true. The comparison is by name only.
   */
  public boolean isHomeHierarchy(String id) throws UIException {

    if (log.isDebugEnabled()) {
      log.debug("Retrieving home hierarchy info: " + id);
    }
    try {

      boolean ret = false;
      if (GUID.isValid(id)) {
        Channel channel = get(id);
        if (channel != null) {
          SiteRef siteRef = channel.getData().getSiteRef();
          SiteLogic siteLogic =
            (SiteLogic) LogicFactory.getLogic(SiteLogic.class, getRequest());
          Site site = siteLogic.get(siteRef);
          // fetch home channel using instance-top
          Channel homeChannel = site.getHomeChannel(RequestParameters.getImmutableInstanceTopRelationOnly());
          ret = (channel.getBreadcrumbNamePath(true))[0].equals(homeChannel.getName());
        }
      }
      return ret;
    } catch (ASException ex) {
      throw uiException("channel.find.failure", id, ex);
    }
  }

  /**
   * A cache hit answers true without a query. On a miss the lookup uses the instance-top relation,
   * and the result is cached under the id even when it is null.
   */
  public boolean exists(String id) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Testing exists on channel: " + id);
    }
    // assume if we have cached data then it exists
    Channel channel = (Channel) getCachedData(id, Channel.class);
    if (null != channel) {
      return true;
    }
    // otherwise try to find it.
    try {
      // using instance-top
      channel = (Channel) Channel.findByContentManagementId(new ManagedObjectVCMRef(id), RequestParameters.getImmutableInstanceTopRelationOnly());
    } catch (ASException e) {
      throw uiException("channel.find.failure", id, e);
    }
    // store in cache if found
    // (channel may be null in some cases--this is OK)
    putCachedData(id, channel);
    return null != channel;
  }

  /**
   * Only a ManagedObject that is actually a Channel is cached and returned. An id naming any other
   * kind of object yields null, as does an id naming nothing.
   */
  public Channel get(String id) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Finding channel: " + id);
    }
    Channel channel = (Channel) getCachedData(id, Channel.class);
    if (null != channel) {
      if (log.isDebugEnabled()) {
        log.debug("Using cached channel: " + id);
      }
      return channel;
    }
    try {
      ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id));
      if (Channel.class.isInstance(mo)) {
        channel = (Channel)mo;
        putCachedData(id, channel);
        return channel;
      }
      if (log.isErrorEnabled()) {
        log.error("Unable to find channel: " + id);
      }
      return null;
    } catch (ASException e) {
      throw uiException("channel.find.failure", id, e);
    }
  }

  /**
   * The cache is keyed by the ref's id, the same key load(ChannelRef, ...) uses for its map cache.
   * A missing channel is logged and returns null, and nothing is cached.
   */
  public Channel get(ChannelRef channelRef) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Finding channel: " + channelRef);
    }
    Channel channel = (Channel) getCachedData(channelRef.getId(), Channel.class);
    if (null != channel) {
      if (log.isDebugEnabled()) {
        log.debug("Using cached channel: " + channelRef);
      }
      return channel;
    }
    try {
      channel = channelRef.getChannel();
    } catch (ASException e) {
      throw uiException("channel.find.failure", channelRef, e);
    } catch (RemoteException e) {
      throw uiException("channel.find.failure", channelRef, e);
    }
    if (null == channel) {
      if (log.isErrorEnabled()) {
        log.error("Unable to find channel: " + channelRef);
      }
      return null;
    }
    putCachedData(channelRef.getId(), channel);
    return channel;
  }

  /**
   * Unlike getSiteName, a missing channel or site raises channel.find.failure instead of returning
   * null.
   */
  public String getSiteId(String id) throws UIException {
    Site site = getSite(id);
    if (null == site) {
      throw uiException("channel.find.failure", id, null);
    }
    return site.getContentManagementId().getId();
  }

  public String getSiteName(String id) throws UIException {

    Site site = getSite(id);
    return (null != site) ? site.getData().getName() : null;
  }

  /**
   * Resolves the channel first and then its site through SiteLogic. A missing channel gives null
   * without calling SiteLogic.
   */
  public Site getSite(String id) throws UIException {

    Channel channel = get(id);
    if (null == channel) {
      return null;
    }
    SiteRef siteRef = channel.getData().getSiteRef();
    SiteLogic siteLogic =
      (SiteLogic) LogicFactory.getLogic(SiteLogic.class, getRequest());
    return siteLogic.get(siteRef);
  }

  /**
   * Splits a comma-separated id list and trims each token. StringTokenizer skips empty tokens, so
   * "a, b,,c" becomes [a, b, c]. A null string is a no-op.
   */
  public void reorderSubchannels(String ids) throws UIException {
    if (ids != null) {
      List<String> channelIdList = new ArrayList<String>();
      StringTokenizer st = new StringTokenizer(ids, ",", false);
      while (st.hasMoreTokens()) {
        channelIdList.add(st.nextToken().trim());
      }
      reorderSubchannelIdList(channelIdList);
    }
  }

  /**
   * Every id is converted before anything is reordered, so one bad id fails the whole call with
   * channel.reorder.failure, no cause attached, and leaves the order untouched.
   */
  public void reorderSubchannelIdList(List<String> channelIdList) throws UIException {
    if (channelIdList != null) {
      List<ChannelRef> channelRefList = new ArrayList<ChannelRef>();

      for (String channelId : channelIdList) {
        try {
          ChannelRef channelRef = (ChannelRef)new ManagedObjectVCMRef(channelId).asManagedObjectRef();
          channelRefList.add(channelRef);
        } catch (ApplicationException e) {
          throw uiException("channel.reorder.failure", (Throwable)null);
        } catch (RemoteException e) {
          throw uiException("channel.reorder.failure", (Throwable)null);
        }

      }
      reorderSubchannelRefList(channelRefList);
    }
  }

  /**
   * The list is copied into an array in the same order and passed to the server in a single call;
   * a null list does nothing.
   */
  public void reorderSubchannelRefList(List<ChannelRef> channelRefList) throws UIException {
      if (channelRefList != null) {
          ChannelRef[] channelRefArray =
                  channelRefList.toArray(new ChannelRef[channelRefList.size()]);
          try {
              Channel.reorderSubchannels(channelRefArray);
          } catch (ASException e) {
              throw uiException("channel.reorder.failure", (Throwable)null);
          }
      }
  }

  /**
   * The child refs are not cast to ChannelRef, so they may name any managed object. The parent ref
   * is cast and must be a channel. Any failure gives channel.reorder.failure with no cause.
   */
  public void reorderNavigationSubchannels(String parentId, String ids) throws UIException {
    if (ids != null) {
      List<ManagedObjectRef> channelIdList = new ArrayList<ManagedObjectRef>();
      try {
        StringTokenizer st = new StringTokenizer(ids, ",", false);
        while (st.hasMoreTokens()) {
          channelIdList.add( (new ManagedObjectVCMRef(st.nextToken().trim())).asManagedObjectRef());
        }
        ManagedObjectRef[] channelRefArray =
          channelIdList.toArray(new ManagedObjectRef[channelIdList.size()]);
          ChannelRef channelRef = (ChannelRef)(new ManagedObjectVCMRef(parentId)).asManagedObjectRef();
        Channel.reorderNavigationSubChannels(channelRef, channelRefArray);
      } catch (ASException e) {
        throw uiException("channel.reorder.failure", (Throwable)null);
      } catch(RemoteException re){
        throw uiException("channel.reorder.failure", (Throwable)null);
      }
    }
  }

  /**
   * Like list, but rows are always sorted by sibling order instead of the caller's sort terms, and
   * no channelPath is added.
   */
  public List<Map<String, Object>> listordered(String id, QueryData queryData, PagingData pagingData)
      throws UIException {

    if (log.isDebugEnabled()) {
      log.debug("Getting list for channel: " + id);
    }
    if (willFilterObjectType(queryData, "Channel")) {
      return new ArrayList<Map<String, Object>>(0);
    }
    try {
      Channel channel = get(id);

      ChannelRef channelRef = new ChannelRef(channel);
      String siteName = getSiteName(id);

      ChannelWhereClause clause = new ChannelWhereClause();
      clause.checkParentChannelRef(ObjectQueryOp.EQUAL, channelRef);
      addFilterTerms(clause, queryData);
      addExcludedIdsTerms(clause, queryData.excludedIds,
          queryData.excludeMarked);
      if (queryData.hideInactiveChannels) {
        clause.checkActive(NumberQueryOp.EQUAL, true);
      }

      ChannelDBQuery dbQuery = new ChannelDBQuery();
      dbQuery.addOrderByOrderAsSibling();
      dbQuery.setWhereClause(clause);

      ExecuteOptions executeOptions = new ExecuteOptions();
      executeOptions.siteName = siteName;
      List<Map<String, Object>> result = queryData.loadType.execute(dbQuery,
          executeOptions);
      result = pagingData.paginateQueryResults( result );
      return filter("Channel", result, Filter.FilterFlag.NONE, pagingData);
    } catch (ASException e) {
      throw uiException("channel.find.failure", id, e);
    }
  }

  /**
   * Builds a channel's navigation children by merging its subchannels with the external content
   * connection instances assigned to it. Each list is queried in sibling order. The result is not
   * paginated.
   */
  public List<Map<String, Object>> listNavigationSubChannels(String id, QueryData queryData)
      throws UIException {

    if (log.isDebugEnabled()) {
      log.debug("Getting list for channel: " + id);
    }
    if (willFilterObjectType(queryData, "Channel")) {
      return new ArrayList<Map<String, Object>>(0);
    }
    try {
      Channel channel = get(id);
      ChannelRef channelRef = new ChannelRef(channel);
      String siteName = getSiteName(id);

      ChannelWhereClause clause = new ChannelWhereClause();
      clause.checkParentChannelRef(ObjectQueryOp.EQUAL, channelRef);
      addFilterTerms(clause, queryData);
      addExcludedIdsTerms(clause, queryData.excludedIds,
          queryData.excludeMarked);
      if (queryData.hideInactiveChannels) {
        clause.checkActive(NumberQueryOp.EQUAL, true);
      }

      ChannelDBQuery channelDBQuery = new ChannelDBQuery();
      channelDBQuery.addOrderByOrderAsSibling();
      channelDBQuery.setWhereClause(clause);

      ExecuteOptions executeOptions = new ExecuteOptions();
      executeOptions.siteName = siteName;
      List<Map<String, Object>> channels = queryData.loadType.execute(channelDBQuery,
          executeOptions);

      int channelCount = channels.size();
      int channelIndex = 0;

      ContentInstanceWhereClause ciwc = new ContentInstanceWhereClause();
      ciwc.checkChannel(ObjectQueryOp.EQUAL, channelRef);
      ContentInstanceDBQuery contentInstanceDBQuery = new ContentInstanceDBQuery(ExternalContentConnection.getContentTypeRef());
      contentInstanceDBQuery.addOrderByAttribute("OrderAsSibling");
      contentInstanceDBQuery.setWhereClause(ciwc);

      // This overwrites the caller's queryData.loadType, so the caller sees BASE after this call.
      // The instance query runs without a site name.
      queryData.loadType = LoadType.BASE;
      List<Map<String, Object>> eccs = queryData.loadType.execute(contentInstanceDBQuery);
      int eccCount = eccs.size();
      int eccIndex = 0;

      List<Map<String, Object>> navChannels = new ArrayList<Map<String, Object>>(channelCount + eccCount);

      // merge subchannels and external content connections by their sibling order
      while (channelIndex < channelCount && eccIndex < eccCount) {

        Map<String, Object> subchannel = channels.get(channelIndex);
        Map<String, Object> ecc = eccs.get(eccIndex);

        // A missing order counts as 0, so unordered items sort ahead of positive orders. A
        // non-Integer value would fail the cast.
        int channelOrder = subchannel.get("channelOrder") == null ? 0 :
            (Integer)subchannel.get("channelOrder");
        Map<String, Object> eccAttributes =
          CollectionsUtil.uncheckedConvert((Map) ecc.get("userData"));
        int eccOrder = (eccAttributes == null || eccAttributes.get("OrderAsSibling") == null) ? 0 :
            (Integer)eccAttributes.get("OrderAsSibling");


        if (channelOrder <= eccOrder) {
          navChannels.add(subchannel);
          channelIndex++;
        }
        else {
          navChannels.add(ecc);
          eccIndex++;
        }
      }
      // Once one list runs out, the rest of the other is appended unchanged; at most one of these
      // two loops adds anything.
      for (; channelIndex < channelCount; channelIndex++) {
        navChannels.add(channels.get(channelIndex));
      }
      for (; eccIndex < eccCount; eccIndex++) {
        navChannels.add(eccs.get(eccIndex));
      }

      return filter("Channel", navChannels, Filter.FilterFlag.NONE, (PagingData)null);
    } catch (ASException e) {
      throw uiException("channel.find.failure", id, e);
    }
  }

  /**
   * Takes the servlet request wrapped inside the request's service, reads the current app instance
   * from its header, and returns the home channel URL map for that instance.
   */
  public Map<String, String> getHomeChannelUrls() throws UIException {
    try {
      HttpServletRequest hsr = (HttpServletRequest) this.getRequest().getService().getRequest()
          .getWrappedObject();
      return SiteHomeChannelReferenceDataImpl.
        getHomeChannelURLMap(SysUtil.getCurrentAppInstanceFromHeader(hsr));
    } catch (ASException e) {
      throw uiException("channel.get.homeurls.failure", e);
    }
  }
  
  /**
   * Depth-first: each folder's managed objects, read with the instance-top relation, are added to
   * every channel before its subfolders are visited. A folder with no items still makes the call
   * with an empty array. A failure names the folder where it occurred.
   */
  public void associateFolderContents(Project proj, Channel[] channels) throws UIException {
      try {
        IPagingList managedObjs = proj.getManagedObjects(RequestParameters.getImmutableInstanceTopRelationOnly());
        ManagedObjectVCMRef[] movrsArr = new ManagedObjectVCMRef[managedObjs.size()];
        int moSize = managedObjs.size();
        for (int i = 0; i < moSize; i++) {
          movrsArr[i] = (((ManagedObject)managedObjs.get(i)).getContentManagementId());
        }
        for (Channel chnl : channels) {
          chnl.addContentAssociations(movrsArr);
        }

        List<Project> subprojects = CollectionsUtil.uncheckedConvert(proj.getSubprojects().asList());
        for (Project subproject : subprojects) {
          associateFolderContents(subproject, channels);
        }
      } catch (ASException e) {
        throw uiException("folder.associate.item.failure", proj.getProjectData().getName(), e);
      }
    }

    /**
     * Returns one map per non-null localized data entry. A missing channel raises a
     * RuntimeException with a localized message rather than a UIException.
     */
    public List<Map<String, Object>> listTranslations(String channelId) throws UIException {
      List<Map<String, Object>> channelTranslationsList = new ArrayList<Map<String, Object>>();
      try {
        Channel currentChannel = get(channelId);
        if(currentChannel == null) {
                throw new RuntimeException(ResourceUtil.getMessage(getResourceBaseName(), getRequest().getLocale(), "channel.find.failure", new String[]{channelId}));
        }
        AsLocaleRef currentLocale = new AsLocaleRef(getLocale());
        ChannelLocalizedData channelLocaleDataArray[] = currentChannel.getData().getLocalizedData();
        for(ChannelLocalizedData channelLocaleData : channelLocaleDataArray) {
          if(channelLocaleData != null) {
              Map<String, Object> channelTranslationMap = new HashMap<String, Object>();
              channelTranslationMap.put("localeId", channelLocaleData.getLocale().getId());
              // The locale name is rendered in the current request locale, and localeStatus is
              // stored as the string "true" or "false".
              channelTranslationMap.put("localeName", channelLocaleData.getLocale().getAsLocale().getName(currentLocale));
              channelTranslationMap.put("localeStatus", Boolean.toString(channelLocaleData.getActive()));
              channelTranslationMap.put("flagPath", channelLocaleData.getLocale().getAsLocale().getThumbnailUri(ThumbnailSize.TINY, ThumbnailFormat.DEFAULT));
              channelTranslationMap.put("channelTranslationDisplayName", channelLocaleData.getName());
              channelTranslationMap.put("channelTranslationFurlName", channelLocaleData.getFurlName());
              channelTranslationsList.add(channelTranslationMap);
          }
        }
      } catch (ApplicationException ae) {
        throw uiException("channel.editor.translations.association.error", channelId, ae);
      } catch (ValidationException ve) {
        throw uiException("channel.editor.translations.association.error", channelId, ve);
      } catch (AuthorizationException e) {
        throw uiException("channel.editor.translations.association.error", channelId, e);
    }
    return channelTranslationsList;
  }
    
   /**
    * Returns 0 without a query when the id is not a valid GUID; otherwise it asks the server for
    * the count.
    */
   public int countSubchannels(String channelId) throws UIException {
        int ret = 0;
          ChannelRef channelRef = getChannelRef(channelId);
          if (channelRef != null) {
            try {
              ret = Channel.getSubchannelCount(channelRef);
            } catch (ASException e) {
              throw uiException("channel.find.failure", e);
            } 
        }
    return ret;
  }

}
