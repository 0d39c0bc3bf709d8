package com.garderen.ui.api.logic;

import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * Categories are addressed either by id or by a path built with CATEGORY_PATH_DELIMITER, and many
 * methods accept both forms.
 */
public interface CategoryLogic {

	/**
	 * Key names for category data maps. CATEGORY_ATTRIBUTES and CHILD_COUNT share their text with
	 * the matching keys in ChannelLogic, so code reading either kind of map can use the same key.
	 */
	public final static String PATH_ATTRIBUTE = "path";
	public final static String CATEGORY_ID_ATTRIBUTE = "categoryId";
	public final static String CATEGORY_ATTRIBUTES = "attributeData";
	public final static String CHILD_COUNT = "childCount";

	/**
	 * Interface fields are implicitly public, static and final, so these two are as visible as the
	 * keys above. The root path is the delimiter alone, and a child path such as "/parent/child"
	 * puts the delimiter before each name.
	 */
	static final String ROOT_CATEGORY = "/";
	/**
	 * A char rather than a String, so it can be compared directly with the characters of a path.
	 */
	static final char CATEGORY_PATH_DELIMITER = '/';

	/**
	 * Creates a new taxonomy category with a given name, the path of a parent, and a
	 * description.
	 * 
	 * @param name
	 *            the name of the new category
	 * @param categoryParentPath
	 *            the parent hierarchy path of the new category
	 * @param categoryDescription
	 *            the description for the new category
	 */
	public Map<String, Object> create(String name, String categoryParentPath, String categoryDescription)
			throws UIException;

	/**
	 * Modifies an existing taxonomy category.
	 * 
	 * @param categoryIDOrPath
	 *            the ID or path of the category that is to be updated
	 * @param categoryName
	 *            the new name for category
	 * @param categoryDescription
	 *            the new description for category
	 * @param categoryParentPath
	 *            the new parent for category
	 */
	public Map<String, Object> update(String categoryIDOrPath, String categoryName, String categoryDescription,
			String categoryParentPath) throws UIException;

	/**
	 * Deletes a number of taxonomy categories.
	 * 
	 * @param categoryIDs
	 *            the IDs of the categories that are to be deleted
	 */
	public List<Map<String, Object>> delete(String[] categoryIDs) throws UIException;

	/**
	 * Lists the categories below the given category.
	 * 
	 * @param categoryPathOrId
	 *            the path or ID of the category
	 * @param querydata
	 *            the query data
	 * @param pagingdata
	 *            the paging data
	 */
	public List<Map<String, Object>> list(String categoryPathOrId, QueryData querydata, PagingData pagingdata)
			throws UIException;

	/**
	 * Lists the content classified under a given taxonomy category.
	 * 
	 * @param categoryIDOrPath
	 *            the ID or path of the category
	 * @param querydata
	 *            the query data
	 * @param pagingdata
	 *            the paging data
	 * @param returnSubCategory
	 *            return subcategories?
	 */
	public List<Map<String, Object>> content(String categoryIDOrPath, QueryData querydata, PagingData pagingdata,
			boolean returnSubCategory) throws UIException;

	/**
	 * Adds a given set of categories to content items.
	 * 
	 * @param categoryIDs
	 *            the array of IDs to the set of categories to associate
	 * @param contentIDs
	 *            the array of IDs for the content items to add the categories to
	 */
	public List<Map<String, Object>> associate(String[] categoryIDs, String[] contentIDs) throws UIException;

	/**
	 * Removes categories from a content.
	 * 
	 * @param contentID
	 *            the ID to the content
	 * @param categoryIDs
	 *            the array of IDs to the set of categories
	 */
	public List<Map<String, Object>> dissociate(String contentID, String[] categoryIDs) throws UIException;

	/**
	 * Moves categories from one location to another in the category hierarchy.
	 * 
	 * @param categoryIdOrPath
	 *            the ID or path of the target category under which the categories will
	 *            be attached
	 * @param categoryIdOrPaths
	 *            an array of IDs or paths to the categories that will move under the
	 *            specified category
	 */
	public List<Map<String, Object>> move(String categoryIdOrPath, String[] categoryIdOrPaths) throws UIException;

	/**
	 * Loads information for a specific category
	 * 
	 * @param categoryIDOrPath
	 *            the ID or path to the category
	 */
	public Map<String, Object> load(String categoryIDOrPath) throws UIException;

	/**
	 * Checks to see if a category exists at the indicated path.
	 * 
	 * @param categoryPath
	 *            the path to the category
	 */
	public boolean exists(String categoryPath) throws UIException;

	/**
	 * Approves a number of taxonomy categories.
	 * 
	 * @param categoryIDOrPaths
	 *            the array of category IDs or paths list
	 */
	public List<Map<String, Object>> approve(String[] categoryIDOrPaths) throws UIException;


	/**
	 * Returns the minimum selected attributes for a category.
	 */
	public Map<String, Object> getMinimumAttributes(TaxonomyCategory category) throws UIException;

	/**
	 * Returns the full attributes for a category.
	 */
	public Map<String, Object> getFullAttributes(TaxonomyCategory category) throws UIException;

	/**
	 * Get the child count for a category
	 * 
	 * @param categoryIDOrPath
	 */
	public int getChildCount(String categoryIDOrPath) throws UIException;

	/**
	 * Gets a category in the system from the full pathname of that category
	 * 
	 * @param path
	 *            the path of the category
	 */
	public TaxonomyCategory find(String path) throws UIException;

	/**
	 * Gets the full path for a category
	 * 
	 * @param categoryID
	 *            the ID of the category
	 */
	public String getPath(String categoryID) throws UIException;

	/**
	 * Get the thumbnail URI for a category.
	 * 
	 * @param managedobjectId
	 *            the managed object ID
	 * @param siteId
	 *            the site ID
	 * @param localeName
	 *            the locale name
	 */
	public String getThumbnailUri(String managedobjectId, String siteId, String localeName) throws UIException;
}
