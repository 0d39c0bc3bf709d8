package com.garderen.ui.api.logic;

import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * This interface provides method signatures for dealing with expansion ("descriptor")
 * attributes and tags.
 */
public interface DescriptorLogic {	
	/**
	 * Get a list of content type descriptors defined for a content type or object type.
	 *
	 * @param query
	 *            Whether the query is for object type descriptor names or content type
	 *            descriptor names. Valid qualifiers include:
	 *
	 *            <ul>
	 *            <li>contenttype - Set if query is for content type descriptors
	 *            <li>typename - Specify the content type name for which to query
	 *            descriptor names
	 *            </ul>
	 *
	 * @param pagingData
	 *            Pagination used for getting qualified descriptors.
	 *            <ul>
	 *            <li>pagenum - Page number to get.
	 *            <li>pagesize - Number of items to be in a page.
	 *            <li>propname - The field on which to sort. Valid values include:
	 *            <ul>
	 *            <li>id</li> <li>name</li>
	 * </ul>
	 * <li>propertydir - "ascending" or "descending" (default is descending)
	 * </ul>
	 *
	 * @return
	 *  list of descriptors that matches params
	 *
	 * @throws UIException
	 *
	 * <ul>
	 * <li>UI-300 - A criteria must be specified for descriptor listing
	 * <li>UI-301 - Invalid content type specified
	 * </ul>
	 */
	public List<Map<String, Object>> list(QueryData query, PagingData pagingData) throws UIException;

	/**
	 * Get information for a content type descriptor.  Descriptor is identified either by
	 * name or ID.
	 *
	 * @param name
	 *            name of the descriptor
	 *
	 * @param type
	 *            type of the descriptor
	 *
	 * @param descrId
	 *            id of the descriptor
	 *
	 * @param locale
	 *            locale for the descriptor to be retrieved. if not provided, default locale will be used
	 *
	 * @return
	 *  map with appropriate descriptor data
	 *
	 * @throws UIException
	 *
	 * <ul>
	 * <li>UI-170 - Invalid Descriptor Name Specified
	 * <li>UI-171 - Invalid Descriptor ID Specified
	 * </ul>
	 */
	public Map<String, Object> get(String name, String type, String descrId, String locale) throws UIException;
	
	/**
	 * Get xml definition for a content type descriptor.  Descriptor is identified either by
	 * name and type.
	 *
	 * @param name
	 *            name of the descriptor
	 *
	 * @param type
	 *            type of the descriptor
	 *
	 * @return
	 *  xml as string
	 *
	 * @throws UIException
	 *
	 * <ul>
	 * <li>UI-170 - Invalid Descriptor Name Specified
	 * <li>UI-171 - Invalid Descriptor TYpe Specified
	 * </ul>
	 */
	public String getRawValue(String name, String type) throws UIException;

	/**
	 * Retrieve Content Instance for descriptor
	 * 
	 * @param name
	 *            Descriptor name
	 * @param type
	 *            Descriptor type
	 * @param id
	 *            Descriptor id
	 * @param localeName
	 *            Locale name
	 *  
	 * @return The ContentInstance for given ContentType and name
	 *  
	 * @exception UIException
	 *
	 * <ul>
	 * <li>UI-170 - Invalid Descriptor Name Specified
	 * <li>UI-171 - Invalid Descriptor TYpe Specified
	 * </ul>
	 */
	public ContentInstance getDescriptor(String name, String type, String id, String localeName ) throws UIException;

	/**
	 * Retrieve Content Instance for Descriptor
	 * 
	 * @param name
	 *            Descriptor name
	 * @param path
	 *            Descriptor path
	 * @param id
	 *            Descriptor id
	 * @param type
	 *            Descriptor content type 
	 *  
	 * @return The ContentInstance for given ContentType and name
	 *  
	 * @exception UIException
	 *
	 * <ul>
	 * <li>UI-194 - Invalid Descriptor Path Specified
	 * </ul>
	 */
	public ContentInstance getDescriptor(String name, String path, String id, ContentType type) throws UIException;
}
