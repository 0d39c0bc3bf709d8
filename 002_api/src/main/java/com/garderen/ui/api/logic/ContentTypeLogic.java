package com.garderen.ui.api.logic;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * An interface for the Content Type API
 * 
 * 
 */
public interface ContentTypeLogic {

	/**
	 * Retrieves the localized names of all content types.<br/>
	 * The data returned is a hierarchical object of the form:
	 * 
	 * <pre>
	 *    String[languageName] {
	 *        String[contentTypeName] = localizedName
	 *    }
	 * </pre>
	 * 
	 * @return a Map<String, Map<String, String>> object
	 * @throws UIException
	 */
	public Map<String, Map<String, String>> getLocalizedNames() throws UIException;

	/**
	 * This function lists content types
	 * 
	 * @param query
	 *            the query data
	 * @param paging
	 *            the paging data
	 * @param locale
	 *            the locale
	 * @param options
	 *            the list option
	 * @throws UIException
	 */
	public List<Map<String, Object>> list(QueryData query, PagingData paging, String locale, ListOption options)
		throws UIException;

	/**
	 * Retrieves a list of content types for the given IDs.
	 * 
	 * @param itemTypeIdsList
	 *            the IDs of the content types to load
	 * @param queryData
	 *            the query data
	 * @throws UIException
	 */
	public List<Map<String, Object>> getContentTypesById(List<?> itemTypeIdsList, QueryData queryData)
			throws UIException;

	/**
	 * Retrieves a content type for a passed ID
	 * 
	 * @param contentTypeIdOrName
	 *            the ID of the content type. If it is not an ID, then it could be its
	 *            name
	 * @return a ContentType object
	 * @throws UIException
	 */
	public ContentType get(String contentTypeIdOrName) throws UIException;
	
	/**
	 * Retrieves a content type for a passed reference
	 * 
	 * @param contentTypeRef
	 *            the reference of the content type
	 * @return a ContentType object
	 * @throws UIException
	 */
	public ContentType get(ContentTypeRef contentTypeRef) throws UIException;

	/**
	 * Retrieves a content type for a passed name
	 * 
	 * @param contentTypeName
	 *            the name of the content type to retrieve
	 * @return a ContentType object
	 * @throws UIException
	 */
	public ContentType getByName(String contentTypeName) throws UIException;

	/**
	 * Returns the ContentType object for the given type id.
	 * 
	 * @param contentTypeId
	 *            the type id of the content type to retrieve
	 * @return the ContentType object
	 * @throws UIException
	 */
	public ContentType getByTypeId(String contentTypeId) throws UIException;

	/**
	 * This function lists all content for the given content type
	 * 
	 * @param typeId
	 *            the content type ID
	 * @param query
	 *            the query data
	 * @param paging
	 *            the paging data
	 * @throws UIException
	 */
	public List<Map<String, Object>> content(String typeId, QueryData query, PagingData paging) throws UIException;

	/**
	 * Loads information for a specific content type
	 * 
	 * @param contentTypeId
	 *            the ID of the content type that will be loaded
	 * @throws UIException
	 */
	public Map<String, Object> load(String contentTypeId) throws UIException;

	/**
	 * Loads information for a specific content type
	 * 
	 * @param contentTypeName
	 *            the name of the content type that will be loaded
	 * @throws UIException
	 */
	public Map<String, Object> loadByName(String contentTypeName) throws UIException;

	/**
	 * Batch form of loadByName. It takes several content type names and returns a list of maps
	 * instead of a single map. Failures are reported as UIException, as in the single-name form.
	 */
	public List<Map<String, Object>> loadByNames(String[] contentTypeNames) throws UIException;
	
	/**
	 * Loads information for a specific content type
	 * 
	 * @param typeId
	 *            the type ID of the content type that will be loaded
	 * @throws UIException
	 */
	public Map<String, Object> loadByTypeId(String typeId) throws UIException;

	/**
	 * This function will return all the searchable attributes for the given content
	 * type
	 * 
	 * @param contentTypeName
	 *            - Name of the Content Type
	 */
	public List<Map<String, Object>> getSearchableAttributes(String contentTypeName) throws UIException;

	/**
	 * This function will return all the available content types for a given project(s)
	 * 
	 * @param projectIds
	 */
	public List<String> listContentTypesFromProjects(List<String> projectIds) throws UIException;


	/**
	 * Options passed to list to choose which content types the listing includes. An enum nested in
	 * an interface is implicitly public and static, so callers refer to it as
	 * ContentTypeLogic.ListOption. The semicolon after the closing brace is an empty member
	 * declaration and has no effect. Adding a value here requires every implementation of list to
	 * handle it.
	 */
	public enum ListOption {
		INCLUDE_FILE, INCLUDE_FILE_AND_CONTAINER
	};

	/**
	 * Returns whether the given content type is a valid UC form.
	 * 
	 * @param contentTypeIdOrName
	 *            the content type ID or name
	 * @throws UIException
	 */
	public boolean isValidUCForm(String contentTypeIdOrName) throws UIException;
	
}
