package com.garderen.ui.api.logic;

import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

/** This interface provides method signatures for interacting with operations on Static Files.
 */
public interface FileLogic	extends ContentItemLogic {
	/**
	 * String keys for file data maps. They are compile-time constants inlined into callers, so a
	 * rename is only seen by code compiled after it. The type of the value stored under each key
	 * is not fixed by this interface.
	 */
	public static final String KEY_BASE_PLACEMENT_PATH	= "basePlacementPath";
	public static final String KEY_PHYSICAL_FILE_NAME	= "physicalFileName";
	public static final String KEY_CONTENT_TYPE         = "contentType";
	public static final String KEY_CAN_SHRINK           = "canShrink";

	/**
	 * Creates new StaticFile with given attributes
	 *
	 * @param request - request for base path construction
	 * @param parameters - StaticFile parameters
	 * @param fileToCreate the file to be created
	 *
	 * @return the newly created file
	 *
	 * @throws UIException
	 *
	 * <ul>
	 * <li>UI-53 - cannot create StaticFile without a ChannelID or BasePlacement
	 * <li>UI-54 - cannot create StaticFile without a PhysicalFileName
	 * <li>UI-55 - cannot create StaticFile without an AttributeDataParent
	 * </ul>
	 *
	 */
	public Map<String, Object> create(Request request, Map<String, Object> parameters, StaticFile fileToCreate) throws UIException;

	/**
	 * Unlike create and upload, this takes no StaticFile argument. Its only inputs are the request
	 * and the parameters map. It returns the same map type as create.
	 */
	public Map<String, Object> replace(Request request, Map<String, Object> parameters) throws UIException;

	/**
	 * Load StaticFile by ID
	 *
	 * @param id - file ID
	 * @param type - load type
	 * 
	 * @return StaticFile loaded from the DB
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-151 - Invalid StaticFile ID specified
	 * </ul>
	 */
	public Map<String, Object> load(String id, QueryData.LoadType type) throws UIException;

	/**
	 * Load StaticFile by ID
	 *
	 * @param id - file ID
	 * @param type - load type
	 * @param lockAction - should we lock of unlock the object upon the load request
	 * 
	 * @return StaticFile loaded from the DB
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-151 - Invalid StaticFile ID specified
	 * </ul>
	 */
	public Map<String, Object> load(String id, QueryData.LoadType type, boolean lockAction) throws UIException;

	/**
	 * List StaticFiles based on whereclause 
	 * @param query - information needed to construct the query
	 * @param pageDetail - paging data
	 * 
	 * @return StaticFile loaded from the DB based on the query
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-12 - Invalid WhereClause format
	 * <li>UI-56 - Invalid StaticFile queryby specified
	 * </ul>
	 */
	public List<Map<String, Object>> list(QueryData query, PagingData pageDetail) throws UIException;

	/**
	 * Update an existing StaticFile.  ChannelID and AttributeDataID
	 * may not be changed.  To move a StaticFile, delete it and recreate
	 * it in the new location.
	 *
	 * @param id - file id
	 * @param parentID channel id
	 * @param name file name
	 * @param description file description
	 * @param editorialRole editorial role
	 * @param status file status
	 * @param file the file to replace with
	 *
	 * @return file after update
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-57 - cannot specify ChannelName with BasePlacement
	 * <li>UI-59 - cannot change AttributeDataParent, create a new static file
	 * </ul>
	 *
	 */
	public Map<String, Object> update(String id, String parentID, String name, String description, String editorialRole, String status, StaticFile file) throws UIException;

	/**
	 * Get the live StaticFile
	 * @param id file id
	 * 
	 * @return a live staticfile
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-59 - cannot change AttributeDataParent, create a new static file
	 * <li>UI-151 - invalid file id
	 * </ul>
	 *
	 */
	public StaticFile get(String id) throws UIException;

	/**
	 * Same parameter list and return type as create, so callers pick between the two by intent,
	 * not by signature.
	 */
	public Map<String, Object> upload(Request request, Map<String,Object> parameters, StaticFile file) throws UIException;

	/**
	 * Update the binary content of a StaticFile
	 * @param id file id
	 * @param content file content
	 * 
	 * @return file info
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-62 - Unable to instantiate the generic PlacementStrategy
	 * <li>UI-63 - Root cause in the message.
	 * <li>UI-64 - Root cause in the message.
	 * <li>UI-221 - Unable to retrieve raw content of StaticFile
	 * </ul>
	 *
	 */
	public Map<String, Object> updateFileContent(String id, String content) throws UIException;

	/**
	 * Get supported MimeTypes from asapp_ContentTypes config file.
	 * 
	 * @return List<Map<String, Object>> - List of mimetype hashes
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-221 - Unable to retrieve raw content of StaticFile
	 * </ul>
	 *
	 */
	public List<Map<String, Object>> getMimetypeInfo() throws UIException;

	/**
	 * Get the image meta data
	 * @param id file id
	 * 
	 * @return map: Width, Height, ImageFormat
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-151 - invalid file id
	 * </ul>
	 *
	 */
  public Map<String, Object> getImageMetaData (String id) throws UIException;

}
