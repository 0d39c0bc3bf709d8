/*
 * Gives the UI layer create, read, update, delete, list and name-check operations on quick action
 * records, exchanged as string-keyed attribute maps. update changes only the keys present in its
 * input, commits only when something changed, and treats an empty string as "clear" for folder,
 * source, channel and category references, while null leaves a field as stored. detail starts from
 * load, resolves each referenced content type, folder, channel, category and source through other
 * logic objects obtained from LogicFactory for the current request, and moves references it cannot
 * resolve into "bad..." keys. It then passes the same map back into update, so only the references
 * it changed are written back. The private find and getCurrentUser helpers are shared by most
 * operations, and toAttributeMap adds the "own" flag to every map returned.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.feature.QuickAction;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.CategoryLogic;
import com.garderen.ui.api.logic.ChannelLogic;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.FolderLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.api.logic.QuickActionLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * This logic class handles operations of Quick Actions.
 */
public class QuickActionLogicImpl extends AbstractVcmLogic implements QuickActionLogic
{
    /**
     * Updates a Quick Actions.
     * @param attributes contains a list of attributes
     * @throws UIException
     */
    @SuppressWarnings("deprecation")
    public void update(Map<String, String> attributes) throws UIException
    {
        // A null map is logged and ignored rather than rejected, so callers get no error and
        // nothing is written.
        if (null == attributes)
        {
            log.error("Trying to update a null set of attributes");
            return;
        }

        String id = attributes.get("id");
        String name = attributes.get("name");
        String contentTypeId = attributes.get("contentTypeId");
        String channelIds = attributes.get("channelIds");
        String categoryIds = attributes.get("categoryIds");
        String folderId = attributes.get("folderId");
        String sourceId = attributes.get("sourceId");

        if (log.isDebugEnabled())
        {
            log.debug("Updating Quick Action (id=" + id +
                    " ,name=" + name +
                    ",contentTypeId=" + contentTypeId +
                    ",folderId=" + folderId +
                    ",channelIds=" + channelIds +
                    ",categoryIds=" + categoryIds +
                    ",sourceId=" + sourceId +
                    ")");
        }

        boolean dirty;
        // find throws UIException when the lookup itself fails, but returns null for an unknown
        // id, in which case nothing is changed and no error reaches the caller.
        QuickAction quickAction = find(id);
        if (quickAction != null)
        {
            dirty = false;
        	// Name and content type are guarded with isEmpty, so an empty string leaves them
        	// unchanged; the reference fields below use a null check instead, so there an empty
        	// string clears the value.
        	if (!StringUtil.isEmpty(name))
        	{
                quickAction.setName(name);
                dirty = true;
        	}

            if (!StringUtil.isEmpty(contentTypeId))
            {
                quickAction.setContentTypeId(new ContentTypeRef(contentTypeId));
                dirty = true;
            }

            // A null folderId leaves the project untouched, while "" sets it to null; for example
            // {"folderId": ""} clears the folder and still marks the action dirty.
            if (folderId != null)
            {
                quickAction.setProjectId((folderId.length() > 0)? new ObjectId(folderId):null);
                dirty = true;
            }

            if ( sourceId != null)
            {
                quickAction.setSourceId((sourceId.length() > 0)? new ManagedObjectVCMRef(sourceId): null);
                dirty = true;
            }

            if (channelIds != null)
            {
                if (channelIds.length() > 0)
                {
                    // The list may be separated by commas or carets, and each token is trimmed;
                    // for example "a, b^a" yields the tokens "a", " b", "a", which become the set
                    // {a, b} because duplicates collapse. Trailing empty tokens are dropped by
                    // String.split, so "c1,c2," gives two ids.
                    String[] channelIdsArray = channelIds.split("[,\\^]");
                    Set<ManagedObjectVCMRef> chanIds = new HashSet<ManagedObjectVCMRef>(channelIdsArray.length);
                    for (String channelId : channelIdsArray)
                    {
                        chanIds.add(new ManagedObjectVCMRef(channelId.trim()));
                    }
                    quickAction.setChannelIds(chanIds);
                }
                else
                {
                    quickAction.setChannelIds(null);
                }
                // Clearing the channels with "" also counts as a change, so it is committed like
                // any other edit.
                dirty = true;
            }

            if (categoryIds != null)
            {
                if (categoryIds.length() > 0)
                {
                    String[] categoryIdsArray = categoryIds.split("[,\\^]");
                    Set<ManagedObjectVCMRef> catIds = new HashSet<ManagedObjectVCMRef>(categoryIdsArray.length);
                    for (String categoryId : categoryIdsArray)
                    {
                        catIds.add(new ManagedObjectVCMRef(categoryId.trim()));
                    }
                    quickAction.setCategoryIds(catIds);
                }
                else
                {
                    quickAction.setCategoryIds(null);
                }
                dirty = true;
            }

            // The commit runs once for all the changes together, and ASException is wrapped in a
            // UIException carrying the update message key.
            if (dirty)
            {
                try
                {
                    quickAction.commit();
                }
                catch (ASException ex)
                {
                    throw uiException("quickaction.error.action.update.text", ex);
                }
            }
            else
            {
                if (log.isWarnEnabled())
                {
                    log.warn("Nothing to update.");
                }
            }
        }
    }

    /**
     * Retrieves all Quick Actions.
     * @return List of attributes
     * @throws UIException
     */
    public List<Map<String, Object>> list() throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Getting list of Quick Actions");
        }

        // The content type logic is looked up once for the request and reused for every action in
        // the loop.
        ContentTypeLogic ctdLogic = (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, getRequest());

        // Create attribute list
        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

        Set<QuickAction> quickActions;
        try
        {
            // A null result from findAll falls through to an empty list rather than an error.
            quickActions = QuickAction.findAll();
        }
        catch (ASException ex)
        {
            throw uiException("quickaction.error.action.list.text", ex);
        }
        if (quickActions != null)
        {
            // The user is resolved once and used for the "own" flag of every entry; it may be null
            // when the authorization lookup failed.
            String user = getCurrentUser();
            for(QuickAction quickAction : quickActions)
            {
                Map<String, Object> attrMap = toAttributeMap(quickAction, user);

                // A content type that cannot be resolved is skipped quietly, so one bad reference
                // does not abort the whole listing; that entry just lacks "contentTypeXmlName".
                try
                {
                	String contentTypeId = (String)(attrMap.get("contentTypeId"));
                    ContentType ctd = ctdLogic.getByTypeId(contentTypeId);
                    if (ctd != null)
                    {
                    	attrMap.put("contentTypeXmlName", ctd.getData().getName());
                    }
                }
                catch (UIException ignore)
                {
                }
                ret.add(attrMap);
            }
        }
        return ret;
    }

    /**
     * Creates a Quick Action.
     * @param attributes contains a list of attributes
     * @return a Map containing the created Quick Action's attributes
     * @throws UIException
     */
    @SuppressWarnings("deprecation")
    public Map<String, Object> create(Map<String, String> attributes) throws UIException
    {
        // Unlike update, a null input returns null so the caller can tell that nothing was
        // created.
        if (null == attributes)
        {
            log.error("Trying to create from a null set of attributes");
            return null;
        }

        // Create a new Quick Action using the attributes
        String name = attributes.get("name");
        // The name is trimmed and a blank result becomes null, so "  " is stored as a null name
        // rather than as spaces.
        if (name != null)
            name = name.trim();
        if (StringUtil.isEmpty(name))
            name = null;
        String contentTypeId = attributes.get("contentTypeId");
        String channelIds = attributes.get("channelIds");
        String categoryIds = attributes.get("categoryIds");
        String folderId = attributes.get("folderId");
        String sourceId = attributes.get("sourceId");

        if (log.isDebugEnabled())
        {
            log.debug(new StringBuilder()
            .append("Creating quickaction (name=")
            .append(name)
            .append(",contentTypeId=")
            .append(contentTypeId)
            .append(",folderId=")
            .append(folderId)
            .append(",channelIds=")
            .append(channelIds)
            .append(",channelPaths=")
            .append(",categoryIds=")
            .append(categoryIds)
            .append(",sourceId=")
            .append(sourceId)
            .append(")")
            .toString());
        }

        try
        {
            QuickAction quickAction = new QuickAction();
            quickAction.setName(name);

            // The content type reference is always set, even when contentTypeId is null or empty,
            // whereas the other references are set only when non-empty.
            quickAction.setContentTypeId(new ContentTypeRef(contentTypeId));

            // Here an empty string simply means "not set"; there is no earlier value to clear on a
            // new action.
            if (!StringUtil.isEmpty(folderId))
            {
                quickAction.setProjectId(new ObjectId(folderId));
            }
            if(!StringUtil.isEmpty(sourceId))
            {
                quickAction.setSourceId(new ManagedObjectVCMRef(sourceId));
            }

            // The same comma or caret splitting and trimming as in update is used, so ids are
            // parsed the same way in both paths.
            if (!StringUtil.isEmpty(channelIds))
            {
                String[] channelIdsArray = channelIds.split("[,\\^]");
                Set<ManagedObjectVCMRef> chanIds = new HashSet<ManagedObjectVCMRef>(channelIdsArray.length);
                for (String channelId : channelIdsArray)
                {
                    chanIds.add(new ManagedObjectVCMRef(channelId.trim()));
                }
                quickAction.setChannelIds(chanIds);
            }

            if (!StringUtil.isEmpty(categoryIds))
            {
                String[] categoryIdsArray = categoryIds.split("[,\\^]");
                Set<ManagedObjectVCMRef> catIds = new HashSet<ManagedObjectVCMRef>(categoryIdsArray.length);
                for (String categoryId : categoryIdsArray)
                {
                    catIds.add(new ManagedObjectVCMRef(categoryId.trim()));
                }
                quickAction.setCategoryIds(catIds);
            }

            if (log.isDebugEnabled())
            {
                log.debug("Persisting new Quick Action " + quickAction.toString());
            }

            // The action is persisted before its attribute map is built, so the returned map
            // reflects the committed object.
            quickAction.commit();

            return toAttributeMap(quickAction, this.getCurrentUser());
        }
        catch (ASException ex)
        {
            // Both exception types map to the same message key, with the trimmed name as its
            // argument.
            throw uiException("quickaction.error.action.create.text", name, ex);
        }
        catch (VgnException ex)
        {
            throw uiException("quickaction.error.action.create.text", name, ex);
        }
    }

    /**
     * Removes a Quick Action.
     * @param id ID of the Quick Action
     * @throws UIException
     */
    public void remove(String id) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Removing Quick Action, ID: " + id);
        }

        // An empty id is a no-op, and so is an id that find cannot locate; only a failed delete
        // raises an error.
        if (StringUtil.isEmpty(id))
        {
            return;
        }

        QuickAction quickAction = find(id);
        if (quickAction != null)
        {
            try
            {
                quickAction.delete();
            }
            catch (ASException ex)
            {
                throw uiException("quickaction.error.action.delete.text", id, ex);
            }
        }
    }

    /**
     * Retrieves a Quick Action.
     * @param id ID of the Quick Action
     * @return a Map containing the Quick Action's attributes
     * @throws UIException
     */
    public Map<String, Object> load(String id) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Loading Quick Action, ID: " + id);
        }

        // An empty id returns null without a lookup, the same result as an unknown id.
        if (StringUtil.isEmpty(id))
        {
            return null;
        }

        QuickAction quickAction = find(id);
        if(quickAction != null)
        {
            return toAttributeMap(quickAction, this.getCurrentUser());
        }
        return null;
    }

    /**
     * Returns the load map enriched with display names and paths for each reference, or null when
     * the action cannot be loaded, and writes the checked references back through update.
     */
    public Map<String, Object> detail(String id) throws UIException
    {
        Map<String, Object> attributes = load(id);
        if (attributes == null)
        {
            return null;
        }
        // The casts assume that toAttributeMap stores these five keys as strings.
        String contentTypeId = (String)(attributes.get("contentTypeId"));
        String channelIds = (String)(attributes.get("channelIds"));
        String classificationIds = (String)(attributes.get("categoryIds"));
        String folderId = (String)(attributes.get("folderId"));
        String sourceId = (String)(attributes.get("sourceId"));
        // Only a non-empty content type id is checked; an absent one is neither resolved nor
        // flagged.
        if (null != contentTypeId && contentTypeId.length() > 0)
        {
            ContentTypeLogic ctdLogic = (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, getRequest());
            boolean validCTD = false;
            try
            {
                ContentType ctd = ctdLogic.getByTypeId(contentTypeId);
                if (null != ctd)
                {
                    attributes.put("contentTypeName", ctd.getName());
                    attributes.put("contentTypeXmlName", ctd.getData().getName());
                    validCTD = true;
                }
            }
            catch (UIException e)
            {
                if (log.isErrorEnabled())
                {
                    log.error("Invalid ContentType Id " + contentTypeId);
                }
            }
            catch (ApplicationException e)
            {
                if (log.isErrorEnabled())
                {
                    log.error("Invalid ContentType Id " + contentTypeId);
                }
            }
            // When the type is unknown its id moves from "contentTypeId" to "badCTD"; because
            // update skips a missing content type, the stored reference itself is left as it was.
            if (!validCTD)
            {
                attributes.remove("contentTypeId");
                attributes.put("badCTD", contentTypeId);
            }
        }
        // Only an id of exactly 40 characters is resolved; folder ids of any other length are left
        // in the map untouched and are never flagged.
        if (null != folderId && folderId.length() == 40)
        {
            FolderLogic folderLogic = (FolderLogic) LogicFactory.getLogic(FolderLogic.class, getRequest());
            boolean validFolder = false;
            try
            {
                Map<String, Object> folderAttributes = folderLogic.load(folderId, QueryData.LoadType.FULL);
                if (null != folderAttributes)
                {
                    // The display path is the parent path plus "/" plus the name; for example
                    // parent "/Sites" and name "News" give "/Sites/News", and no parent gives
                    // "/News".
                    StringBuffer folderPath = new StringBuffer();
                    String parentPath = (String)(folderAttributes.get("parentProjectPath"));
                    if (null != parentPath)
                    {
                        folderPath.append(parentPath);
                    }
                    folderPath.append("/").append((String)(folderAttributes.get("name")));
                    attributes.put("folderName", folderPath.toString());
                    validFolder = true;
                }
            }
            catch (UIException e)
            {
                if (log.isErrorEnabled())
                {
                    log.error("Invalid folder Id " + folderId);
                }
            }
            if (!validFolder)
            {
                // The unresolved id is removed from the map, so the later update sees a null
                // folderId and keeps the stored folder unchanged; the id is reported in
                // "badFolder".
                removeCachedData(folderId);
                attributes.remove("folderId");
                attributes.put("badFolder", folderId);
            }
        }

        if (null != channelIds && channelIds.length() > 0)
        {
            ChannelLogic channelLogic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, getRequest());
            List<Map<String, Object>> channelList = new ArrayList<Map<String, Object>>();

            StringBuilder updatedChannelIdList = new StringBuilder();
            StringBuilder updatedChannelPathList = new StringBuilder();
            StringBuilder badChanNameList = new StringBuilder();

            // StringTokenizer skips empty tokens, so ",,a" yields just "a", but unlike the split
            // in update it does not trim spaces around ids.
            StringTokenizer chanIdTok =  new StringTokenizer(channelIds, ",^");
            while (null != chanIdTok && chanIdTok.hasMoreTokens())
            {
                String chanId = (String)(chanIdTok.nextElement());
                String chanPath = "";
                boolean isValid = false;
                try
                {
                    Map<String, Object> channelAttributes = channelLogic.load(chanId, QueryData.LoadType.FULL);
                    if (null != channelAttributes)
                    {
                        // The path is the channel's parent path, a slash and its name; for example
                        // "/site" and "news" give "/site/news".
                        chanPath = channelAttributes.get("channelPath") + "/" + channelAttributes.get("name");
                        isValid = true;
                        channelList.add(channelAttributes);
                    }
                }
                catch (UIException e)
                {
                    isValid = false;
                    if (log.isErrorEnabled())
                    {
                        log.error("Invalid Channel Id " + chanId);
                    }
                }
                if (isValid)
                {
                    // Each kept id gets a trailing comma, for example "c1,c2,". When this string
                    // reaches update, the split drops the final empty token and stores exactly c1
                    // and c2.
                    updatedChannelIdList.append(chanId).append(",");
                    updatedChannelPathList.append(chanPath).append(",");
                }
                else
                {
                    badChanNameList.append(chanId).append(",");
                }
            }
            // "channelIds" is overwritten with only the resolved ids, so update rewrites the
            // stored channels without the bad ones; if none resolve, the value is "" and update
            // clears all channels.
            attributes.put("channelIds", updatedChannelIdList.toString());
            attributes.put("channelPaths", updatedChannelPathList.toString());
            attributes.put("channelList", channelList);
            attributes.put("badChannels", badChanNameList.toString());
        }
        if (null != classificationIds && classificationIds.length() > 0)
        {
            CategoryLogic classificationLogic = (CategoryLogic) LogicFactory.getLogic(CategoryLogic.class, getRequest());
            List<Map<String, Object>> classificationList = new ArrayList<Map<String, Object>>();

            StringBuilder updatedClassificationIdList = new StringBuilder();
            StringBuilder updatedClassificationPathList = new StringBuilder();
            StringBuilder badClassificationNameList = new StringBuilder();

            StringTokenizer classificationIdTok =  new StringTokenizer(classificationIds, ",^");
            while (null != classificationIdTok && classificationIdTok.hasMoreTokens())
            {
                String classificationId = (String)(classificationIdTok.nextElement());
                String classificationPath = "";
                boolean isValid = false;
                try
                {
                    // Categories are loaded with the single-argument load, unlike channels, which
                    // request a full load.
                    Map<String, Object> classificationAttributes = classificationLogic.load(classificationId);
                    if (null != classificationAttributes)
                    {
                        classificationPath = (String)(classificationAttributes.get("path"));
                        isValid = true;
                        classificationList.add(classificationAttributes);
                    }
                }
                catch (UIException e)
                {
                    isValid = false;
                    if (log.isErrorEnabled())
                    {
                        log.error("Invalid Classification Id " + classificationId);
                    }
                }
                if (isValid)
                {
                    updatedClassificationIdList.append(classificationId).append(",");
                    updatedClassificationPathList.append(classificationPath).append(",");
                }
                else
                {
                    badClassificationNameList.append(classificationId).append(",");
                }
            }
            // Writing the filtered list back under "categoryIds" is what makes update drop
            // unresolved categories; an all-invalid list becomes "" and clears them.
            attributes.put("categoryIds", updatedClassificationIdList.toString());
            attributes.put("classificationPaths", updatedClassificationPathList.toString());
            attributes.put("badClassifications", badClassificationNameList.toString());
            attributes.put("classificationList", classificationList);
        }

        // The source is resolved by its content management id, and the managed object's name is
        // exposed as "contentInstanceName".
        if (null != sourceId && sourceId.length() > 0)
        {
            ManagedObjectLogic moLogic = (ManagedObjectLogic) LogicFactory.getLogic(ManagedObjectLogic.class, getRequest());

            ManagedObject managedObject = null;
            try
            {
                managedObject = moLogic.findByContentManagementId(sourceId);
                if (managedObject != null)
                {
                    String contentInstanceName = managedObject.getName();
                    attributes.put("contentInstanceName", contentInstanceName);
                }
            }
            catch (UIException e)
            {
                if (log.isInfoEnabled())
                {
                    log.info("QuickAction has stale Source data, removing attributes ");
                }
            }
            catch (ASException asEx)
            {
                if (log.isErrorEnabled())
                {
                    log.error("Unable to find ManagedObject: " + sourceId, asEx);
                }
            }

            // managedObject stays null whether the object was not found or the lookup threw, so
            // both cases move the id to "badClone"; update then sees no sourceId and keeps the
            // stored source.
            if (managedObject == null)
            {
                attributes.remove("sourceId");
                attributes.put("badClone",sourceId);
            }
        }

        // The type marker is added after every lookup, so it is present in the map that update and
        // the caller receive.
        attributes.put("asObjectType", "QuickAction");

        // Persist the cleaned-up references back to the Quick Action.
        Map<String, String> temp = CollectionsUtil.<String, String>uncheckedConvert(attributes);
        // update reads only its seven string keys and ignores the list and flag entries that were
        // added, so it writes back the filtered channel and category ids and any name or content
        // type still in the map.
        update(temp);

        return attributes;
    }

    /**
     * Attempts to retrieve a Quick Action with a given ID.
     * @param id ID of the Quick Action
     * @return a Quick Action with the specified ID
     * @throws UIException if an error occurs
     */
    private QuickAction find(String id) throws UIException
    {
        try
        {
            // A missing action is only logged as a warning and returned as null, while a lookup
            // failure becomes a UIException with the id.
            QuickAction quickAction = QuickAction.find(id);
            if (quickAction == null && log.isWarnEnabled())
            {
                log.warn("Unable to find Quick Action, ID: " + id);
            }

            return quickAction;
        }
        catch (ASException ex)
        {
            throw uiException("quickaction.error.action.load.text", id, ex);
        }
    }

    /**
     * Retrieves the current user.
     * @return the current user
     */
    private String getCurrentUser()
    {
        try
        {
            // Authorization and configuration failures are logged and yield null, so ownership is
            // then computed against a null user.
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
	 * Convert a QuickAction to an attribute map.
	 *
	 * @param quickAction the QuickAction instance to be converted
	 * @param user the current user
	 * @return attributes a Map containing the QuickAction's data
	 */
    private static Map<String, Object> toAttributeMap(QuickAction quickAction, String user)
    {
        Map<String, Object> map = quickAction.toAttributeMap();
        // "own" is true only when the stored owner equals the given user, and equals with a null
        // user gives false.
        map.put("own", quickAction.getOwner().equals(user));
        return map;
    }

    
    /**
     * Checks to see if a quickAction with this name exists already.
     * 
     * @param quickActionName Name of the quickAction to check for existence
     * @param isUniqueForCurrentUser if true, a duplicate quickAction may not exist for the current user
     * @param contentTypeId Id of the content type for this Quickaction
     * @return true if a quickAction with this name exists
     * @throws UIException if an error occurs
     */
    public boolean exists(String quickActionName, boolean isUniqueForCurrentUser, String contentTypeId) throws UIException
    {
        try
        {
        	Map<String, Object> reqData = null;
        	// The content type narrows the check only when it is non-empty; otherwise null
        	// criteria are passed to QuickAction.exists.
        	if (!StringUtil.isEmpty(contentTypeId))
        	{
        		reqData = new HashMap<String, Object>();
        		reqData.put("contentTypeId", contentTypeId);
        	}
            return QuickAction.exists(quickActionName, isUniqueForCurrentUser, reqData);
        }
        catch (ASException ex)
        {
            // Any lookup failure is reported under the duplicate message key instead of returning
            // false.
            throw uiException("quickaction.error.duplicate", ex);
        }
    }
    
}
