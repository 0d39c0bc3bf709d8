package com.garderen.ui.api.logic;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

/**
 * This interface provides method signatures for creating, editing, saving, and deleting filters.
 * RequestData PATH used is:
 * <ul>
 *   <li>UIUtils.PATH_NOTEBOOK_FILTER = /notebook/filter/
 * </ul>
 */
public interface FilterLogic {
	/**
	 * Exact, case-sensitive key names. DATA_ATTR_KEY has the same text as
	 * ShortcutLogic.DATA_ATTRIBUTE, so a single map cannot hold separate values under both.
	 */
	public static final String FILTER_PARAMS	= "filterParams";
	public static final String DATA_ATTR_KEY	= "data";

	/**
	 * Create PageFilter
	 *
	 * @param xml - File containing PageFilter definition
	 *
	 * @return saved filter
	 * @throws UIException
	 * <ul>
	 * <li>UI-117 - PageFilter creation requires valid filter definition in XML
	 * </ul>
	 */
	public Map<String, Object> create(String xml) throws UIException;

	/**
	 * Loads a PageFilter
	 *
	 * @param request - request carrying the filter name
	 * @return PageFilter XML
	 * @throws UIException
	 * <ul>
	 * <li>UI-118 - Requested PageFilter could not be located
	 * </ul>
	 */
	public Map<String, Object> load(Request request) throws UIException;
	
	/**
	 * Remove a PageFilter
	 *
	 * @param name - filter name
	 * @return PageFilter XML
	 * @throws UIException
	 * <ul>
	 * <li>UI-119 - Filter name to be deleted not specified
	 * <li>UI-120 - Cannot delete existing filter for owner and type
	 * </ul>
	 */
	public Map<String, Object> delete(String name) throws UIException;

	/**
	 * Update a PageFilter
	 *
	 * @param name - filter name (or id)
	 *
	 * @return saved PageFilterXML
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-123 - Cannot update PageFilter without a valid PageFilter XML
	 * <li>UI-124 - Cannot update PageFilter without a filter data parameter
	 * </ul>
	 */
	public Map<String, Object> update(String name) throws UIException;

	/**
	 * List all PageFilters
	 *
	 * @param format
	 *
	 * @return List of PageFilter XMLs
	 *
	 * @throws UIException
	 * 
	 * <ul>
	 * <li>UI-11 - Operation requires the loads format
	 * </ul>
	 */
	public List<Map<String, Object>> list(String format) throws UIException;

	/**
	 * Checks if a PageFilter exists by name/owner/type
	 *
	 * @param filterName
	 * @param isGroup
	 * @param owner
	 *
	 * @return true if the filter exists, false otherwise
	 *
	 * @throws UIException
	 */
	public boolean exists(String filterName, boolean isGroup, String owner) throws UIException;

	/**
	 * Checks if a named PageFilter exists
	 *
	 * @param filterName
	 *
	 * @return true if the filter exists, false otherwise
	 */
	public boolean exists(String filterName);

}
