package com.garderen.ui.api.logic;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * An interface for the Channel API
 * 
 */
public interface ChannelLogic {

	/**
	 * Key names for channel data maps. FULL_ATTRIBUTES has the same text, "attributeData", as
	 * CategoryLogic.CATEGORY_ATTRIBUTES and ContentInstanceLogic.CONTENTINSTANCE_ATTRIBUTES.
	 * Changing one value breaks code that reads these maps through a shared key.
	 */
	public final static String CHANNEL_PATH_ATTRIBUTE = "channelPath";
	/**
	 * Same text as CategoryLogic.CHILD_COUNT, so channel and category maps expose their child
	 * count under one key.
	 */
	public final static String CHILD_COUNT_ATTRIBUTE = "childCount";
	public final static String FULL_ATTRIBUTES = "attributeData";
	public final static String CHANNEL_TRANSLATIONS = "channelTranslations";

	/**
	 * Creates a channel.
	 * 
	 * @param parentId
	 *            the ID of the parent of the channel that will be created
	 * @param channelName
	 *            the name of the channel
	 * @param channelHidden
	 *            whether the channel is hidden
	 * @param siteId
	 *            the ID of the site of the new channel
	 * @param channel
	 *            the channel
	 * @throws UIException
	 */
	public Map<String, Object> create(String parentId, String channelName, boolean channelHidden, String siteId, Channel channel) throws UIException;

	/**
	 * Turns a channel id into a ChannelRef for the overloads below that take a reference instead
	 * of an id or path. A lookup failure is reported as UIException.
	 */
	public ChannelRef getChannelRef(String channelId) throws UIException;

	/**
	 * Loads information for a specific channel
	 * 
	 * @param channelIdOrPath
	 *            the ID or path of the channel
	 * @param loadType
	 *            the type of data to load
	 * @throws UIException
	 */
	public Map<String, Object> load(String channelIdOrPath, QueryData.LoadType loadType) throws UIException;


	/**
	 * Same as load by id or path, but starting from a ChannelRef the caller already holds. Both
	 * overloads take a QueryData.LoadType that selects how much data is loaded, and both report
	 * failures as UIException.
	 */
	public Map<String, Object> load(ChannelRef channelRef, QueryData.LoadType loadType) throws UIException;
	
	/**
	 * Modifies a channel. Name, parent, and hidden attributes can be changed.
	 * 
	 * @param channelId
	 *            the ID of the channel being mutated
	 * @param channelName
	 *            the new channel name
	 * @param parentId
	 *            the ID of the channel's new parent
	 * @param channelHidden
	 *            whether the channel is now hidden
	 * @param channel
	 *            the channel
	 * @throws UIException
	 */
	public Map<String, Object> update(String channelId, String channelName, String parentId, boolean channelHidden, Channel channel) throws UIException;
	
	/**
	 * Delete channels with the given ids.
	 * 
	 * @param channelIds
	 *            an array of channel ids to be deleted
	 * @throws UIException
	 */
	public List<Map<String, Object>> delete(String[] channelIds) throws UIException;

	/** returns the home channel URLs **/
	public Map<String, String> getHomeChannelUrls() throws UIException;

	/**
	 * Lists the subchannels of the given channel.
	 * 
	 * @param parentId
	 *            the ID of the parent channel
	 * @param queryData
	 *            this the query data
	 * @param pagingData
	 *            this is the paging data
	 * @throws UIException
	 */
	public List<Map<String, Object>> list(String parentId, QueryData queryData, PagingData pagingData)
			throws UIException;

	/**
	 * Lists all channels for the indicated site
	 * 
	 * @param siteId
	 *            the ID of the site to filter on
	 * @param queryData
	 *            this is the query data
	 * @param pagingData
	 *            this is the paging data
	 * @throws UIException
	 */
	public List<Map<String, Object>> channelsBySite(String siteId, QueryData queryData, PagingData pagingData)
			throws UIException;

	/**
	 * Lists the content items that are associated with a given channel.
	 * 
	 * @param channelIdOrPath
	 *            the ID or path of the channel
	 * @param queryData
	 *            this is the query data
	 * @param pagingData
	 *            this is the paging data
	 * @throws UIException
	 */
	public List<Map<String, Object>> content(String channelIdOrPath, QueryData queryData, PagingData pagingData)
			throws UIException;

	/**
	 * Moves channels under a target channel.
	 * 
	 * @param channelId
	 *            the ID of the target channel
	 * @param channelIdsToBeMoved
	 *            the array of IDs of channels to be moved
	 * @throws UIException
	 */
	public List<Map<String, Object>> move(String channelId, String[] channelIdsToBeMoved) throws UIException;

	/**
	 * Adds the passed channels to content items.
	 * 
	 * @param channelIdOrPaths
	 *            the set of channels
	 * @param contentIds
	 *            the set of content items
	 * @throws UIException
	 */
	public List<Map<String, Object>> associate(String[] channelIdOrPaths, String[] contentIds) throws UIException;

	/**
	 * Removes a set of channels from a content item.
	 * 
	 * @param contentId
	 *            the content item
	 * @param channelIdOrPaths
	 *            the set of channels
	 * @throws UIException
	 */
	public List<Map<String, Object>> dissociate(String contentId, String[] channelIdOrPaths) throws UIException;

	/**
	 * Gets the full raw path of the given channel.
	 * 
	 * @param channelId
	 * @return full raw path of channel
	 */
	public String fullpath(String channelId) throws UIException;

	/**
	 * Overload of fullpath with a fromRoot flag that decides whether the returned path starts at
	 * the root. The single-argument form has no flag, so callers that depend on where the path
	 * starts should pass it explicitly.
	 */
	public String fullpath(String channelId, boolean fromRoot) throws UIException;

	/**
	 * Returns true if the channel is part of a home hierarchy
	 * 
	 * @param channelId
	 */
	public boolean isHomeHierarchy(String channelId) throws UIException;

	/**
	 * Checks to see if a channel exists at the indicated path.
	 * 
	 * @param channelPath
	 *            - the path to the channel
	 * @return true if the channel exists
	 */
	public boolean exists(String channelPath) throws UIException;

	/**
	 * Helper function to obtain the Channel for a given ID or path.
	 * 
	 * @param channelIdOrPath
	 *            the ID or path to the channel
	 * @return the Channel object
	 * @throws UIException
	 */
	public Channel get(String channelIdOrPath) throws UIException;

	/**
	 * Reference-based counterpart of get by id or path, for callers that already hold a
	 * ChannelRef. Like the other methods here, lookup problems are reported as UIException.
	 */
	public Channel get(ChannelRef channelRef) throws UIException;

	/**
	 * Retrieves the ID of the site for a given channel.
	 * 
	 * @param channelIdOrPath
	 *            the ID to the channel
	 * @return the ID of the site
	 * @throws UIException
	 */
	public String getSiteId(String channelIdOrPath) throws UIException;

	/**
	 * Retrieves the name of the site for a given channel.
	 * 
	 * @param channelIdOrPath
	 *            the ID to the channel
	 * @return the name of the site
	 * @throws UIException
	 */
	public String getSiteName(String channelIdOrPath) throws UIException;
	
	/**
	 * Retrieves the site object for a given channel.
	 * 
	 * @param channelIdOrPath
	 *            the ID to the channel
	 * @return the site
	 * @throws UIException
	 */
	public Site getSite(String channelIdOrPath) throws UIException;

	/**
	 * Reorder subchannels
	 * 
	 * @param channelId
	 */
	public void reorderSubchannels(String channelId) throws UIException;

	/**
	 * Reorder subchannels defined by channelIds.
	 * 
	 * @param channelIds
	 */
	public void reorderSubchannelIdList(List<String> channelIds) throws UIException;

	/**
	 * Reorder subchannels defined by channelRefs.
	 * 
	 * @param channelRefs
	 */
	public void reorderSubchannelRefList(List<ChannelRef> channelRefs) throws UIException;

	/**
	 * Reorder a specified navigation node's children.
	 * 
	 * @param uuid
	 * @param topicNavId
	 */
	public void reorderNavigationSubchannels(String uuid, String topicNavId) throws UIException;

	/**
	 * Lists the subchannels of the given channel in order.
	 * 
	 * @param parentId
	 * @param queryData
	 * @param pagingData
	 */
	public List<Map<String, Object>> listordered(String parentId, QueryData queryData, PagingData pagingData)
			throws UIException;

	/**
	 * Returns a list of navigation subchannels of the given parent.
	 * 
	 * @param parentId
	 * @param queryData
	 */
	public List<Map<String, Object>> listNavigationSubChannels(String parentId, QueryData queryData)
			throws UIException;

	/**
	 * Associates the contents of a project folder to channels
	 * 
	 * @param project
	 * @param channels
	 * @throws UIException
	 */
	public void associateFolderContents(Project project, Channel[] channels) throws UIException;

	/**
	 * List the channels for all translations of the specified channel.
	 * 
	 * @param channelId
	 * @return List
	 */
	public List<Map<String, Object>> listTranslations(String channelId) throws UIException;

	/**
	 * Gets the subchannel count given the channelId.
	 * 
	 * @param channelId
	 * @return int
	 */
	public int countSubchannels(String channelId) throws UIException;
}
