package com.garderen.ui.api.logic;

import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * Read-only access to activities, returned as maps of attribute names to values.
 */
public interface ActivityLogic {

	/**
	 * Lists information for all the activities.
	 * 
	 * @return List<Map<String, Object>>
	 */
	public List<Map<String, Object>> list() throws UIException;

	/**
	 * Gets detailed information about a specific activity.
	 * 
	 * @param id
	 *            the ID of the activity to get information for
	 * @return Map<String, Object>
	 */
	public Map<String, Object> detail(String id) throws UIException;

}
