package com.garderen.ui.api.logic;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * Searches archived content and reports on it. Search results are lists of maps, the same type
 * generateArchiveReport accepts as its items, and paging data limits which page is returned.
 */
public interface ArchiveSearchLogic {

	/**
	 * Searches archived content by the given criteria.
	 * 
	 * @param criteria
	 *            search criteria
	 * @param paging
	 *            paging data
	 */
	public List<Map<String, Object>> simpleSearch(Map<String, String> criteria, PagingData paging) throws UIException;

	/**
	 * Searches archived content by the given criteria.
	 * 
	 * @param criteria
	 *            search criteria
	 * @param query
	 *            query data
	 * @param paging
	 *            paging data
	 */
	public List<Map<String, Object>> search(Map<String, String> criteria, QueryData query, PagingData paging)
			throws UIException;

	/**
	 * Generates the archive report for the given items and returns its URI.
	 * 
	 * @param criteria
	 *            search criteria
	 * @param items
	 *            the items to report on
	 * @return File URI
	 */
	public String generateArchiveReport(Map<String, String> criteria, List<Map<String, Object>> items)
			throws UIException;

	/**
	 * Lists the content types of archived items
	 * 
	 * @param siteId
	 *            the site id
	 * @return List of content types
	 */
	public List<Map<String, Object>> listcontenttypes(String siteId) throws UIException;

}
