package com.garderen.ui.api.logic;

import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * An interface for the Content Instance API
 * 
 * 
 */
public interface ContentInstanceLogic extends ContentItemLogic {

	/**
	 * Same key text as ChannelLogic.FULL_ATTRIBUTES and CategoryLogic.CATEGORY_ATTRIBUTES, so all
	 * three kinds of map expose their full attributes under "attributeData".
	 */
	public static final String CONTENTINSTANCE_ATTRIBUTES = "attributeData";
	public static final String CONTENTTYPEXMLNAME_ATTRIBUTE = "contentTypeXMLName";

	/**
	 * Markers for building composite identifiers of relation data. The separator texts must never
	 * occur inside the parts they join; otherwise splitting a composite identifier gives the wrong
	 * parts. Changing any of these values breaks identifiers already built with the old text.
	 */
	public static final String RELATION_IDENTITY_PREFIX = "clone";
	public static final String RELATION_SEPARATOR = "-VUI_REL_ID-";
	public static final String POSITION_SEPARATOR = "-VUI_REL_INDEX-";

	/**
	 * Retrieves a content instance for the passed ID.
	 * 
	 * @param contentId
	 *            the content management ID for locating the content item
	 * @throws UIException
	 * @return the content instance object for the passed ID
	 */
	public ContentInstance get(String contentId) throws UIException;


	/**
	 * This function lists all contentinstances for the given contentType
	 * 
	 * @param contentID
	 * @param queryData
	 * @param pagingData
	 */
	public List<Map<String, Object>> list(String contentID, QueryData queryData, PagingData pagingData)
			throws UIException;

	/**
	 * Loads a content item.
	 * 
	 * @param contentId
	 *            the content management ID of the loaded content instance
	 * @param loadType
	 *            the type of metadata to be loaded
	 * @throws UIException
	 */
	public Map<String, Object> load(String contentId, QueryData.LoadType loadType) throws UIException;

	/**
	 * Overload of load with a clone flag. The two-argument load has no flag, so callers that need
	 * a particular clone behaviour pass it here.
	 */
	public Map<String, Object> load(String contentId, QueryData.LoadType loadType, boolean clone) throws UIException;

	/**
	 * Retrieves a new content instance
	 * 
	 * @param contentTypeIdOrXMLName
	 *            the content type XML name or ID
	 * @param currentSiteId
	 *            the current site id
	 * @param currentLocale
	 *            the current locale
	 */
	public ContentInstance getNewContentInstance(String contentTypeIdOrXMLName, String currentSiteId,
			String currentLocale) throws UIException;

	/**
	 * Load the relation data of a cloned content item.
	 * 
	 * @param contentId
	 *            cloned content ID
	 * @param typeId
	 *            cloned type ID
	 * @param navId
	 *            navigation ID
	 * @param attrId
	 *            relationship ID
	 * @param startIdx
	 *            start index
	 * @param endIdx
	 *            end index
	 * @param parentType
	 *            parent type
	 */
	public List<Map<String, Object>> loadClonedRelationData(String contentId, String typeId, String navId,
			String attrId, String startIdx, String endIdx, String parentType) throws UIException;

	/**
	 * Returns the related objects of the loaded content.
	 * 
	 * @param contentId
	 *            The content management Id of the object whose related objects
	 *            will be retrieved
	 * @param typeId
	 *            The type ID
	 * @param navId
	 *            The navigation ID
	 * @param attrId
	 *            The attribute ID
	 * @param startIdx
	 *            The start index
	 * @throws UIException
	 */
	public List<Map<String, Object>> loadRelationData(String contentId, String typeId, String navId, String attrId,
			String startIdx) throws UIException;

	/**
	 * Overload of loadRelationData that takes an options map, a loadChildren flag and an
	 * attributed object the caller already holds, in place of the type id.
	 */
	public List<Map<String, Object>> loadRelationData(String contentID, Map<String, Object> optionsMap,
			String navId, String attrId, String startIdx, String selectionColumn, boolean loadChildren, IAttributedObject attributedObject)
			throws UIException;

	/**
	 * This function returns the Primary Keys for the given content IDs
	 * 
	 * @param contentIds
	 */
	public List<String> primarykey(String[] contentIds) throws UIException;

	/**
	 * Updates a content instance.
	 * 
	 * @param contentID
	 * @param eContent
	 */
	public Map<String, Object> update(String contentID, Map<String, String> eContent) throws UIException;

	/**
	 * Set the family for a array of content.
	 * 
	 * @param contentIds
	 * @param familyId
	 */
	public List<Map<String, Object>> setFamily(String[] contentIds, String familyId) throws UIException;

	/**
	 * Get group of content translated values given attributes and locales.
	 * 
	 * @param siteIdOrPath
	 * @param contentIDOrSelectors
	 * @param localeList
	 * @param attrSelector
	 */
	public List<Map<String, String>> getTranslatedValues(String siteIdOrPath, String contentIDOrSelectors, String localeList, Map<String, String> attrSelector) throws UIException;
	
}
