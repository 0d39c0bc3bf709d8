package com.garderen.ui.api.logic;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * this class provides access to the functionality needed to do searches. REST services should
 * be provided in the derivates of the UISearchMethods class.
 */
public interface SearchLogic {
    /**
     * this method returns a map with (public) attribute names for the attributes ("sys*types") used
     * in the {@link Parser}. A <code>null</code> value should be treated as NOT available.
     *
     * @return A map, for image there can be several "WxH" size keys.
     * @throws UIException
     *             when errors occur.
     */
    public Map<String, Object> getSysAttrNames() throws UIException;


    /**
     * this method returns the publicly available (appropriate) name for the given attribute key. The
     * key must be known by the {@link Parser} class (attribute type names).
     *
     * @param attribKey
     *            A known (by the parser) attribute key
     * @return The attribute name, <b>NOT</b> <code>null</code>
     * @throws UIException
     *             when errors occur
     */
    public String getSysAttrName(String attribKey) throws UIException;

    /**
     * Executes a faceted search with the map of facets. The facets may contain more parameters than
     * the ones needed to instantiate the parser. (as in the map passed in
     * {@link #search(Map, QueryData, PagingData)}
     *
     * @param faceted
     *            the map with data to be used with the parser.
     * @param pageDetail
     *            A <code>PageDetail</code> object storing
     *            pagination options.
     *
     * @return the list with all known {@link Project}.
     * @throws UIException
     *             when errors occur.
     */
    public List<Map<String, Object>> simpleSearch(Map<String, String> faceted, PagingData pageDetail) throws UIException;


    /**
     * Executes a search with the map of facets. The facets may contain more parameters than
     * the ones needed to instantiate the parser.
     *
     * @param facets
     *            the map with data to be used with the parser.
     * @param query
     *            A hash of query properties to filter/sort by using a
     *            <code>V4DynamicBean<code>.
     * @param pageDetail
     *            A <code>PageDetail</code> object storing
     *            pagination options.
     *
     * @return the list with all known {@link Project}.
     * @throws UIException
     *             when errors occur.
     */
    public List<Map<String, Object>> search(Map<String, String> facets, QueryData query, PagingData pageDetail) throws UIException;

    /**
     * Save Search
     *
     * UI-241
     *
     * @param parameters - Parameters
     * @return saved search
     * @throws UIException
     * <li>UIQUERY-UI-91 UIException</li>
     * <li>UIQUERY-UI-90 UIException</li>
     */
	public Map<String, Object> save(Map<String, String> parameters) throws UIException;

    /**
     * List <code>Search</code>.
     *
     * @return a list of searches
     * @throws UIException
     * <li>UIQUERY-UI-96 UIException</li>
     */
	public List<Map<String, Object>> list() throws UIException;

    /**
     * Delete <code>Search</code> by id or name.
     *
     * UI-241
     *
     * @param parameters
     * @return result of the delete
     * @throws UIException
     * <li>UIQUERY-UI-48 UIException</li>
     */
	public Map<String, Object> delete(Map<String, String> parameters) throws UIException;

    /**
     * Load <code>Search</code> by id or name.
     *
     * UI-241
     *
     * @param parameters
     * @return loaded search from DB or from sql file
     * @throws UIException
     * <li>none</li>
     */
	public Map<String, Object> load(Map<String, String> parameters) throws UIException;

    /**
     * Update <code>Search</code>.
     *
     * UI-241
     *
     * @param parameters
     * @return updated search
     * @throws UIException
     * <li>UIQUERY-UI-55 UIException</li>
     */
	public Map<String, Object> update(Map<String, String> parameters) throws UIException;
	
    /**
     * Checks whether a search exists.
     *
     * @param searchName search name
     * @param isSystemSearch is a system search
     * @return <code>boolean</code> indicating chosen search exists
     * @throws UIException
     * <li>none</li>
     */

    public boolean exists(String searchName, boolean isSystemSearch) throws UIException;

}
