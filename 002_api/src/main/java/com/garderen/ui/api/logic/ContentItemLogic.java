package com.garderen.ui.api.logic;

import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.javabean.Channel;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * An interface which groups up the common methods of ContentInstance and StaticFile
 * logic APIs.
 * 
 * 
 */
public interface ContentItemLogic {

	/**
	 * Move the content items to the target.
	 * 
	 * @param contentIds
	 * @param targetId
	 * @param action
	 * @throws UIException
	 */
	public List<Map<String, Object>> move(String[] contentIds, String targetId, String action) throws UIException;

	/**
	 * Provides a list of the sites with which an object is associated.
	 * 
	 * @param contentID
	 */
	public List<Map<String, Object>> associatedSites(String contentID) throws UIException;

	/**
	 * Returns a summary of the content item's published status.
	 */
	public PublishedStatus publishedStatusSummary(final String id) throws UIException;

	/**
	 * Lists all channels that are associated with a given content item.
	 * 
	 * @param contentId
	 *            the content management ID of the target content item
	 * @throws UIException
	 */
	public List<Map<String, Object>> associatedChannels(String contentId) throws UIException;

	/**
	 * Get the path of the given channel.
	 * 
	 * @param channel
	 * @param returnParentChainByIdStr
	 * @return
	 */
	public String getChannelPath(Channel channel, boolean returnParentChainByIdStr) throws UIException;
	
	/*
	 * Test if the content is a exemplar translation.
	 * 
	 * @param contentId
	 * 
	 * @return boolean
	 */
	public boolean isExemplarTranslation(String contentId) throws UIException;
}
