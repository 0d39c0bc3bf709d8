/*
 * Manages user shortcuts and the content they point to. Shortcuts are listed, created, updated,
 * removed and loaded, and each one is turned into an attribute map by toAttributeMap, which adds
 * an ownership flag and, for content items, a localized type name. A shortcut's data string holds
 * its target: a value ending in "PROJ" or "TAXC" marks a project or a taxonomy category, and any
 * other non-URL value is a content management id that is resolved to a managed object. Shortcut
 * content and its content types can also be queried. Content API failures are rethrown as
 * UIException with a message key, sometimes together with the shortcut name or id.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.ContentTypeDBQuery;
import com.garderen.as.client.common.ContentTypeWhereClause;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.feature.Shortcut;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.ObjectTypeLogic;
import com.garderen.ui.api.logic.ShortcutLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.InQueryOp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class represents functionality related to Shortcut objects.
 */
public class ShortcutLogicImpl extends AbstractVcmLogic implements ShortcutLogic
{
    /** Session attribute name for cached shortcut data */
    protected static final String SESSION_DATA_ATTRIBUTE =
        "com.vigette.ui.vcm.logic.ShortcutLogic.data";

    /*
     * @see com.garderen.ui.api.logic.ShortcutLogic#list()
     */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list() throws UIException
    {
        // Filled from Shortcut.findAll; if the lookup throws, the method exits with a list error
        // before any mapping happens.
        Set<Shortcut> shortcuts;
        try
        {
            shortcuts = (Set<Shortcut>)Shortcut.findAll();
        }
        catch (ASException ex)
        {
            throw uiException("shortcut.error.action.list.text", ex);
        }
        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
        // The current user is looked up once and reused for every map, so each map's "own" flag is
        // computed against the same user.
        String user = getCurrentUser();
        for (Shortcut shortcut : shortcuts)
        {
            ret.add(toAttributeMap(shortcut, user));
        }
        return ret;
    }

    /*
     * @see com.garderen.ui.api.logic.ShortcutLogic#listAssociatedContentByType(com.garderen.as.client.common.ref.ObjectTypeRef,
     *      com.garderen.ui.api.PagingData, com.garderen.ui.api.QueryData)
     */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> listAssociatedContentByType(ObjectTypeRef otRef, PagingData pagingData,
            QueryData queryData) throws UIException
    {
        // A database query over managed objects; sort terms from queryData are applied to it
        // before any where clause is added.
        ManagedObjectDBQuery query = new ManagedObjectDBQuery();
        addSortTerms(query, queryData);
        try
        {
            // The locale restriction is added only for a non-null, non-empty id list; a null or
            // empty list leaves the query unrestricted by locale.
            if ((queryData.includeLocaleIds != null) && (queryData.includeLocaleIds.size() > 0))
            {
                ManagedObjectWhereClause clause = new ManagedObjectWhereClause();
                addIncludeLocaleIdsTerms(clause, queryData.includeLocaleIds);
                query.addWhereClause(clause);
            }

            // The otRef argument restricts the shortcut content to that object type, unlike
            // listActiveCTDs, which passes null.
            List<Object> items = CollectionsUtil.uncheckedConvert(Shortcut.queryShortcutContent(query,
                    new RequestParameters(), otRef));

            List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

            for (Object item : items)
            {
                // Only content items are kept, so static files and channels returned by the query
                // are dropped from this listing.
                if (item instanceof ContentItem)
                {
                    ManagedObject mo = (ManagedObject)item;
                    ret.add(getAttributes(mo));
                }
            }
            // Pagination runs in memory over the complete mapped list, so every matching item is
            // fetched and converted before the requested page is cut out.
            return pagingData.paginateQueryResults(ret);
        }
        catch (ASException ex)
        {
            throw uiException("shortcut.error.action.list.text", ex);
        }
    }

    /**
     * Retrieve the content types of the content associated with Shortcuts, plus the static file type when static
     * files are associated.
     * @throws UIException
     */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> listActiveCTDs(QueryData queryData) throws UIException
    {
        // No where clause or sort is set here, so every piece of content associated with any
        // shortcut is fetched.
        Query query = new ManagedObjectDBQuery();
        try
        {
            List<Object> items = CollectionsUtil.uncheckedConvert(Shortcut.queryShortcutContent(query,
                    new RequestParameters(), null));

            List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
            // empty list means no content is associated to the shortcuts
            if (null == items || items.size() == 0)
            {
                // With no associated content there are no types to report, and the empty list is
                // returned without querying content types.
                return ret;
            }

            // Holds the distinct content management ids of the object types seen, excluding static
            // files, for the later IN query.
            List<ManagedObjectVCMRef> managedObjectVCMRefList = new ArrayList<ManagedObjectVCMRef>();
            boolean hasFiles = false;
            for (Object item : items)
            {
                if (item instanceof ManagedObject)
                {
                    ManagedObject mo = (ManagedObject)item;

                    // The flag only moves from false to true, so one static file anywhere in the
                    // results is enough to add the static file type at the end.
                    if (!hasFiles && StaticFile.class.isInstance(mo))
                    {
                        hasFiles = true;
                    }
                    ObjectTypeRef refId = mo.getObjectTypeRef();
                    // The logic object is fetched again for every item; the result is the object
                    // type's content management id, not the item's own id.
                    ObjectTypeLogic otLogic = (ObjectTypeLogic)LogicFactory.getLogic(ObjectTypeLogic.class, getRequest());
                    ManagedObjectVCMRef vcmRef = otLogic.get(refId).getContentManagementId();

                    // filter non-unique CM ids
                    if (!managedObjectVCMRefList.contains(vcmRef) && !StaticFile.class.isInstance(mo))
                    {
                        managedObjectVCMRefList.add(vcmRef);
                    }
                }
            }

            // The content type query runs only when at least one non-static-file type was found;
            // otherwise ret stays empty.
            if (managedObjectVCMRefList.size() > 0)
            {
                ManagedObjectVCMRef[] refArray = (ManagedObjectVCMRef[])managedObjectVCMRefList
                        .toArray(new ManagedObjectVCMRef[managedObjectVCMRefList.size()]);
                ContentTypeDBQuery dbQuery = new ContentTypeDBQuery();
                ContentTypeWhereClause whereClause = new ContentTypeWhereClause();
                // Filter terms from queryData are combined with the IN restriction on the
                // collected ids, then sort terms are applied to the query as a whole.
                addFilterTerms(whereClause, queryData);
                whereClause.checkContentManagementIds(InQueryOp.IN, refArray);
                addSortTerms(dbQuery, queryData);
                dbQuery.setWhereClause(whereClause);
                // The queryData's load type runs the query and decides how the resulting content
                // types are returned.
                ret = queryData.loadType.execute(dbQuery);
            }

            if (!hasFiles)
            {
                return ret;
            }
            // static files are present, so add the static file type as well
            ObjectType ot = StaticFile.getTypeObjectTypeRef().getObjectType();
            Map<String, Object> sf = AsObjectMappingConstants.convertToPropertyMap(ot);
            // The static file type goes into a new list copied from ret, so the list returned by
            // the query is not modified. If only static files were associated, the result holds
            // just this one entry.
            List<Map<String, Object>> extRet = new ArrayList<Map<String, Object>>(ret);
            extRet.add(sf);
            return extRet;
        }
        catch (ASException ex)
        {
            throw uiException("shortcut.error.action.list.text", ex);
        }
    }

    /*
     * @see com.garderen.ui.api.logic.ShortcutLogic#create(java.lang.String[], java.lang.String[], boolean)
     */
    public List<Map<String, Object>> create(String[] names, String[] data, boolean isURL) throws UIException
    {
        // The debug check avoids building the string from both arrays when debug logging is off.
        if (log.isDebugEnabled())
        {
            log.debug("Creating Shortcut (names=" + Arrays.toString(names) + ",data=" + Arrays.toString(data)
                    + ",isURL=" + (isURL ? "true" : "false") + ")");
        }
        String user = getCurrentUser();
        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
        // Iterates over names and reads data[i] at each index, so data must have at least as many
        // entries as names. Each shortcut is committed inside the loop, so a failure at index i
        // leaves the shortcuts before i already saved and throws without returning them.
        for (int i = 0, len = names.length; i < len; i++)
        {
            try
            {
                // URL is the default; for URL shortcuts the data type stays the empty string.
                Shortcut.ShortcutType shType = Shortcut.ShortcutType.URL;
                String dataType = "";
                if (!isURL)
                {// not a URL, this is only going to be Content Item, Channel, Static File, Category, Project
                    // The suffix of the data value selects the target kind: "PROJ" means a project
                    // and "TAXC" means a taxonomy category, and neither needs a lookup.
                    if (data[i].endsWith("PROJ"))
                    {
                        dataType = "Project";
                        shType = Shortcut.ShortcutType.PROJECT;
                    }
                    else if (data[i].endsWith("TAXC"))
                    {
                        dataType = "Category";
                        shType = Shortcut.ShortcutType.CATEGORY;
                    }
                    else
                    {
                        // Any other data is treated as a content management id; when no object
                        // matches, a create error naming the shortcut is thrown.
                        ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(data[i]));
                        if (mo == null)
                        {
                            throw uiException("shortcut.error.action.create.text", names[i], null);
                        }
                        // The data type records the resolved object's type name, and the instance
                        // checks below pick static file, then channel, with content item as the
                        // fallback.
                        dataType = mo.getObjectType().getName();
                        if (StaticFile.class.isInstance(mo))
                        {
                            shType = Shortcut.ShortcutType.STATICFILE;
                        }
                        else if (Channel.class.isInstance(mo))
                        {
                            shType = Shortcut.ShortcutType.CHANNEL;
                        }
                        else
                        {
                            shType = Shortcut.ShortcutType.CONTENTITEM;
                        }
                    }
                }
                Shortcut shortcut = new Shortcut(shType);
                // truncate names longer than 80 characters
                String shortcutName = names[i];
                // A null name is passed through as is; a 95-character name keeps characters 0 to
                // 79.
                if (shortcutName != null && shortcutName.length() > 80)
                {
                    shortcutName = shortcutName.substring(0, 80);
                }
                shortcut.setName(shortcutName);
                shortcut.setData(data[i]);
                shortcut.setDataType(dataType);
                // The shortcut is persisted before it is mapped, so the returned map reflects the
                // committed object.
                shortcut.commit();
                ret.add(toAttributeMap(shortcut, user));
            }
            catch (ASException ex)
            {
                throw uiException("shortcut.error.action.create.text", names[i], ex);
            }
        }
        return ret;
    }

    /**
     * Get the Object Type displayName for the object specified by the shortcut
     * @param shortcut
     * @return Shortcut's Object Type display name
     */
    private String getObjectTypeDisplayName(Shortcut shortcut)
    {
        // Stays null on every early return and on failure, and toAttributeMap then leaves the
        // display name out of the map.
        String displayName = null;
        try
        {
            String data = shortcut.getData();
            String dataType = shortcut.getDataType();
            // An empty data type marks a URL shortcut, which has no object type to name.
            if (StringUtil.isEmpty(dataType))
            {
                return displayName;
            }
            // Projects and categories are identified by suffix alone and get no display name here.
            if (data.endsWith("PROJ") || data.endsWith("TAXC"))
            {
                return displayName;
            }
            ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(data));
            // Static files and channels also return null, so only content items get a localized
            // type name; a failed lookup gives a null mo and falls through to the null return.
            if (StaticFile.class.isInstance(mo) || Channel.class.isInstance(mo))
            {
                return displayName;
            }
            if (mo != null)
            {
                // The display name uses the request locale, so the same shortcut can map
                // differently for users with different locales.
                displayName = mo.getObjectType().getData().getDisplayName(getLocale());
            }
        }
        catch (ASException ex)
        {
            // Lookup errors are logged rather than rethrown, so one broken target does not stop a
            // shortcut list from being built.
            if (log.isErrorEnabled())
            {
                log.error("Could not get displayName for the shortcut", ex);
            }
        }
        return displayName;
    }

    /*
     * @see com.garderen.ui.api.logic.ShortcutLogic#update(java.lang.String, java.lang.String, java.lang.String)
     */
    public Map<String, Object> update(String id, String name, String data) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Updating shortcut (id=" + id + ",name=" + name + ",data=" + data + ")");
        }
        // find logs a warning and returns null for an unknown id; this method then returns null as
        // well.
        Shortcut shortcut = find(id);
        if (shortcut != null)
        {
            boolean dirty = false;
            // Empty or null arguments mean "leave unchanged", so a call with both empty commits
            // nothing and just returns the current map.
            if (!StringUtil.isEmpty(name))
            {
                shortcut.setName(name);
                dirty = true;
            }
            if (!StringUtil.isEmpty(data))
            {
                shortcut.setData(data);
                dirty = true;
            }

            // The commit only happens when a field was set, which avoids a backend write for a
            // call that changed nothing.
            if (dirty)
            {
                try
                {
                    shortcut.commit();
                }
                catch (ASException ex)
                {
                    throw uiException("shortcut.error.action.update.text", id, ex);
                }
            }
            return toAttributeMap(shortcut, getCurrentUser());
        }
        else
        {
            return null;
        }
    }

    /*
     * @see com.garderen.ui.api.logic.ShortcutLogic#remove(java.lang.String)
     */
    public Map<String, Object> remove(String id) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Removing Shortcut, ID: " + id);
        }
        // An empty id returns null before any lookup, the same result as for an id that matches
        // nothing.
        if (StringUtil.isEmpty(id))
        {
            return null;
        }
        Map<String, Object> ret = null;
        Shortcut shortcut = find(id);
        if (shortcut != null)
        {
            try
            {
                // The map is built before delete() so the caller still receives the removed
                // shortcut's attributes; if either step throws, a delete error with the id is
                // raised.
                ret = toAttributeMap(shortcut, getCurrentUser());
                shortcut.delete();
            }
            catch (ASException ex)
            {
                throw uiException("shortcut.error.action.delete.text", id, ex);
            }
        }
        return ret;
    }

    /*
     * @see com.garderen.ui.api.logic.ShortcutLogic#load(java.lang.String)
     */
    public Map<String, Object> load(String id) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Loading Shortcut, ID: " + id);
        }

        if (StringUtil.isEmpty(id))
        {
            return null;
        }

        // use the cached map if one is available
        Map<String, Object> item = getCachedMap(id);
        if (null != item)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Using cached Shortcut map: " + id);
            }
            return item;
        }

        // otherwise look up the shortcut itself
        Shortcut shortcut = find(id);
        // When nothing is cached, the map is built from the stored shortcut, so this path reflects
        // the current user and locale.
        if (shortcut != null)
        {
            return toAttributeMap(shortcut, getCurrentUser());
        }
        return null;
    }

    /**
     * Utility method to find a Shortcut.
     * 
     * @param id ID of the Shortcut to find.
     * @return Shortcut specified by the ID; <code>null</code> if the object cannot be found.
     * @throws UIException Any errors related to finding the Shortcut will result in an "action load" error.
     */
    private Shortcut find(String id) throws UIException
    {
        try
        {
            // A null result is a normal outcome here and is only logged at warn level; only an
            // ASException becomes a load error.
            Shortcut shortcut = Shortcut.find(id);
            if (shortcut == null)
            {
                if (log.isWarnEnabled())
                {
                    log.warn("Unable to find Shortcut, ID: " + id);
                }
            }
            return shortcut;
        }
        catch (ASException ex)
        {
            throw uiException("shortcut.error.action.load.text", id, ex);
        }
    }

    /**
     * Resolves the display name of a shortcut's target from its attribute map, using the same data
     * suffix rules as create. A URL shortcut, which has an empty dataType, yields null, and a
     * content id that matches no object raises a name-load error with the data value.
     */
    public String fetchObjectName(Map<String, Object> shortcut) throws UIException
    {
        String data = (String)shortcut.get("data");
        String objName = null;
        try
        {
            if (data.endsWith("PROJ"))
            {// Project
                Project proj = Project.findById(new ObjectId(data));
                objName = proj.getProjectData().getName();
            }
            else if (data.endsWith("TAXC"))
            {// Taxonomy Category
                // Categories are resolved through the taxonomy operations singleton, not through
                // the managed object lookup used for content.
                TaxonomyOpsLogic taxonomyOpsLogic = TaxonomyOpsLogic.getInstance();
                TaxonomyCategory category = taxonomyOpsLogic.getTaxonomyCategory(new ObjectId(data));
                objName = category.getName();
            }
            else if (!StringUtil.isEmpty(shortcut.get("dataType")))
            {// Shortcuts to URL don't have this
                ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(data));
                if (mo == null)
                {
                    throw uiException("shortcut.load.object.name.failure", data, null);
                }
                objName = mo.getName();
            }
            return objName;
        }
        catch (ASException asException)
        {
            throw uiException("shortcut.load.object.name.failure", data, asException);
        }
    }

    /**
     * Utility method to get the current user name.
     * 
     * @return The username associated with the current request context.
     */
    private String getCurrentUser()
    {
        // Any configuration or authorization failure is logged and null is returned instead of
        // throwing, so listing and mapping can still go ahead without a known user.
        try
        {
            return ConfigUtil.getAuthzOps().getCurrentUser();
        }
        catch (ConfigException ex)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get current user to determine ownership.", ex);
            }
        }
        catch (AuthzException ex)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get current user to determine ownership.", ex);
            }
        }
        return null;
    }

    /**
     * Converts a Shortcut object to a Map of it's attributes.
     * 
     * @param shortcut Shortcut to be converted to a Map.
     * @param user Current user.
     * @return Attribute representation of the the Shortcut.
     */
    private Map<String, Object> toAttributeMap(Shortcut shortcut, String user)
    {
        // The shortcut's own attribute map is extended with a fixed object type tag, an ownership
        // flag and an optional type display name.
        Map<String, Object> map = shortcut.toAttributeMap();
        map.put("asObjectType", "Shortcut");
        // The "own" flag is the owner compared with user through equals, so the owner must be
        // non-null for this line to complete.
        map.put("own", shortcut.getOwner().equals(user));
        String dataTypeDisplayName = getObjectTypeDisplayName(shortcut);
        // The key is added only when a display name was found, so URL, project, category, static
        // file and channel shortcuts have no "dataTypeDisplayName" entry.
        if (!StringUtil.isEmpty(dataTypeDisplayName))
        {
            map.put("dataTypeDisplayName", dataTypeDisplayName);
        }
        return map;
    }

    /**
     * Utility method for getting the attributes of a ManagedObject.
     */
    private Map<String, Object> getAttributes(ManagedObject mo) throws UIException
    {
        // Builds a flat map of common managed object fields, thumbnail URIs and type fields; any
        // content API error becomes a list error.
        Map<String, Object> attrs = new HashMap<String, Object>();
        try
        {
            String id = mo.getContentManagementId().getId();
            attrs.put("id", id);
            attrs.put("name", mo.getName());
            attrs.put("createdDate", mo.getCreationTime());
            attrs.put("modifiedDate", mo.getLastModTime());
            attrs.put("creator", mo.getCreator());
            attrs.put("modifier", mo.getLastModifier());
            // The same status string is stored under both "managedObjectStatus" and "status".
            attrs.put("managedObjectStatus", mo.getManagedObjectStatus().toString());
            attrs.put("status", mo.getManagedObjectStatus().toString());
            attrs.put("lastPublishDate", mo.getLastPublishDate());
            attrs.put("lastUnpublishDate", mo.getLastUnpublishDate());

            // The thumbnail prefix and URI are derived from a reference rebuilt from the object's
            // content management id.
            ThumbnailManager.Uri thumbnailUri = ThumbnailManager.getInstance().getUriPrefix(new ManagedObjectVCMRef(id), null);
            attrs.put("thumbnailUriPrefix", thumbnailUri.getPrefix());
            attrs.put("thumbnailUri", thumbnailUri.getUri());

            // set fields based on type
            if (StaticFile.class.isInstance(mo))
            {
                attrs.put("asObjectType", "StaticFile");
                attrs.put("objectType", "StaticFile");
                attrs.put("objectTypeId", StaticFile.getTypeObjectTypeRef().getObjectType().getId());
            }
            else if (Channel.class.isInstance(mo))
            {
                attrs.put("asObjectType", "Channel");
                attrs.put("objectTypeId", Channel.getTypeObjectTypeRef().getObjectType().getId());
                attrs.put("objectType", "Channel");
            }
            else
            {
                // For content, the object type id is taken from the content management reference
                // and reused as the content type id, so "contentTypeName" and "objectTypeId" hold
                // the same value and "objectType" holds the content type's name.
                ObjectTypeRef otRef = new ManagedObjectVCMRef(id).getObjectTypeRef();
                ContentTypeRef ctRef = new ContentTypeRef(otRef.getId());
                ContentTypeLogic ctLogic = (ContentTypeLogic)LogicFactory.getLogic(ContentTypeLogic.class, getRequest());
                ContentType ct = (ContentType)ctLogic.get(ctRef);
                String ctdName = ct.getName();

                attrs.put("asObjectType", "ContentInstance");
                attrs.put("contentTypeName", otRef.getId());
                attrs.put("objectType", ctdName);
                attrs.put("objectTypeId", otRef.getId());
            }
        }
        catch (ASException ex)
        {
            throw uiException("shortcut.error.action.list.text", ex);
        }
        return attrs;
    }

    /**
     * Check for uniqueness of shortcut name - does not consider type
     * @param shortcutName
     * @param isUniqueForCurrentUser - if set to true, check uniqueness only for the logged in user
     * @throws UIException
     */
    public boolean exists(String shortcutName, boolean isUniqueForCurrentUser) throws UIException
    {
        try
        {
            // Passing null request data means the check is made without any type or data type
            // restriction.
            Map<String, Object> reqData = null;
            return Shortcut.exists(shortcutName, isUniqueForCurrentUser, reqData);
        }
        catch (ASException ex)
        {
            throw uiException("shortcut.error.duplicate", ex);
        }
    }

    /**
     * Check for uniqueness of shortcut name based on type and possibly current user
     * @param isUniqueForCurrentUser - if set to true, check uniqueness only for the logged in user
     * @throws UIException
     */
    public boolean exists(String shortcutName, String shortcutType, String shortcutDataType,
            boolean isUniqueForCurrentUser) throws UIException
    {
        try
        {
            // Only non-empty arguments add keys, so with both type arguments empty the check
            // matches on name and user scope only.
            Map<String, Object> reqData = new HashMap<String, Object>();
            if (!StringUtil.isEmpty(shortcutType))
            {
                if ("Project".equals(shortcutType))
                {
                    shortcutType = "Project";
                }
                else if ("Category".equals(shortcutType))
                {
                    shortcutType = "Category";
                }
                else if ("StaticFile".equals(shortcutType))
                {
                    shortcutType = "StaticFile";
                }
                else if ("Channel".equals(shortcutType))
                {
                    shortcutType = "Channel";
                }
                else if ("Web".equals(shortcutType))
                {
                    shortcutType = "Web";
                }
                else if ("ContentInstance".equals(shortcutType))
                {
                    shortcutType = "ContentInstance";
                }
                // The type value is stored under "type" exactly as the caller supplied it.
                reqData.put("type", shortcutType);
            }

            if (!StringUtil.isEmpty(shortcutDataType))
            {
                // Project and category data types are passed through directly, while other values
                // are first looked up as content type names.
                if ("Project".equals(shortcutDataType) || "Category".equals(shortcutDataType))
                {
                    reqData.put("dataType", shortcutDataType);
                }
                else
                {
                    ContentTypeLogic logic = (ContentTypeLogic)LogicFactory.getLogic(ContentTypeLogic.class, getRequest());
                    ContentType ct = logic.getByName(shortcutDataType);
                    // When the content type lookup finds nothing, the raw data type string is
                    // used, so an unknown name still narrows the check.
                    reqData.put("dataType", ct != null ? ct.getName() : shortcutDataType);
                }
            }

            // Uniqueness is decided by Shortcut.exists using the name, the per-user flag and
            // whatever type keys were collected above.
            return Shortcut.exists(shortcutName, isUniqueForCurrentUser, reqData);
        }
        catch (ASException ex)
        {
            throw uiException("shortcut.error.duplicate", ex);
        }
    }
}
